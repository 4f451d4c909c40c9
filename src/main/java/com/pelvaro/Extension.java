/*
 * Extension entry point: every createContext call, whatever the type string, returns a new
 * ANEExtensionContext, while initialize and dispose do nothing.
 */
package com.pelvaro;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public FREContext createContext(String contextType) {
		SDLog.Log("FREContext.CreateContext");
		return new ANEExtensionContext();
	}

}
