// Stand-in for the comScore analytics SDK: a plain no-op with only the members the app calls.
// Nothing is measured or sent.
package com.comscore.analytics;

import android.content.Context;

public class comScore {
	public static void setAppContext(Context context) {
	}

	public static void setAppName(String name) {
	}

	public static void setLabel(String name, String value) {
	}

	public static void onEnterForeground() {
	}

	public static void onExitForeground() {
	}
}
