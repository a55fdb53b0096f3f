/*
 * Tests the job detail screen under Robolectric with the static helpers from TestDevice. Before
 * each test, setUp goes online and builds SearchResultsActivity with developerResults(), which
 * fills the result list that "Search" details read. open() starts DetailActivity at position 0
 * with type "Search" or "Saved". "Saved" details depend on SavedJobsActivity, so those tests save
 * jobs and build it before calling open("Saved"). The tests cover swiping between jobs, saving,
 * applying, mailing a summary and returning from My Jobs.
 */
package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() throws Exception {
		online();
		// Built once per test so the "Search" details have the developer results to show.
		Robolectric.buildActivity(SearchResultsActivity.class, developerResults()).setup();
	}

	private DetailActivity open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("clickposition", 0).putExtra("type", type);
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	@Test
	public void searchDetailsShowTheJobAndSwipeToTheNextAndBack() {
		DetailActivity activity = open("Search");
		assertEquals("Java Developer", text(activity, R.id.jd_jobtitle));
		assertEquals("Infosoft Pvt Ltd - Pune", text(activity, R.id.jd_job_company));
		assertEquals("01-10-2026", text(activity, R.id.jd_job_posteddate1));
		assertEquals("Graduate", text(activity, R.id.jd_job_edu1));
		// The first job has no salary, so its salary row is gone; the second job shows "21000.0 -
		// 36000.0".
		assertEquals(View.GONE, activity.findViewById(R.id.sal_layout).getVisibility());

		View page = activity.findViewById(R.id.swipelayout);
		// As the assertions show, a long leftward drag moves to the next job and a mostly vertical
		// one (763) changes nothing. The two rightward drags end back on the first job.
		drag(page, 400, 300, -300, 10);
		assertEquals("Android Developer", text(activity, R.id.jd_jobtitle));
		assertEquals("21000.0 - 36000.0", text(activity, R.id.jd_job_salary1));
		drag(page, 100, 300, 20, 300);
		assertEquals("Android Developer", text(activity, R.id.jd_jobtitle));
		drag(page, 100, 300, 300, 10);
		drag(page, 100, 300, 300, 10);
		assertEquals("Java Developer", text(activity, R.id.jd_jobtitle));
	}

	@Test
	public void savedDetailsSwipeThroughMyJobs() {
		// Saved in the order 1 then 2, yet "Newer Job" shows first, so the saved list puts the
		// later save at position 0.
		saveJob("1", "Older Job");
		saveJob("2", "Newer Job");
		Robolectric.buildActivity(SavedJobsActivity.class).setup();
		DetailActivity activity = open("Saved");
		assertEquals("Newer Job", text(activity, R.id.jd_jobtitle));
		assertEquals("05-12-2026", text(activity, R.id.jd_job_posteddate1));
		// A saved job's detail hides the save control but keeps its space.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.savejob_layout).getVisibility());
		drag(activity.findViewById(R.id.swipelayout), 400, 300, -300, 0);
		assertEquals("Older Job", text(activity, R.id.jd_jobtitle));
	}

	@Test
	public void saveTogglesTheJobWithPlainCompanyAndCity() {
		// Nine jobs are saved first, so saving from the detail gives ten rows and the second click
		// brings the count back to nine.
		for (int id = 1; id <= 9; id++) {
			saveJob(String.valueOf(id), "Job " + id);
		}
		DetailActivity activity = open("Search");
		activity.findViewById(R.id.savejob_layout).performClick();
		assertTrue(db().check_checkjobid("100"));
		assertEquals(10, savedCount());
		// Rebuilt after the save, so the "Saved" detail reads the list that now holds job 100.
		Robolectric.buildActivity(SavedJobsActivity.class).setup();
		assertEquals("Infosoft Pvt Ltd - Pune", text(open("Saved"), R.id.jd_job_company));

		activity.findViewById(R.id.savejob_layout).performClick();
		assertFalse(db().check_checkjobid("100"));
		assertEquals(9, savedCount());
	}

	@Test
	public void applyOpensTheJobPageWithTrackingQuery() {
		DetailActivity activity = open("Search");
		activity.findViewById(R.id.applyjob_layout).performClick();
		Intent apply = nextStarted(activity);
		// The plain job link has no query, so the tracking query is joined with "?".
		String url = "http://www.jobportal.example/jobs/100?utm_campaign=careesma&utm_medium=careesma&utm_source=android_job_apply_link";
		assertEquals(url, apply.getStringExtra("url"));

		ApplyJobActivity page = Robolectric.buildActivity(ApplyJobActivity.class, apply).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview_applyjob);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		// A redirect starts a second page; when it finishes no loading dialog is left.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		Dialog first = ShadowDialog.getLatestDialog();
		client.onPageStarted(web, url + "&step=2", null);
		client.onPageFinished(web, url + "&step=2");
		// Neither the first loading dialog nor the one started by the redirect may stay open.
		assertFalse(first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// An https link that has a query keeps its scheme and gets the tracking query after it.
		SearchResultsActivity.mRecentResultsArrayList.get(0).setRecent_Job_url("https://www.jobportal.example/jobs/100?ref=list");
		open("Search").findViewById(R.id.applyjob_layout).performClick();
		assertEquals("https://www.jobportal.example/jobs/100?ref=list&utm_campaign=careesma&utm_medium=careesma&utm_source=android_job_apply_link",
				nextStarted(activity).getStringExtra("url"));
	}

	@Test
	public void backFromASavedJobOpenedThroughMyJobsShowsTheSameSearchJob() {
		saveJob("1", "Saved Job");
		DetailActivity activity = open("Search");
		activity.findViewById(R.id.id_myjobs_logo).performClick();
		Intent myJobs = nextStarted(activity);
		assertEquals(SavedJobsActivity.class.getName(), myJobs.getComponent().getClassName());
		Robolectric.buildActivity(SavedJobsActivity.class, myJobs).setup();
		assertEquals("Saved Job", text(open("Saved"), R.id.jd_jobtitle));
		// Returns from My Jobs with RESULT_OK, after "Saved" details were opened in between.
		shadowOf(activity).receiveResult(myJobs, Activity.RESULT_OK, new Intent());
		assertEquals("Java Developer", text(activity, R.id.jd_jobtitle));
	}

	/**
	 * Opens the email popup, types the address and taps send, then returns the same popup so
	 * callers can check whether it closed.
	 */
	private Dialog send(DetailActivity activity, String address) {
		activity.findViewById(R.id.emailjob_layout).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		EditText field = (EditText) popup.findViewById(R.id.email_edit_text);
		field.setText(address);
		popup.findViewById(R.id.email_send_layout).performClick();
		return popup;
	}

	@Test
	public void mailChecksTheAddressThenSendsTheSummary() {
		DetailActivity activity = open("Search");
		// An empty address only shows a toast; "mail.xyz" is rejected with an error on the field,
		// and the popup stays open.
		send(activity, "");
		assertEquals("Please Enter Email id", ShadowToast.getTextOfLatestToast());
		Dialog popup = send(activity, "friend@mail.xyz");
		assertEquals("Invalid Email Address", ((EditText) popup.findViewById(R.id.email_edit_text)).getError());
		assertTrue(popup.isShowing());

		popup = send(activity, "friend@mail.com");
		assertFalse(popup.isShowing());
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body, body.contains("Position: Java Developer"));
		assertTrue(body, body.contains("Company: Infosoft Pvt Ltd"));
		assertTrue(body, body.contains("Location: Pune"));
		assertArrayEquals(new String[] {"friend@mail.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The accepted address is stored under "email" in the activity's preferences.
		assertEquals("friend@mail.com", activity.getSharedPreferences("", 0).getString("email", null));
	}

	@Test
	public void mailAcceptsDeAndCoInAddresses() {
		DetailActivity activity = open("Search");
		// Both endings pass the address check, so each popup closes after send.
		assertFalse(send(activity, "friend@mail.de").isShowing());
		assertFalse(send(activity, "friend@mail.co.in").isShowing());
	}

	@Test
	public void contactImageOpensTheContactPicker() {
		DetailActivity activity = open("Search");
		activity.findViewById(R.id.emailjob_layout).performClick();
		// The contact image inside the popup opens the contact picker.
		ShadowDialog.getLatestDialog().findViewById(R.id.email_default_image).performClick();
		assertEquals(EmailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}
}
