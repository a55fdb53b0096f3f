package com.velvero.careesmanew;

import static com.velvero.careesmanew.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.velvero.careesma.utils.AppConstants;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutRateTest {

	@Before
	public void setUp() throws Exception {
		online();
		Robolectric.buildActivity(SplashActivity.class).setup();
	}

	private Map<String, String> stored() {
		return api.users.get(SplashActivity.did);
	}

	@Test
	public void notificationSettingsAreKeptAndSentWhenTheScreenStops() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();
		assertTrue(((RadioButton) activity.findViewById(R.id.once_a_day_radio_btn)).isChecked());
		activity.findViewById(R.id.once_a_week_radio_btn).performClick();
		controller.pause().stop();
		idle();
		assertEquals("7", stored().get("notify_period"));
		assertEquals("yes", stored().get("allow_type"));

		controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		activity = controller.get();
		assertTrue(((RadioButton) activity.findViewById(R.id.once_a_week_radio_btn)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.once_a_day_radio_btn)).isChecked());
		((ToggleButton) activity.findViewById(R.id.toggleButton_notification)).setChecked(false);
		assertEquals(View.GONE, activity.findViewById(R.id.radio_buttons_layout).getVisibility());
		controller.pause().stop();
		idle();
		assertEquals("0", stored().get("notify_period"));
		assertEquals("no", stored().get("allow_type"));
	}

	@Test
	public void referAFriendSharesTheStoreLinkAndRateOpensIt() {
		// The device has an app that shares text and a store app that opens the link.
		for (Intent handled : new Intent[] { new Intent(Intent.ACTION_SEND).setType("text/plain"),
				new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.app_market_redirecting_link)) }) {
			ResolveInfo app = new ResolveInfo();
			app.activityInfo = new ActivityInfo();
			app.activityInfo.packageName = "some.app";
			app.activityInfo.name = "some.app.Main";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, app);
		}
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		activity.findViewById(R.id.refer_a_friend_text).performClick();
		Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(AppConstants.app_market_redirecting_link, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Download the Careesma mobile app from here", share.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.findViewById(R.id.rate_the_app_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.yes_textview_dialog).performClick();
		assertFalse(dialog.isShowing());
		Intent rate = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(AppConstants.app_market_redirecting_link, rate.getDataString());
	}

	@Test
	public void aboutShowsTheCompanyPageAndBackAsksForARefresh() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String page = shadowOf((WebView) activity.findViewById(R.id.aboutText)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("is a brand new career website"));
		activity.findViewById(R.id.back_layout).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(activity.getSharedPreferences("", 0).getBoolean("servicecall", false));
	}

	@Test
	public void fifthCountedScreenPromptsToRateAndNoThanksEndsIt() {
		// The start screen in setUp was the first counted screen.
		for (int i = 2; i <= 4; i++) {
			Robolectric.buildActivity(AboutActivity.class).setup();
			assertNull(ShadowDialog.getLatestDialog());
		}
		Robolectric.buildActivity(AboutActivity.class).setup();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.no_thanks).performClick();
		assertFalse(prompt.isShowing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	@Test
	public void fourthLaunchPromptsAndNoThanksStopsCounting() {
		for (int launch = 2; launch <= 4; launch++) {
			RateApp.app_launched(RuntimeEnvironment.getApplication());
		}
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertNotNull(prompt);
		prompt.findViewById(R.id.no_thanks).performClick();
		RateApp.app_launched(RuntimeEnvironment.getApplication());
		assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getLong("launch_count", 0));
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}
}
