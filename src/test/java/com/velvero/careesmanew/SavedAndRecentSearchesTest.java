package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
}
