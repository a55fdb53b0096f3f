package com.velvero.careesmanew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.utils.AppConstants;

import java.io.IOException;
import java.nio.file.Paths;

import mobileapi.MobileApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The device and network the tests run the app on: the mobile API stand-in, a connected network. */
final class TestDevice {
	static MobileApiServer api;

	/** Starts the stand-in once, points the app's URLs at it, connects the network. */
	static MobileApiServer online() throws IOException {
		if (api == null) {
			api = new MobileApiServer(0, Paths.get("stubs/server/jobs.txt"));
		}
		AppConstants.Base_url_search_feed = api.baseUrl() + "search_feed.php?";
		AppConstants.Base_url_table = api.baseUrl() + "tables_data.php?";
		AppConstants.Base_url_latest_job_count = api.baseUrl() + "latest_job_count.php?";
		AppConstants.Base_url_adduser = api.baseUrl() + "add_app_user.php?";
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Background work runs in place; its result is posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return api;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String feed(String query) {
		return SplashActivity.fetch(AppConstants.Base_url_search_feed + query);
	}

	/** What a search for "Developer" in "Pune" hands to the results screen. */
	static Intent developerResults() {
		return new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class)
				.putExtra("jsonarray", feed("page=1&location=Pune&job_title=Developer"))
				.putExtra("jobtitle", "Developer").putExtra("location", "Pune");
	}

	static CareesmaDataBase db() {
		CareesmaDataBase db = new CareesmaDataBase(RuntimeEnvironment.getApplication());
		db.OpenDataBase();
		return db;
	}

	static void saveJob(String id, String title) {
		db().insert_RECENT_SAVED_DATA(id, title, "Pune", "Nimbus Labs", "www.jobportal.example/jobs/" + id,
				"05-12-2026", "Write code.", "2 years", "1", "1000", "2000", "1-3 Years", "Graduate", "Permanent", "Day");
	}

	static int savedCount() {
		return db().get_SAVED_DATA().getCount();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A finger put down at (x, y) of the view, moved by dx, dy and lifted. */
	static void drag(View view, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 4; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
					x + dx * step / 4, y + dy * step / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}
}
