/*
 * Runs the whole extension once under Robolectric and prints what happens instead of asserting it.
 * The receiver's callbacks are called first, while there is no AIR context, so the click and the
 * message are saved. Then an extension, its context and an Activity are built, and functions are
 * called by name as AIR would call them. After baiduPush has run with that context, the later
 * callbacks reach it as status events, which the FREContext stub prints.
 */
package com.pelvaro;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the hosts' part (the push service and the AIR runtime) around the extension.
 * Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		// Sends Android log output, including lines under SDLog's tag, to the console so the run
		// can be followed there.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// getDeviceID reads this value back later in the loop.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2d9c1e7a3b4680");
		MyPushMessageReceiver receiver = new MyPushMessageReceiver();

		// The push service, while the AIR app has no context: both are saved.
		receiver.onNotificationClicked(app, "Hello", "A clicked notification", "{\"id\":1}");
		receiver.onMessage(app, "A pass-through message", "{\"id\":2}");
		// Prints the launch intent the click started.
		System.out.println("started " + Shadows.shadowOf(app).getNextStartedActivity());

		// AIR: the app's Activity, the extension, its context and functions by name.
		Extension extension = new Extension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The Activity must be set before any function is called, because getDeviceID reaches the
		// content resolver through it.
		context.activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, FREFunction> functions = context.getFunctions();
		// readNotify runs twice: the first call gives the one saved click as JSON, and the second
		// gives an empty string because the list is then empty. baiduPush comes last so the
		// following callbacks have this context to dispatch to.
		for (String name : Arrays.asList("readNotify", "readNotify", "getDeviceID", "baiduPush")) {
			FREObject result = functions.get(name).call(context, new FREObject[0]);
			System.out.println(name + " -> " + (result == null ? null : "\"" + result.getAsString() + "\""));
		}

		// The push service again, now that AIR has a context.
		receiver.onBind(app, 0, "appid", "user", "channel", "request");
		receiver.onMessage(app, "Another message", "{\"id\":3}");
		receiver.onNotificationClicked(app, "Again", "Another notification", "{\"id\":4}");
		// The results of these tag and unbind callbacks show up as log lines under SDLog's tag.
		receiver.onSetTags(app, 0, Arrays.asList("a"), Arrays.<String>asList(), "request");
		receiver.onDelTags(app, 0, Arrays.asList("a"), Arrays.<String>asList(), "request");
		receiver.onListTags(app, 0, Arrays.asList("b"), "request");
		receiver.onUnbind(app, 0, "request");
	}
}
