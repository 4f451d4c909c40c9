// Stand-in for Baidu's push SDK, which is not rebuilt: starting push work only logs it.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

	/**
	 * No onBind follows here, unlike Baidu's SDK.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i("PushManager", "push work started, loginType=" + loginType + " key=" + apiKey);
	}
}
