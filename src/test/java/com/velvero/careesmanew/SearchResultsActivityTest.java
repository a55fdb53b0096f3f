package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.careesma.database.CareesmaDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {

	private SearchResultsActivity activity;

	@Before
	public void setUp() throws Exception {
		online();
		activity = Robolectric.buildActivity(SearchResultsActivity.class, developerResults()).setup().get();
	}

	@Test
	public void loadMoreAddsTheNextPage() {
		View loadMore = activity.findViewById(414);
		assertEquals(50, SearchResultsActivity.mRecentResultsArrayList.size());
		assertEquals(View.VISIBLE, loadMore.getVisibility());

		loadMore.performClick();
		idle();
		assertEquals(55, SearchResultsActivity.mRecentResultsArrayList.size());
		assertEquals("150", SearchResultsActivity.mRecentResultsArrayList.get(50).getRecent_Job_ID());
		assertEquals(View.GONE, loadMore.getVisibility());
	}

	@Test
	public void refineNarrowsTheSearchAndResetRestoresIt() {
		CareesmaDataBase db = db();
		db.insert_FILTER_SEARCH_DATA("experience", "1", "Fresher", "1");
		db.insert_FILTER_SEARCH_DATA("education", "2", "Post Graduate", "3");
		db.insert_FILTER_SEARCH_DATA("education", "1", "Graduate", "2");
		ListView keys = (ListView) activity.findViewById(R.id.second_list);
		ListView values = (ListView) activity.findViewById(R.id.third_list);

		activity.findViewById(R.id.sr_refine_icon).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.second_layout).getVisibility());
		assertEquals(2, keys.getAdapter().getCount());
		shadowOf(keys).performItemClick(0);
		idle();
		assertTrue(((Checkable) keys.getChildAt(0)).isChecked());
		// "All", then the education values by their sort id.
		assertEquals(3, values.getAdapter().getCount());
		shadowOf(values).performItemClick(1);
		activity.findViewById(R.id.refine_bottom_done_text).performClick();
		// A key row that showed the chosen value, reused for a key with none, shows none.
		View chosen = keys.getAdapter().getView(0, null, keys);
		assertEquals(" (Graduate)", ((TextView) chosen.findViewById(R.id.refine_name)).getText().toString());
		View reused = keys.getAdapter().getView(1, chosen, keys);
		assertEquals("", ((TextView) reused.findViewById(R.id.refine_name)).getText().toString());
		activity.findViewById(R.id.refine_bottom_Update_text).performClick();
		idle();
		assertEquals("14 Jobs in 'Developer'", text(activity, R.id.home_sr_edittext));
		assertEquals("&education=1", SearchResultsActivity.filter_appendurl);

		activity.findViewById(R.id.sr_refine_icon).performClick();
		activity.findViewById(R.id.refine_bottom_reset_text).performClick();
		assertEquals("55 Jobs in 'Developer'", text(activity, R.id.home_sr_edittext));
		assertEquals(50, SearchResultsActivity.mRecentResultsArrayList.size());
	}

	private void clickStar(int position) {
		ListView list = (ListView) activity.findViewById(R.id.first_list);
		list.getAdapter().getView(position, null, list).findViewById(R.id.starticon).performClick();
	}

	@Test
	public void starSavesAndUnsavesAJob() {
		clickStar(0);
		assertTrue(db().check_checkjobid("100"));
		assertTrue(SearchResultsActivity.mRecentResultsArrayList.get(0).getRecent_issaved());
		clickStar(0);
		assertFalse(db().check_checkjobid("100"));
	}

	@Test
	public void savingAnEleventhJobDropsTheFirstSaved() {
		for (int i = 1; i <= 10; i++) {
			saveJob(String.valueOf(i), "Job " + i);
		}
		clickStar(0);
		assertEquals(10, savedCount());
		assertFalse(db().check_checkjobid("1"));
		assertTrue(db().check_checkjobid("100"));
	}

	@Test
	public void tappingAJobOpensItsDetails() {
		shadowOf((ListView) activity.findViewById(R.id.first_list)).performItemClick(3);
		Intent details = nextStarted(activity);
		assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(3, details.getIntExtra("clickposition", -1));
		assertEquals("Search", details.getStringExtra("type"));
	}
}
