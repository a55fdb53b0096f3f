/*
 * Runs the launch and search screen. onCreate counts launches for the rate prompt, stores the
 * device id and first Google account email in static fields, binds the views and shows the recent
 * searches from the local database. When online, it also starts two background fetches: one
 * replaces the refine filter table and one updates each recent search's new-job count. A search,
 * from the button or a tapped recent row, sets job_title and location and runs GetSearchData. On a
 * usable reply, GetSearchData saves that search as the newest recent entry and opens the results
 * screen. Screens opened with request code 100 come back through onActivityResult, which reloads
 * the list only when the "servicecall" flag is set.
 */
package com.velvero.careesmanew;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.adapterclasses.Recent_Search_List_Adapter;
import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.utils.AppConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Launcher and search screen. It counts the launch for the rate prompt, keeps the device id and
 * account email for the notification settings, refreshes the refine filter table, searches by job
 * title and location, and lists the recent searches with their new-job counts.
 */
public class SplashActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** Read by SettingsActivity when it sends the notification settings. */
	public static String did, email;

	/**
	 * Created once in onCreate; each database step below opens it and closes it again around its
	 * own work.
	 */
	CareesmaDataBase mCareesmaDataBase = null;
	private EditText mJobTitleEdit, mLocationEdit;
	private Button mSearchButton;
	private TextView mMyJobsText, mEditRecentText, mSettingsText, mAboutText, home_recent_text;
	private ListView mRecentList;
	/**
	 * Replaced by a new list on every getDBRecentSearches, newest first, and given to the adapter,
	 * so a list position is also an index into this list for onItemClick.
	 */
	private ArrayList<Recent_List_Bean> mRecentArrayList = new ArrayList<Recent_List_Bean>();
	ProgressDialog mProgressDialog;
	Typeface fontBold, fontNormal;
	EasyTracker easyTracker;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	/**
	 * Launch count read from "NoofScreenKey"; it defaults to 1 when nothing has been stored yet.
	 */
	int mNoofScreens = 1;
	/**
	 * While the stored "FirstTimeLaunchKey" is true, each launch advances the counter; when it is
	 * false, the counter and the rate prompt are skipped.
	 */
	boolean mFistTimeLaunch = true;
	/**
	 * Set just before search() and read again in GetSearchData.onPostExecute, so the saved recent
	 * entry matches the last search started.
	 */
	String job_title, location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The screen name is set on the tracker before the app view is sent, so the hit carries
		// it.
		easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Android-Home");
		easyTracker.send(MapBuilder.createAppView().build());
		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "Home-Screen");
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, AppConstants.FlurryApiKey);

		RateApp.app_launched(this);
		mSharedPref = getSharedPreferences("", Context.MODE_PRIVATE);
		mEditor = mSharedPref.edit();
		// Launch trace: the first launch reads the default 1 and stores 2; the fifth reads 5,
		// stores 6 and shows the rate dialog; later launches read 6 or more and skip it.
		mFistTimeLaunch = mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if (mFistTimeLaunch) {
			mNoofScreens = mSharedPref.getInt("NoofScreenKey", mNoofScreens);
			mEditor.putInt("NoofScreenKey", mNoofScreens + 1).commit();
			if (mNoofScreens == 5) {
				RateApp.showRateDialog(this, getSharedPreferences("apprater", Context.MODE_PRIVATE).edit());
			}
		}

		did = SettingsActivity.getDeviceId(this);
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		// Null when the device has no account of type com.google.
		email = accounts.length > 0 ? accounts[0].name : null;

		fontNormal = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		fontBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		mJobTitleEdit = (EditText) findViewById(R.id.home_jobtitle_edittext);
		mLocationEdit = (EditText) findViewById(R.id.home_location_edittext);
		mSearchButton = (Button) findViewById(R.id.home_search_button);
		mMyJobsText = (TextView) findViewById(R.id.home_myjobs_text);
		mEditRecentText = (TextView) findViewById(R.id.home_edit_recent_text);
		mSettingsText = (TextView) findViewById(R.id.home_settings_text);
		mAboutText = (TextView) findViewById(R.id.home_about_text);
		home_recent_text = (TextView) findViewById(R.id.home_recent_text);
		mRecentList = (ListView) findViewById(R.id.home_recent_list);
		mJobTitleEdit.setTypeface(fontNormal);
		mLocationEdit.setTypeface(fontNormal);
		mSearchButton.setTypeface(fontBold);
		mMyJobsText.setTypeface(fontBold);
		mEditRecentText.setTypeface(fontNormal);
		mSettingsText.setTypeface(fontBold);
		mAboutText.setTypeface(fontBold);
		home_recent_text.setTypeface(fontNormal);
		mSearchButton.setOnClickListener(this);
		mMyJobsText.setOnClickListener(this);
		mEditRecentText.setOnClickListener(this);
		mSettingsText.setOnClickListener(this);
		mAboutText.setOnClickListener(this);
		mRecentList.setOnItemClickListener(this);

		// The recent list is loaded from the database before any network call, so it shows offline
		// too.
		mCareesmaDataBase = new CareesmaDataBase(this);
		getDBRecentSearches();
		if (isOnline()) {
			new GetTableData().execute(AppConstants.Base_url_table + "api_key=YOUR_API_KEY");
			// Must follow getDBRecentSearches: the task captures mRecentArrayList when it is
			// constructed and fetches counts for exactly those rows.
			new GetRecentCounts().execute();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-HomeScreen");
		FlurryAgent.onPageView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onExitForeground in onPause, so foreground time covers only resumed periods.
		comScore.onEnterForeground();
	}

	@Override
	protected void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Tracking is stopped before super.onDestroy, while the activity is still valid.
		easyTracker.activityStop(this);
		super.onDestroy();
	}

	/**
	 * The screens this one opens set "servicecall" when they close; the recent searches and their
	 * counts are then read again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flag is cleared before reloading, so a later result without a new flag does not
		// reload again; request and result codes are not looked at.
		if (mSharedPref.getBoolean("servicecall", false)) {
			mEditor.putBoolean("servicecall", false).commit();
			getDBRecentSearches();
			if (isOnline()) {
				new GetRecentCounts().execute();
			}
		}
	}

	/** Lists the stored recent searches, the newest first. */
	private void getDBRecentSearches() {
		// A new list rather than clearing the old one, so a GetRecentCounts still running keeps
		// its own unchanged list and indices.
		mRecentArrayList = new ArrayList<Recent_List_Bean>();
		mCareesmaDataBase.OpenDataBase();
		// Columns: title, location, id, new-job count, date of the search.
		Cursor c = mCareesmaDataBase.get_RECENT_SAVE_SEARCH_DATA();
		// An empty cursor leaves the list empty, and the header then reads "No Recent Searches".
		if (c.moveToFirst()) {
			do {
				Recent_List_Bean mBean = new Recent_List_Bean();
				mBean.setRecent_Job_Title(c.getString(0));
				mBean.setRecent_Job_City(c.getString(1));
				mBean.setRecent_Job_ID(c.getString(2));
				mBean.setRecent_Job_Newjobs(c.getString(3));
				mBean.setrecent_job_currentdate(c.getString(4));
				mRecentArrayList.add(mBean);
			} while (c.moveToNext());
		}
		c.close();
		mCareesmaDataBase.CloseDataBase();
		// The cursor order is reversed, so the row the query returns last is shown at the top.
		Collections.reverse(mRecentArrayList);
		home_recent_text.setText(mRecentArrayList.size() > 0 ? "Recent Searches" : "No Recent Searches");
		mRecentList.setAdapter(new Recent_Search_List_Adapter(this, mRecentArrayList));
	}

	@Override
	public void onClick(View v) {
		if (v == mSearchButton) {
			job_title = mJobTitleEdit.getText().toString().trim();
			location = mLocationEdit.getText().toString().trim();
			// Either field is enough; for example, title "" and location "Pune" searches by
			// location only, while both empty only shows the error.
			if (job_title.length() == 0 && location.length() == 0) {
				showErrorDialog("Please enter a job title or a location");
			} else {
				search();
			}
		}
		if (v == mMyJobsText) {
			// My Jobs opens only when the saved table has at least one row; the count is read and
			// the cursor closed before deciding.
			mCareesmaDataBase.OpenDataBase();
			Cursor c = mCareesmaDataBase.get_SAVED_DATA();
			int count = c.getCount();
			c.close();
			mCareesmaDataBase.CloseDataBase();
			if (count == 0) {
				showErrorDialog("No Jobs Saved");
			} else {
				openScreen(SavedJobsActivity.class);
			}
		}
		if (v == mEditRecentText) {
			openScreen(EditRecentSavedJobsActivity.class);
		}
		if (v == mSettingsText) {
			openScreen(SettingsActivity.class);
		}
		if (v == mAboutText) {
			openScreen(AboutActivity.class);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's title and city become the current search, and the search runs exactly
		// as from the button.
		job_title = mRecentArrayList.get(position).getRecent_Job_Title();
		location = mRecentArrayList.get(position).getRecent_Job_City();
		search();
	}

	private void openScreen(Class<? extends Activity> screen) {
		// Every screen opened here uses request code 100, so its return passes through
		// onActivityResult.
		Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in, R.anim.left_out).toBundle();
		startActivityForResult(new Intent(this, screen), 100, bndlanimation);
	}

	/** Fetches the first page of the search feed for job_title and location. */
	private void search() {
		if (isOnline()) {
			// Example: title "java dev" and location "Pune" give
			// "...&page=0&location=Pune&job_title=java%20dev"; Uri.encode already writes spaces as
			// %20, so replaceAll only changes spaces left in the rest of the URL.
			String url = AppConstants.Base_url_search_feed + "api_key=YOUR_API_KEY" + "&page=0" + "&location=" + Uri.encode(location) + "&job_title=" + Uri.encode(job_title);
			new GetSearchData().execute(url.replaceAll(" ", "%20"));
		} else {
			showErrorDialog("No Internet Connection");
		}
	}

	private boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Short-circuiting returns false when there is no active network before isAvailable or
		// isConnected is called.
		return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	/** Returns the body of a GET, or null when the request fails. */
	static String fetch(String url) {
		System.out.println("url.toString is " + url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// BasicResponseHandler returns the body for a 2xx status and throws
			// HttpResponseException, an IOException, for 300 and above, so any failed status also
			// yields null.
			return httpClient.execute(new HttpGet(url), new BasicResponseHandler());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public class GetSearchData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(SplashActivity.this, "", "Loading. Please Wait....");
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			return fetch(params[0]);
		}

		@Override
		protected void onPostExecute(String response) {
			mProgressDialog.dismiss();
			// Checks run in order: no body, then any body containing "errormsg", then a body that
			// must parse.
			if (response == null) {
				showErrorDialog("No Data");
			} else if (response.contains("errormsg")) {
				showErrorDialog("No Jobs available in current Search.");
			} else {
				try {
					// Only a feed that parses is kept as a recent search and shown.
					new JSONTokener(response).nextValue();
					mCareesmaDataBase.OpenDataBase();
					// Deleting before inserting keeps one row per title and location; it comes
					// back as the newest entry with count "0" and today's yyyy-MM-dd date, which
					// GetRecentCounts later sends as the date parameter.
					mCareesmaDataBase.delete_recent_JOb(job_title, location);
					mCareesmaDataBase.insert_RECENT_SAVE_SEARCH_DATA(job_title, location, "0",
							new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
					mCareesmaDataBase.CloseDataBase();
					// Reloaded before the results screen opens, so the list already shows this
					// search on return.
					getDBRecentSearches();
					Intent i = new Intent(SplashActivity.this, SearchResultsActivity.class);
					// The whole reply goes to the results screen as the "jsonarray" string extra.
					i.putExtra("jsonarray", response);
					i.putExtra("jobtitle", job_title);
					i.putExtra("location", location);
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in, R.anim.left_out).toBundle();
					startActivityForResult(i, 100, bndlanimation);
				} catch (Exception e) {
					// Any exception, from parsing or from the database, ends with the same "No
					// Data" dialog.
					showErrorDialog("No Data");
				}
			}
		}
	}

	/** Replaces the refine filter table with the rows of tables_data, when they arrive whole. */
	public class GetTableData extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return fetch(params[0]);
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				// The reply is parsed before deleteFilterTable is called, so a null or non-array
				// reply throws here and the old table stays.
				JSONArray rows = new JSONArray(response);
				mCareesmaDataBase.OpenDataBase();
				mCareesmaDataBase.deleteFilterTable();
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					mCareesmaDataBase.insert_FILTER_SEARCH_DATA(row.getString("key"), row.getString("id"),
							row.getString("name"), row.getString("sortid"));
				}
				mCareesmaDataBase.CloseDataBase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Asks how many jobs each recent search has gained since it was made, and stores the counts. */
	public class GetRecentCounts extends AsyncTask<String, String, String[]> {
		/**
		 * Captured at construction; later reloads of mRecentArrayList do not change the rows or
		 * indices this task uses.
		 */
		ArrayList<Recent_List_Bean> searches = mRecentArrayList;

		@Override
		protected String[] doInBackground(String... params) {
			// Has one slot per search; a slot stays null when its request or parse fails.
			String[] counts = new String[searches.size()];
			for (int i = 0; i < searches.size(); i++) {
				Recent_List_Bean mBean = searches.get(i);
				String url = AppConstants.Base_url_latest_job_count + "api_key=YOUR_API_KEY" + "&job_title=" + Uri.encode(mBean.getRecent_Job_Title())
						+ "&location=" + Uri.encode(mBean.getRecent_Job_City()) + "&date=" + mBean.getrecent_job_currentdate();
				try {
					// A null body makes the JSONObject constructor throw; the catch keeps that
					// count null and lets the loop go on to the next search.
					counts[i] = new JSONObject(fetch(url.replaceAll(" ", "%20"))).getString("count");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return counts;
		}

		@Override
		protected void onPostExecute(String[] counts) {
			mCareesmaDataBase.OpenDataBase();
			for (int i = 0; i < counts.length; i++) {
				// Null slots are skipped, so a failed request keeps the stored count; updates go
				// by the search's id, not its position.
				if (counts[i] != null) {
					mCareesmaDataBase.getUpdateCountINRecentSearch(searches.get(i).getRecent_Job_ID(), counts[i]);
				}
			}
			mCareesmaDataBase.CloseDataBase();
			// Reloads to show the new counts; this also builds a fresh list for any later task.
			getDBRecentSearches();
		}
	}

	public void showErrorDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
		builder.setCancelable(true);
		TextView myMsg = new TextView(SplashActivity.this);
		myMsg.setText("Careesma");
		myMsg.setTypeface(fontBold);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mediumtextsize));
		myMsg.setTextColor(Color.WHITE);
		builder.setCustomTitle(myMsg);
		builder.setMessage(msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		// The message view is looked up only after show(), because the dialog builds its content
		// then.
		TextView messageText = (TextView) alert.findViewById(android.R.id.message);
		messageText.setTypeface(fontNormal);
		messageText.setGravity(Gravity.CENTER);
	}
}
