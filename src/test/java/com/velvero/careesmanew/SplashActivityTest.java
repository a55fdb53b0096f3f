package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.velvero.careesma.database.CareesmaDataBase;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		online();
	}

	private SplashActivity start() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		return activity;
	}

	private void search(SplashActivity activity, String title, String location) {
		((EditText) activity.findViewById(R.id.home_jobtitle_edittext)).setText(title);
		((EditText) activity.findViewById(R.id.home_location_edittext)).setText(location);
		activity.findViewById(R.id.home_search_button).performClick();
		idle();
	}

	@Test
	public void startKeepsDeviceCountsLaunchAndFillsFilterTable() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("asha@gmail.com", "com.google"));
		start();
		assertNotNull(SplashActivity.did);
		assertEquals("asha@gmail.com", SplashActivity.email);
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getLong("launch_count", 0));
		Cursor c = db().getfilterdata_by_key("education");
		assertEquals(4, c.getCount());
		assertEquals(14, db().get_Filter_search_data().getCount());
	}

	@Test
	public void startAfterADatabaseVersionRaiseRebuildsTheTables() throws Exception {
		saveJob("1", "Dropped Job");
		Field version = CareesmaDataBase.class.getDeclaredField("DATABASE_VERSION");
		version.setAccessible(true);
		version.setInt(null, 2);
		try {
			start();
			assertEquals(0, savedCount());
			assertEquals(14, db().get_Filter_search_data().getCount());
		} finally {
			version.setInt(null, 1);
		}
	}

	@Test
	public void searchOpensResultsAndIsKeptAsRecentSearch() {
		SplashActivity activity = start();
		search(activity, "Developer", "Pune");

		Intent results = nextStarted(activity);
		assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("Developer", results.getStringExtra("jobtitle"));
		assertEquals("Pune", results.getStringExtra("location"));
		Cursor c = db().get_RECENT_SAVE_SEARCH_DATA();
		assertTrue(c.moveToFirst());
		assertEquals("Developer", c.getString(0));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), c.getString(4));
		assertEquals(1, ((ListView) activity.findViewById(R.id.home_recent_list)).getAdapter().getCount());

		SearchResultsActivity shown = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
		assertEquals("55 Jobs in 'Developer'", text(shown, R.id.home_sr_edittext));
	}

	@Test
	public void searchAgainKeepsOneRecentEntry() {
		SplashActivity activity = start();
		search(activity, "Developer", "Pune");
		search(activity, "developer", "PUNE");
		assertEquals(1, db().get_RECENT_SAVE_SEARCH_DATA().getCount());
	}

	@Test
	public void emptySearchSendsNothingAndNoJobsSays() {
		SplashActivity activity = start();
		search(activity, " ", "");
		assertEquals("Please enter a job title or a location", latestDialogMessage());
		search(activity, "Astronaut", "Pune");
		assertEquals("No Jobs available in current Search.", latestDialogMessage());
		assertNull(nextStarted(activity));
		assertEquals(0, db().get_RECENT_SAVE_SEARCH_DATA().getCount());
	}

	@Test
	public void searchWithoutNetworkSaysSo() {
		SplashActivity activity = start();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		search(activity, "Developer", "Pune");
		assertEquals("No Internet Connection", latestDialogMessage());
		assertNull(nextStarted(activity));
	}

	@Test
	public void recentSearchesShowNewJobCountsAndRunOnTap() {
		db().insert_RECENT_SAVE_SEARCH_DATA("Developer", "Pune", "0", "2026-12-01");
		db().insert_RECENT_SAVE_SEARCH_DATA("Accountant", "Mumbai", "0", "2026-12-01");
		SplashActivity activity = start();
		ListView list = (ListView) activity.findViewById(R.id.home_recent_list);
		assertEquals("Accountant - Mumbai", ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("Developer - Pune ( 5 jobs added )", ((android.widget.TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		shadowOf(list).performItemClick(1);
		idle();
		assertEquals("Developer", nextStarted(activity).getStringExtra("jobtitle"));
	}

	@Test
	public void returningWithServicecallRefreshesRecentSearches() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity activity = controller.get();
		activity.findViewById(R.id.home_edit_recent_text).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(EditRecentSavedJobsActivity.class.getName(), edit.getComponent().getClassName());

		db().insert_RECENT_SAVE_SEARCH_DATA("Nurse", "Bangalore", "0", "2026-11-01");
		activity.getSharedPreferences("", 0).edit().putBoolean("servicecall", true).commit();
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(1, ((ListView) activity.findViewById(R.id.home_recent_list)).getAdapter().getCount());
		assertFalse(activity.getSharedPreferences("", 0).getBoolean("servicecall", true));
	}

	@Test
	public void myJobsNeedsASavedJob() {
		SplashActivity activity = start();
		activity.findViewById(R.id.home_myjobs_text).performClick();
		assertEquals("No Jobs Saved", latestDialogMessage());
		saveJob("100", "Java Developer");
		activity.findViewById(R.id.home_myjobs_text).performClick();
		assertEquals(SavedJobsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}
}
