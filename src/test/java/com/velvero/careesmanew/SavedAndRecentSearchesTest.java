package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedAndRecentSearchesTest {

	@Before
	public void setUp() throws Exception {
		online();
	}

	private static String row(ListView list, int position, int textId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	/** Swipes the row sideways across most of the list's width. */
	private static void swipeRow(ListView list, int position) {
		View row = list.getChildAt(position);
		drag(list, 20, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.8f, 0);
	}

	@Test
	public void myJobsListsNewestFirstOpensAndSwipesAway() {
		saveJob("1", "Older Job");
		saveJob("2", "Newer Job");
		SavedJobsActivity activity = Robolectric.buildActivity(SavedJobsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.sj_list);
		assertEquals("Newer Job", row(list, 0, R.id.sr_job_title));

		shadowOf(list).performItemClick(1);
		Intent details = nextStarted(activity);
		assertEquals("Saved", details.getStringExtra("type"));
		assertEquals(1, details.getIntExtra("clickposition", -1));

		swipeRow(list, 0);
		assertFalse(db().check_checkjobid("2"));
		assertTrue(db().check_checkjobid("1"));
		assertEquals("Older Job", row(list, 0, R.id.sr_job_title));
	}

	@Test
	public void myJobsRowShowsNoTextLeftFromAnotherJob() {
		db().insert_RECENT_SAVED_DATA("1", "No Company Job", "", "", "www.jobportal.example/jobs/1",
				"05-12-2026", "Write code.", "2 years", "1", "1000", "2000", "1-3 Years", "Graduate", "Permanent", "Day");
		saveJob("2", "Full Job");
		SavedJobsActivity activity = Robolectric.buildActivity(SavedJobsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.sj_list);
		View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals("No Company Job", ((TextView) reused.findViewById(R.id.sr_job_title)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.sr_job_companyname)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.sr_job_cityname)).getText().toString());
	}

	@Test
	public void myJobsEmptiesWhenItsLastJobWasRemovedMeanwhile() {
		saveJob("1", "Only Job");
		SavedJobsActivity activity = Robolectric.buildActivity(SavedJobsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.sj_list);
		shadowOf(list).performItemClick(0);
		Intent details = nextStarted(activity);
		db().delete_Saved_JOb("1");
		shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(0, list.getCount());
		assertEquals("No Saved Jobs", text(activity, R.id.home_recent_text));
	}

	@Test
	public void shortSwipeKeepsTheJob() {
		saveJob("1", "Only Job");
		SavedJobsActivity activity = Robolectric.buildActivity(SavedJobsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.sj_list);
		View row = list.getChildAt(0);
		drag(list, 20, row.getTop() + row.getHeight() / 2f, list.getWidth() * 0.3f, 0);
		assertEquals(1, savedCount());
	}

	@Test
	public void myJobsSaysWhenNoneAreSaved() {
		SavedJobsActivity activity = Robolectric.buildActivity(SavedJobsActivity.class).setup().get();
		assertEquals("No Saved Jobs", text(activity, R.id.home_recent_text));
	}

	@Test
	public void recentSearchesSwipeToDeleteAndTapRunsTheSearch() {
		db().insert_RECENT_SAVE_SEARCH_DATA("Accountant", "Mumbai", "0", "2026-12-01");
		db().insert_RECENT_SAVE_SEARCH_DATA("Developer", "Pune", "0", "2026-12-01");
		EditRecentSavedJobsActivity activity = Robolectric.buildActivity(EditRecentSavedJobsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ersj_list);
		assertEquals("Developer - Pune", row(list, 0, R.id.refine_sub_text));

		shadowOf(list).performItemClick(0);
		idle();
		Intent results = nextStarted(activity);
		assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("Developer", results.getStringExtra("jobtitle"));
		assertTrue(results.getStringExtra("jsonarray").startsWith("{\"count\":\"55\""));

		swipeRow(list, 0);
		assertEquals(1, db().get_RECENT_SAVE_SEARCH_DATA().getCount());
		assertEquals("Accountant - Mumbai", row(list, 0, R.id.refine_sub_text));
	}

	@Test
	public void backWhileARecentSearchLoadsOpensNoResults() {
		db().insert_RECENT_SAVE_SEARCH_DATA("Developer", "Pune", "0", "2026-12-01");
		EditRecentSavedJobsActivity activity = Robolectric.buildActivity(EditRecentSavedJobsActivity.class).setup().get();
		shadowOf((ListView) activity.findViewById(R.id.ersj_list)).performItemClick(0);
		activity.onBackPressed();
		idle();
		assertNull(nextStarted(activity));
	}
}
