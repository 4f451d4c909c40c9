/*
 * Starts the Baidu push service when called from AIR, logging any exception it throws and
 * returning null.
 */
package com.pelvaro;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.android.pushservice.PushManager;

public class ANEBaiDuPush implements FREFunction {

	public static FREContext _context = null;

	@Override
	public FREObject call(FREContext pContext, FREObject[] args) {

		// Stored in a static field so the push receiver can dispatch status events to this caller.
		_context = pContext;

		SDLog.Log("ANEBaiDuPush::Call arg=" + args.toString() + "\r\n");

		Context applicationContext = pContext.getActivity()
				.getApplicationContext();

		try {

			// 启动百度推送
			PushManager.startWork(applicationContext, 0,
					"YOUR_BAIDU_PUSH_API_KEY");
		} catch (Exception ex) {
			SDLog.Log(ex.toString());
		}

		return null;
	}

}
