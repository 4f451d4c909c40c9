// Stand-in for the AIR runtime's FREContext: the host part sets the Activity and reads the status
// events dispatched to it.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	/** The Activity of the AIR app, set by the host part. */
	public Activity activity;

	/** Status events as {code, level}, oldest first. */
	public final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The event is recorded synchronously in this stub, whereas AIR queues a StatusEvent for
	 * ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		System.out.println("status event " + code + ": " + level);
		events.add(new String[] { code, level });
	}
}
