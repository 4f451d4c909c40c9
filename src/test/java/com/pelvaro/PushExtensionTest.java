/*
 * Checks the extension's behaviour under Robolectric. It covers the functions a context exposes,
 * the device ID, and how receiver callbacks either reach the context last passed to baiduPush as
 * status events or are saved in static lists when there is none. It also covers readNotify's
 * oldest-first draining, what onBind forwards, and the log lines of the tag and unbind callbacks.
 * Each test starts from a fresh context with an Activity and empty static state, drives the
 * receiver's callbacks directly, and then inspects the stub's events list and the static lists.
 */
package com.pelvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushExtensionTest {

	private Application app;
	private final MyPushMessageReceiver receiver = new MyPushMessageReceiver();
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() {
		// notifyList, messageList and ANEBaiDuPush._context are static and outlive a test. Without
		// clearing them, an entry saved or a context registered in one test would change the
		// results of the next.
		MyPushMessageReceiver.notifyList.clear();
		MyPushMessageReceiver.messageList.clear();
		ANEBaiDuPush._context = null;
		app = RuntimeEnvironment.getApplication();
		context = new Extension().createContext("");
		// getDeviceID reaches the content resolver through this Activity, so the shared context
		// needs one.
		context.activity = Robolectric.buildActivity(Activity.class).setup().get();
		functions = context.getFunctions();
	}

	/**
	 * Calls a function by name with no arguments and unwraps its string. A null result passes
	 * through as null, so a failed wrap stays visible to the assertion.
	 */
	private String call(String name) {
		FREObject result = functions.get(name).call(context, new FREObject[0]);
		return result == null ? null : result.getAsString();
	}

	/**
	 * Each call takes the next intent off Robolectric's queue of started activities, so two calls
	 * in one test see two launches in the order they happened.
	 */
	private Intent startedIntent() {
		return Shadows.shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void contextGivesItsFunctionsByName() {
		assertEquals(new HashSet<String>(Arrays.asList("getDeviceID", "baiduPush", "readNotify")),
				functions.keySet());
	}

	@Test
	public void getDeviceIDReturnsAndroidId() {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", call("getDeviceID"));
	}

	@Test
	public void baiduPushSendsLaterEventsToTheLatestCallingContext() {
		// Both contexts call baiduPush, and the later call takes over: the event reaches only the
		// context that called last.
		FREContext earlier = new Extension().createContext("");
		earlier.activity = context.activity;
		functions.get("baiduPush").call(earlier, new FREObject[0]);
		call("baiduPush");
		receiver.onMessage(app, "hi", "{}");
		assertTrue(earlier.events.isEmpty());
		assertEquals("onMessage", context.events.get(0)[0]);
	}

	@Test
	public void messageIsDispatchedWithAContextAndSavedWithout() throws Exception {
		// Before baiduPush there is no context, so the message goes into messageList and no event
		// is dispatched.
		receiver.onMessage(app, "saved", "d0");
		assertTrue(context.events.isEmpty());
		assertEquals(1, MyPushMessageReceiver.messageList.size());

		call("baiduPush");
		receiver.onMessage(app, "hi", "d1");
		assertEquals("onMessage", context.events.get(0)[0]);
		// The event's level is JSON with content and data keys; for example, "hi" with "d1" gives
		// content "hi" and data "d1".
		JSONObject node = new JSONObject(context.events.get(0)[1]);
		assertEquals("hi", node.getString("content"));
		assertEquals("d1", node.getString("data"));
	}

	@Test
	public void clickLaunchesTheAppAndIsDispatchedWithAContextOrSavedWithout() throws Exception {
		receiver.onNotificationClicked(app, "t0", "c0", "d0");
		Intent intent = startedIntent();
		// Without a context the launch uses NEW_TASK with RESET_TASK_IF_NEEDED. With a context it
		// uses NEW_TASK with SINGLE_TOP and names the entry Activity explicitly.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
				intent.getFlags());
		assertTrue(context.events.isEmpty());
		assertEquals(1, MyPushMessageReceiver.notifyList.size());

		call("baiduPush");
		receiver.onNotificationClicked(app, "t1", "c1", "d1");
		intent = startedIntent();
		assertEquals("air.com.bashuedu.android/.AppEntry", intent.getComponent().flattenToShortString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		assertEquals("notifyClick", context.events.get(0)[0]);
		JSONObject node = new JSONObject(context.events.get(0)[1]);
		assertEquals("t1", node.getString("title"));
		assertEquals("c1", node.getString("content"));
		assertEquals("d1", node.getString("data"));
	}

	@Test
	public void readNotifyGivesEachSavedClickOnceOldestFirst() throws Exception {
		receiver.onNotificationClicked(app, "t0", "c0", "d0");
		receiver.onNotificationClicked(app, "t1", "c1", "d1");
		// Saved clicks come back oldest first, one per call. Once the list is empty, readNotify
		// gives an empty string, not null.
		assertEquals("t0", new JSONObject(call("readNotify")).getString("title"));
		assertEquals("t1", new JSONObject(call("readNotify")).getString("title"));
		assertEquals("", call("readNotify"));
	}

	@Test
	public void bindSendsOneSavedClickAndOneSavedMessageButNoBindEvent() {
		receiver.onNotificationClicked(app, "t0", "c0", "d0");
		receiver.onNotificationClicked(app, "t1", "c1", "d1");
		receiver.onMessage(app, "m0", "d0");
		receiver.onMessage(app, "m1", "d1");
		// These are read before baiduPush so the test can check that onBind sends exactly these
		// oldest entries.
		String firstClick = MyPushMessageReceiver.notifyList.get(0);
		String firstMessage = MyPushMessageReceiver.messageList.get(0);

		call("baiduPush");
		receiver.onBind(app, 0, "appid", "user", "channel", "request");
		// Exactly two events arrive: the oldest click and the oldest message, with no event for
		// the bind itself. The second click and the second message stay saved.
		assertEquals(2, context.events.size());
		assertEquals(Arrays.asList("notifyClick", firstClick), Arrays.asList(context.events.get(0)));
		assertEquals(Arrays.asList("onMessage", firstMessage), Arrays.asList(context.events.get(1)));
		assertEquals(1, MyPushMessageReceiver.notifyList.size());
		assertEquals(1, MyPushMessageReceiver.messageList.size());
	}

	@Test
	public void tagAndUnbindResultsAreLogged() {
		List<String> tags = Arrays.asList("a");
		// errorCode goes into the log line unchanged; for example, the 1 passed to onDelTags
		// appears as errorCode=1 in its line.
		receiver.onSetTags(app, 0, tags, new ArrayList<String>(), "r");
		receiver.onDelTags(app, 1, tags, new ArrayList<String>(), "r");
		receiver.onListTags(app, 0, tags, "r");
		receiver.onUnbind(app, 0, "r");
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDLog.TAG)) {
			logged.add(item.msg);
		}
		// containsAll lets other lines under the same tag pass, and the order of these four lines
		// is not checked.
		assertTrue(logged.containsAll(Arrays.asList("onSetTags errorCode=0 sucessTags=[a] failTags=[] requestId=r",
				"onDelTags errorCode=1 sucessTags=[a] failTags=[] requestId=r",
				"onListTags errorCode=0 tags=[a]", "onUnbind errorCode=0 requestId = r")));
	}
}
