/*
 * Gives AIR the device's ANDROID_ID as a string. It needs the calling context's Activity to reach
 * the content resolver, reads the secure setting there and wraps the value in an FREObject. The
 * arguments are never read.
 */
package com.pelvaro;

import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ANEDeviceInfo implements FREFunction {

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		// Stays null if newObject throws FREWrongThreadException.
		FREObject result = null;
		// 读取设备ID
		String strResult = Settings.Secure.getString(pContext.getActivity()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		try {
			result = FREObject.newObject(strResult);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return result;
	}
}
