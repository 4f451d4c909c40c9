/*
 * Writes info lines under one shared tag. It also takes the oldest saved click out of
 * MyPushMessageReceiver's notifyList, holding the list's lock so the emptiness check and the
 * removal happen as one step.
 */
package com.pelvaro;

import android.util.Log;

public class SDLog {

	/** Tag of every line this extension writes to Android's log. */
	public static final String TAG = "ANEBaiDuPush";

	public static void Log(String msg) {
		Log.i(TAG, msg);
	}

	// 读取一条暂存的通知，没有则返回空字符串
	public static String readNotify() {
		// Removed here, so timerProc does not send it a second time.
		synchronized (MyPushMessageReceiver.notifyList) {
			if (MyPushMessageReceiver.notifyList.isEmpty()) {
				return "";
			}
			return MyPushMessageReceiver.notifyList.remove(0);
		}
	}
}
