/*
 * Runs a settings screen where the user turns job notifications on or off and picks a daily or
 * weekly frequency, and offers rate-the-app and refer-a-friend actions. The notification choices
 * are read from shared preferences in onCreate to set the views, written back by onCheckedChanged
 * through the shared mEditor, and re-read in onStop. onStop turns them into a period (1, 7 or 0)
 * and a yes/no string and reports them to a server in the background, but only when a network is
 * connected. Each screen event is also reported to Flurry, comScore and Google Analytics, and
 * onCreate counts visits to decide when to show a rating prompt.
 */
package com.velvero.careesmanew;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.utils.AppConstants;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SettingsActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout mTobBarBackLayout;
	private TextView mRateTheAppText, mReferAFriendText, mNotificationsText,
			mSetttingsTitle;
	private Typeface mRobotoTypeFace, mRobotoTypeFaceBold;
	private LinearLayout mRadioButtonsLayout;
	private ToggleButton mTogglBtnNotifications;
	private RadioButton mOnceaDayRadio, mOnceaWeekRadio;
	/**
	 * Created in onCreate and reused by the click and dialog handlers to send Google Analytics
	 * events.
	 */
	EasyTracker easyTracker;
	// Declaring Shared preferences
	SharedPreferences mSharedPref;
	/**
	 * One editor shared by onCreate and every checked-change handler; each handler commits right
	 * after putting its values.
	 */
	SharedPreferences.Editor mEditor;

	/**
	 * These defaults apply only when a key is missing from the preferences: notifications on, with
	 * a daily frequency.
	 */
	boolean mNotificationFlag = true;
	boolean mOnceaWeekNotifcationFlag = false;
	boolean mOnceaDayNotifcationFlag = true;
	boolean mRateTheAppFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Setting Screen view to Google Analytics
		easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Android-Settings");
		easyTracker.send(MapBuilder.createAppView().build());

		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "Settings-Screen");

		FlurryAgent.setLogEnabled(false);

		FlurryAgent.init(this, AppConstants.FlurryApiKey);

		mSharedPref = getSharedPreferences("", Context.MODE_PRIVATE);
		mEditor = mSharedPref.edit();

		mNotificationFlag = mSharedPref.getBoolean("flagNotification",
				mNotificationFlag);
		mOnceaDayNotifcationFlag = mSharedPref.getBoolean(
				"flagNotificationOnceaDay", mOnceaDayNotifcationFlag);
		mOnceaWeekNotifcationFlag = mSharedPref.getBoolean(
				"flagNotificationOnceaWeek", mOnceaWeekNotifcationFlag);

		mRateTheAppFlag = mSharedPref.getBoolean("flagRateThaApp",
				mRateTheAppFlag);		
		
		// The launch flag defaults to true, so the visit counting below runs unless something has
		// stored false under this key.
		mFistTimeLaunch = mSharedPref.getBoolean("FirstTimeLaunchKey",mFistTimeLaunch);

		if (mFistTimeLaunch) {
			// With no stored count the read falls back to 1, so the first visit reads 1 and stores
			// 2, and the prompt fires on the visit whose read value is 5, the fifth.
			mNoofScreens = mSharedPref.getInt("NoofScreenKey", mNoofScreens);

			mEditor.putInt("NoofScreenKey", mNoofScreens + 1).commit();

			if (mNoofScreens == 5) {
				
				// The rating dialog gets an editor for a separate "apprater" preference file, not
				// for this screen's file.
				RateApp.showRateDialog(this, getSharedPreferences("apprater", Context.MODE_PRIVATE).edit());			

			}

		}
		// Runs last because it sets the widgets from the flags read above.
		setUpIDs();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A return within 10 seconds continues the same Flurry session instead of starting a new
		// one.
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(this, AppConstants.FlurryApiKey);

		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-SettingsScreen");
		FlurryAgent.onPageView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// comScore foreground tracking is paired with onExitForeground in onPause.
		comScore.onEnterForeground();
	}

	@Override
	protected void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	private void setUpIDs() {
		mRobotoTypeFace = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		mRobotoTypeFaceBold = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");

		mRateTheAppText = (TextView) findViewById(R.id.rate_the_app_text);
		mReferAFriendText = (TextView) findViewById(R.id.refer_a_friend_text);
		mNotificationsText = (TextView) findViewById(R.id.notifications_text);
		mSetttingsTitle = (TextView) findViewById(R.id.settings_titleText);

		mRateTheAppText.setTypeface(mRobotoTypeFace);
		mReferAFriendText.setTypeface(mRobotoTypeFace);
		mNotificationsText.setTypeface(mRobotoTypeFace);
		mSetttingsTitle.setTypeface(mRobotoTypeFaceBold);

		mRateTheAppText.setOnClickListener(this);
		mReferAFriendText.setOnClickListener(this);

		mTobBarBackLayout = (RelativeLayout) findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);

		mTogglBtnNotifications = (ToggleButton) findViewById(R.id.toggleButton_notification);
		mTogglBtnNotifications.setOnCheckedChangeListener(this);

		mRadioButtonsLayout = (LinearLayout) findViewById(R.id.radio_buttons_layout);
		mOnceaDayRadio = (RadioButton) findViewById(R.id.once_a_day_radio_btn);
		mOnceaWeekRadio = (RadioButton) findViewById(R.id.once_a_week_radio_btn);

		mOnceaDayRadio.setOnCheckedChangeListener(this);
		mOnceaWeekRadio.setOnCheckedChangeListener(this);

		mOnceaDayRadio.setTypeface(mRobotoTypeFace);
		mOnceaWeekRadio.setTypeface(mRobotoTypeFace);

		// The listeners are already attached above, so these setChecked calls can run
		// onCheckedChanged and write the same keys back. If both stored frequency flags are true,
		// the weekly branch runs second and wins.
		if (mNotificationFlag) {
			mTogglBtnNotifications.setChecked(true);
			mRadioButtonsLayout.setVisibility(View.VISIBLE);
			if (mOnceaDayNotifcationFlag) {
				mOnceaDayRadio.setChecked(true);
				mOnceaWeekRadio.setChecked(false);
			}
			if (mOnceaWeekNotifcationFlag) {
				mOnceaDayRadio.setChecked(false);
				mOnceaWeekRadio.setChecked(true);
			}

		} else {
			mTogglBtnNotifications.setChecked(false);
			mRadioButtonsLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mRateTheAppText) {
			// Opens the custom rate-the-app dialog.
			dialog();
		}
		if (v == mReferAFriendText) {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("Refer a refer", "Button");
			FlurryAgent.logEvent("Android-SettingsScreen",
					articleParams);
			easyTracker.send(MapBuilder.createEvent("UX",
					"touch", "Android-Refer a Friend",
					null).build());

			// Shares the store link as plain text with a subject line, through a system chooser.
			Intent textShareIntent = new Intent(Intent.ACTION_SEND);
			textShareIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							getResources()										
									.getString(
											R.string.download_careesma_mobile_app_from_here));
			textShareIntent.putExtra(Intent.EXTRA_TEXT,
					AppConstants.app_market_redirecting_link);
			textShareIntent.setType("text/plain");

			Intent chooser = Intent.createChooser(textShareIntent,
					"Share via..");
			// The raw intent is checked rather than the chooser, so nothing starts when no app can
			// take text/plain.
			if (textShareIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(chooser);
			}
		}
		// Marks "servicecall" as true in the preferences and returns RESULT_OK with an empty
		// intent, the same exit path that onBackPressed takes.
		if (v == mTobBarBackLayout) {
			System.out.println("mTobBarBackLayout button click");
			SharedPreferences prefs = getSharedPreferences("",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("servicecall", true);
			editor.commit();
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();

			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}

	}

	/**
	 * Builds a dialog with no title that spans the screen width. Yes logs to Flurry and Google
	 * Analytics and then opens the store link, while No only logs to Flurry. Both close the
	 * dialog.
	 */
	private void dialog() {
		final Dialog dialog = new Dialog(SettingsActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_rate_the_app);

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView yesTV = (TextView) dialog.findViewById(R.id.yes_textview_dialog);
		yesTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("Rate the app", "YES");
				FlurryAgent.logEvent("Android-SettingsScreen",
						articleParams);

				easyTracker.send(MapBuilder.createEvent(
						"UX", "touch",
						"Android-Rate the App", null).build());

				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse(AppConstants.app_market_redirecting_link));
				Intent chooser = Intent.createChooser(intent, "");
				// As with sharing, the chooser starts only if some activity can view the store
				// link.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(chooser);
				}
			}
		});
		TextView noTV = (TextView) dialog.findViewById(R.id.no_textview_dialog);
		noTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("Rate the app", "NO");
				FlurryAgent.logEvent("Android-SettingsScreen",
						articleParams);
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Performs the same exit as the back-layout click: sets the "servicecall" flag, sets the
	 * result, finishes and applies the slide-out animation.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences prefs = getSharedPreferences("",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("servicecall", true);
		editor.commit();
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();

		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		super.onBackPressed();
	}

	/**
	 * The two radio buttons are kept exclusive here in code: checking one unchecks the other, and
	 * that uncheck runs this method again for the other button, storing false for it. For example,
	 * tapping weekly while daily is on stores weekly=true, then daily=false from the nested call.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == mTogglBtnNotifications) {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("Notifications", "Button Click");
			FlurryAgent.logEvent("Android-SettingsScreen",
					articleParams);
			if (isChecked) {
				mEditor.putBoolean("flagNotification", true);
				mRadioButtonsLayout.setVisibility(View.VISIBLE);
				// Turning notifications on always resets the frequency to daily, which through the
				// daily branch also stores weekly as false.
				mOnceaDayRadio.setChecked(true);
				mEditor.putBoolean("flagNotificationOnceaDay", true);
				mEditor.commit();
			} else {
				mEditor.putBoolean("flagNotification", false);
				// Only the master flag is cleared, and the stored frequency flags are kept.
				mRadioButtonsLayout.setVisibility(View.GONE);
			}

			mEditor.commit();
		}
		if (buttonView == mOnceaDayRadio) {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("Notifications", "Once a day");
			FlurryAgent.logEvent("Android-SettingsScreen",
					articleParams);
			if (isChecked) {
				mEditor.putBoolean("flagNotificationOnceaDay", true);
				mOnceaWeekRadio.setChecked(false);
			} else {
				mEditor.putBoolean("flagNotificationOnceaDay", false);
			}
			mEditor.commit();
		}

		if (buttonView == mOnceaWeekRadio) {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("Notifications", "Once a week");
			FlurryAgent.logEvent("Android-SettingsScreen",
					articleParams);
			if (isChecked) {
				mEditor.putBoolean("flagNotificationOnceaWeek", true);
				mOnceaDayRadio.setChecked(false);
			} else {
				mEditor.putBoolean("flagNotificationOnceaWeek", false);
			}
			mEditor.commit();
		}
	}

	/**
	 * Re-reads the preferences rather than the widgets, so the values committed by
	 * onCheckedChanged decide what gets reported.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

		mNotificationFlag = mSharedPref.getBoolean("flagNotification",
				mNotificationFlag);
		mOnceaDayNotifcationFlag = mSharedPref.getBoolean(
				"flagNotificationOnceaDay", mOnceaDayNotifcationFlag);
		mOnceaWeekNotifcationFlag = mSharedPref.getBoolean(
				"flagNotificationOnceaWeek", mOnceaWeekNotifcationFlag);

		// Period is 1 for daily, 7 for weekly and 0 when off. If notifications are on but neither
		// frequency flag is true, the field keeps its previous value, starting at 1.
		if (mNotificationFlag) {
			notificationStatusStr = "yes";
			if (mOnceaDayNotifcationFlag) {
				notificationPeriod = 1;
			}
			if (mOnceaWeekNotifcationFlag) {
				notificationPeriod = 7;
			}
		} else {
			notificationStatusStr = "no";
			notificationPeriod = 0;
		}

		// The request is started from onStop, so it runs each time the screen leaves view, not
		// only when a setting changes.
		sendNotificationSettings();

	}

	/**
	 * Written by onStop and read by GetNotificationResult when its request URL is built.
	 */
	int notificationPeriod = 1;
	String notificationStatusStr = "yes";
	int mNoofScreens = 1;
	boolean mFistTimeLaunch = true;

	/**
	 * Sends nothing when there is no active network or it is not connected.
	 */
	private void sendNotificationSettings() {
		ConnectivityManager conMgr = (ConnectivityManager) SettingsActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {

			new GetNotificationResult().execute();
		}
	}

	/**
	 * Sends the notification settings as a single HTTP GET. Errors are printed or swallowed, and
	 * the response is only logged, so the screen gets no result back.
	 */
	public class GetNotificationResult extends AsyncTask<String, String, String> {
		ProgressDialog dialog;
		URL url = null;
		String responce = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				// The values are encoded into the query string, using whatever SplashActivity and
				// AppConstants hold at the moment the request runs.
				String url1 = AppConstants.Base_url_adduser
						+ "api_key=YOUR_API_KEY&"
						+ "&Device_Id=" + Uri.encode(SplashActivity.did)
						+ "&Device_token=" + Uri.encode(AppConstants.Devicetoken)
						+ "&Device_type=Android"
						+ "&email_address=" + Uri.encode(SplashActivity.email)
						+ "&notify_period=" + notificationPeriod
						+ "&allow_type=" + notificationStatusStr;

				// The client is shut down after the request, whether or not the request threw.
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url1);

				ResponseHandler<String> handler = new BasicResponseHandler();
				try {
					responce = httpClient.execute(httpGet, handler);
					System.out.println(" response " + responce);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				httpClient.getConnectionManager().shutdown();

			} catch (Exception e) {
			}
			Log.d("Responce", "" + responce);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds an identifier from the first source available: the telephony device id, then
	 * ANDROID_ID, then the hardware serial on SDK levels above Froyo. A two-digit prefix records
	 * which one was used, so with no telephony id and an ANDROID_ID of "abc" the result is
	 * "02abc". It returns null when all three are null.
	 */
	public static String getDeviceId(Context ctx) {
		final TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, androidId, serial;
		tmDevice = tm.getDeviceId();
		androidId = android.provider.Settings.Secure.getString(
				ctx.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			serial = android.os.Build.SERIAL;
		} else {
			serial = null;
		}
		String did = null;
		if (tmDevice != null) {
			did = "01" + tmDevice;

		} else if (androidId != null) {
			did = "02" + androidId;

		} else if (serial != null) {
			did = "03" + serial;

		} else {
			System.out.println("tmDevice " + tmDevice);
			System.out.println("androidId " + androidId);
			System.out.println("serial " + serial);
		}
		return did;
	}

	/**
	 * Returns the name of the first Google account, or null when the device has none.
	 */
	String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			System.out.println("accounrt name is " + account.name);
			return account.name;
		}
	}

	/**
	 * Picks index 0 of whatever order AccountManager returns for the "com.google" type.
	 */
	Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}

}
