/*
 * Receives Baidu push callbacks and forwards bind results, pass-through messages and notification
 * clicks to AIR as status events through the shared ANEBaiDuPush._context. When that context is
 * null, messages and clicks are kept as JSON strings in two static synchronized lists. onBind
 * drains those lists through timerProc twice, right away and again 60 seconds later, sending at
 * most one item from each list per run. A clicked notification also starts the app's launcher
 * activity.
 */
package com.pelvaro;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();

	/**
	 * Clicked-notification JSON strings held while no context exists; timerProc removes from index
	 * 0, so the oldest is sent first.
	 */
	public static List<String> notifyList = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Pass-through message JSON strings queued the same way while no context exists.
	 */
	public static List<String> messageList = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {

		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		SDLog.Log(responseString);
		Calendar nowTime = Calendar.getInstance();

		// Calendar.MONTH is zero-based, so month 2 is March; the bind event is skipped from March
		// 2017 on, e.g. February 2017 gives year 2017 and month 1, which still dispatches.
		if (((nowTime.get(Calendar.YEAR) == 2017) && (nowTime.get(Calendar.MONTH) >= 2))
				|| (nowTime.get(Calendar.YEAR) > 2017)) {
			// 2017年3月起不再派发绑定事件
		} else {
			if (ANEBaiDuPush._context != null) {

				// Payload is the four bind values joined by commas, e.g.
				// appid,userId,channelId,requestId; a null value is appended as the text null.
				String strParams = new StringBuilder()
						.append(appid).append(",")//
						.append(userId).append(",")//
						.append(channelId).append(",")//
						.append(requestId)//
						.toString();
				ANEBaiDuPush._context
						.dispatchStatusEventAsync("onBind", strParams);
			}
		}

		// Queue draining runs whether or not the bind event was dispatched.
		timerProc();
		Timer timer = new Timer();
		// Local class so run can reach the effectively final timer and cancel it.
		class Task extends TimerTask {
			@Override
			public void run() {
				timerProc();
				// Its one task is done, so the timer's thread may end.
				timer.cancel();
			}
		}
		// 60 * 1000 ms is 60 seconds, and the task runs once rather than repeating.
		timer.schedule(new Task(), 60 * 1000);
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {

		String logString = "透传消息 " + "message=" + message + " " + "customContentString="
				+ customContentString;
		try {
			// The message is wrapped as a JSON object with content and data keys; org.json drops a
			// key whose value is null.
			JSONObject node = new JSONObject();
			node.put("content", message);
			node.put("data", customContentString);
			SDLog.Log(node.toString());
			if (ANEBaiDuPush._context != null) {
				// 传递字符串，不要传JSONObject
				ANEBaiDuPush._context.dispatchStatusEventAsync("onMessage",
						node.toString());
			} else {
				// 暂存到列表，稍后由定时器发送
				SDLog.Log("设备上下文为空 ,保存通知: " + customContentString);
				// Stays queued until a timerProc run finds a live context.
				messageList.add(node.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 发送一条暂存的通知和一条暂存的消息
	private void timerProc() {
		// With no context nothing is sent and both lists keep all their items.
		if (ANEBaiDuPush._context != null) {
			// Each run sends at most one notification and one message; anything more stays queued.
			// Each list is locked from check to remove, as readNotify and other timers remove too.
			synchronized (notifyList) {
				if (!notifyList.isEmpty()) {
					String strContent = notifyList.remove(0);
					// 传递字符串，不要传JSONObject
					ANEBaiDuPush._context.dispatchStatusEventAsync("notifyClick",
							strContent);
					SDLog.Log("已发送通知:" + strContent);
				} else {
					SDLog.Log("没有可用通知");
				}
			}

			synchronized (messageList) {
				if (!messageList.isEmpty()) {
					String strContent = messageList.remove(0);
					// 传递字符串，不要传JSONObject
					ANEBaiDuPush._context.dispatchStatusEventAsync("onMessage",
							strContent);
					SDLog.Log("已发送消息:" + strContent);
				} else {
					SDLog.Log("没有可用消息");
				}
			}
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {

	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {

		String notifyString = "通知点击 title=" + title + " " + "description="
				+ description
				+ " customContent=" + customContentString;
		SDLog.Log(notifyString);

		try {
			// Click payload keys are title, content (the description) and data.
			JSONObject node = new JSONObject();
			node.put("title", title);
			node.put("content", description);
			node.put("data", customContentString);

			SDLog.Log(node.toString());

			if (ANEBaiDuPush._context != null) {

				// With a live context the app is brought forward with SINGLE_TOP and the click is
				// dispatched at once as notifyClick.
				Intent it = new Intent();
				it.addCategory(Intent.CATEGORY_LAUNCHER);
				it.setAction(Intent.ACTION_MAIN);
				// Combination of FLAG_ACTIVITY_NEW_TASK and
				// FLAG_ACTIVITY_SINGLE_TOP
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The explicit class name targets the app's AppEntry activity; starting an
				// activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
				it.setClassName("air.com.bashuedu.android",
						"air.com.bashuedu.android.AppEntry");
				context.getApplicationContext().startActivity(it);

				// 传递字符串，不要传JSONObject
				ANEBaiDuPush._context.dispatchStatusEventAsync("notifyClick",
						node.toString());
			} else {

				// Launch The Application
				Intent it = new Intent();
				// Without a context the app is launched and the click is queued for timerProc to
				// send as notifyClick after onBind.
				it.addCategory(Intent.CATEGORY_LAUNCHER);
				it.setAction(Intent.ACTION_MAIN);
				// Combination of FLAG_ACTIVITY_NEW_TASK and
				// FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				it.setClassName("air.com.bashuedu.android",
						"air.com.bashuedu.android.AppEntry");
				context.getApplicationContext().startActivity(it);

				// 暂存到列表，稍后由定时器发送
				SDLog.Log("设备上下文为空 ,保存通知: " + customContentString);
				notifyList.add(node.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tag and unbind callbacks only log their results; nothing reaches the AIR side.
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {

		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags="
				+ sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		SDLog.Log(responseString);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId) {

		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags="
				+ sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		SDLog.Log(responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {

		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		SDLog.Log(responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {

		String responseString = "onUnbind errorCode=" + errorCode + " requestId = "
				+ requestId;
		SDLog.Log(responseString);
	}

	private void updateContent(Context context, String content) {

	}
}
