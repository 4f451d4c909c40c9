/*
 * Returns the text from SDLog.readNotify to the AIR caller as a string FREObject.
 */
package com.pelvaro;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ANEGetNotify implements FREFunction {

	public ANEGetNotify() {
		super();
	}

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		FREObject result = null;
		String strResult = SDLog.readNotify();

		try {
			if (strResult.length() == 0) {
				result = FREObject.newObject("");
			} else {
				result = FREObject.newObject(strResult);
			}

		} catch (FREWrongThreadException e) {
			// On a wrong-thread error the trace is printed and null is returned instead of a
			// string.
			e.printStackTrace();
		}

		return result;

	}
}
