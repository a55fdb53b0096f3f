// Stand-in for Google Analytics' EasyTracker (v3 SDK): a plain no-op with only the members the
// app calls. Nothing is tracked or sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void set(String key, String value) {
	}

	public void send(Map<String, String> params) {
	}

	public void activityStop(Activity activity) {
	}
}
