/*
 * Shows the jobs saved in the local database as a list, lets the user open one, and lets the user
 * swipe one away to delete it. getDBSAVEDJobs reads every saved row into the static
 * mSavedArrayList, reverses it, and binds a new adapter with a swipe-to-dismiss listener. It runs
 * in onCreate, when a detail screen returns RESULT_OK, and after each swipe. Tapping a row opens
 * DetailActivity with the row's position and the type "Saved". Leaving by the back key or the top
 * bar sets a "servicecall" flag and returns RESULT_OK. Lifecycle methods report to Google
 * Analytics, comScore and Flurry.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.adapterclasses.SavedJobs_Adapter;
import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.swipedelete.SwipeDismissListViewTouchListener;
import com.velvero.careesma.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;

public class SavedJobsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ListView sj_list;
	/**
	 * Being static, this list outlives any one instance. getDBSAVEDJobs replaces it with a fresh
	 * list on every reload.
	 */
	public static ArrayList<Recent_List_Bean> mSavedArrayList = new ArrayList<Recent_List_Bean>();
	SavedJobs_Adapter mAdapter;
	CareesmaDataBase mCareesmaDataBase = null;
	private TextView savedcount_Text;
	private TextView home_recent_text;
	Typeface fontNormal, fontBold;
	private RelativeLayout mTobBarBackLayout;
	FrameLayout ersj_text_layout;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	/**
	 * These defaults are used when the preferences hold no stored value yet.
	 */
	int mNoofScreens = 1;
	boolean mFistTimeLaunch = true;
	
	EasyTracker easyTracker;  //google analytics

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.activity_savejobs);
		
		
		
		easyTracker = EasyTracker.getInstance(this);    //Google Analytics Tracking code
		easyTracker.set("&cd", "Android-SavedJobs");
		easyTracker.send(MapBuilder
				.createAppView()
                .build());
		
		//comscore tracking
		comScore.setAppName("Careesma"); 
		comScore.setLabel("Android", "SavedJobs-Screen");
		
		
		
		
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, AppConstants.FlurryApiKey);
		
		
		mTobBarBackLayout = (RelativeLayout) findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);
		mCareesmaDataBase = new CareesmaDataBase(SavedJobsActivity.this);
		savedcount_Text = (TextView) findViewById(R.id.save_titleText);

		home_recent_text = (TextView) findViewById(R.id.home_recent_text);
	
		fontNormal = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		fontBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		
		home_recent_text.setTypeface(fontNormal);
		savedcount_Text.setTypeface(fontNormal);

		ersj_text_layout = (FrameLayout) findViewById(R.id.ersj_text_layout);
		sj_list = (ListView) findViewById(R.id.sj_list);
		sj_list.setOnItemClickListener(SavedJobsActivity.this);

		getDBSAVEDJobs();
		
		// The screen count lives in a file whose name is the empty string; the rate dialog's
		// choices go to the "apprater" file used by RateApp.app_launched.
		mSharedPref = SavedJobsActivity.this.getSharedPreferences("", Context.MODE_PRIVATE);
		mEditor = mSharedPref.edit();
		// "FirstTimeLaunchKey" is read but never written in this class, so counting goes on while
		// the key is missing or true.
		mFistTimeLaunch =  mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if(mFistTimeLaunch){
			mNoofScreens =  mSharedPref.getInt("NoofScreenKey", mNoofScreens);
			// The stored count is raised before the check. It starts at 1, so the open that reads
			// 5 is the fifth one. Later opens read 6, 7 and so on, so the dialog does not appear
			// from here again.
			mEditor.putInt("NoofScreenKey", mNoofScreens+1).commit();
			if(mNoofScreens == 5){
				// The editor is opened on "apprater", so the dialog's buttons change the same keys
				// that RateApp.app_launched reads.
				RateApp.showRateDialog(this, getSharedPreferences("apprater", Context.MODE_PRIVATE).edit());
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session may continue if the screen comes back within 10000 ms. onStop ends
		// it.
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-SavedJobsScreen");
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("save onactivity result");
		// requestCode is not checked, so any child returning RESULT_OK triggers a reload from the
		// database.
		if (resultCode == RESULT_OK) {
			System.out.println("save resultok");
			getDBSAVEDJobs();
		}
	}

	/**
	 * The method opens the database before the query and closes the cursor before closing the
	 * database. Cursor columns 0 to 14 are mapped to the bean fields in the order get_SAVED_DATA
	 * returns them.
	 */
	private void getDBSAVEDJobs() {
		mSavedArrayList = null;
		mSavedArrayList = new ArrayList<Recent_List_Bean>();
		mCareesmaDataBase.OpenDataBase();
		Cursor c = mCareesmaDataBase.get_SAVED_DATA();
		// With no rows, the list stays empty, so the size check further down goes to the "No Saved
		// Jobs" branch as well.
		if(c.getCount() != 0){
			System.out.println("saved    saved  count is "
					+ c.getCount());
			if (c.moveToFirst()) {
				do {
					Recent_List_Bean mBean = new Recent_List_Bean();
					mBean.setRecent_Job_ID(c.getString(0));
					mBean.setRecent_Job_Title(c.getString(1));
					mBean.setRecent_Job_City(c.getString(2));
					mBean.setRecent_Job_Companyname(c.getString(3));
					mBean.setRecent_Job_url(c.getString(4));
	
					mBean.setRecent_Job_update(c.getString(5));
					mBean.setRecent_Job_summary(c.getString(6));
					mBean.setRecent_Job_experience(c.getString(7));
					mBean.setRecent_Job_vacaniceis(c.getString(8));
					mBean.setRecent_Job_sal_minimum(c.getString(9));
					mBean.setRecent_Job_sal_maximum(c.getString(10));
					mBean.setRecent_Job_exp_name(c.getString(11));
					mBean.setRecent_Job_edu_name(c.getString(12));
					mBean.setRecent_Job_ctype_name(c.getString(13));
					mBean.setRecent_Job_working_shift(c.getString(14));
	
					mSavedArrayList.add(mBean);
					
				} while (c.moveToNext());
			}
		}else{
			// With no job left the old adapter is taken away, so its rows leave the screen.
			home_recent_text.setText("No Saved Jobs");
			sj_list.setAdapter(null);
		}
			
			c.close();
			mCareesmaDataBase.CloseDataBase();
	
			if(mSavedArrayList != null){
			if (mSavedArrayList.size() > 0) {
	
				// The list is reversed so the cursor's last row is shown at the top. List
				// positions, adapter positions and the "clickposition" extra all follow this
				// reversed order.
				Collections.reverse(mSavedArrayList);
				mAdapter = new SavedJobs_Adapter(SavedJobsActivity.this, mSavedArrayList);
				sj_list.setAdapter(mAdapter);
				sj_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				// swipe
				SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(
						sj_list,
						new SwipeDismissListViewTouchListener.OnDismissCallback() {
							@Override
							public void onDismiss(ListView listView, int[] reverseSortedPositions) {
								// Each dismissed position deletes the job at that index by its id,
								// then removes it from the adapter. The inner loop acts only when
								// i equals position, so a position past the end of the list is
								// ignored. For example, with three jobs, swiping row 1 deletes the
								// second job shown, and the reload then shows two.
								for (int position : reverseSortedPositions) {

									if (mSavedArrayList != null) {
										if (mSavedArrayList.size() > 0) {

											for (int i = 0; i < mSavedArrayList.size(); i++) {
												if (i == position) {
													// The shared AppConstants.listrefreshflag is raised
													// whenever a saved job is deleted here.
													AppConstants.listrefreshflag = true;
													mCareesmaDataBase.OpenDataBase();
													mCareesmaDataBase.delete_Saved_JOb(mSavedArrayList
																	.get(position).getRecent_Job_ID());
													mCareesmaDataBase.CloseDataBase();
													
													mAdapter.remove(mAdapter.getItem(position), position);
												}
											}
										}
									}
								}
								// The reload rebuilds the list from the database. If the last job
								// was removed, it sets a null adapter, and mAdapter still points
								// to the old one, which is what the next line notifies.
								getDBSAVEDJobs();
								mAdapter.notifyDataSetChanged();

							}
						});
				sj_list.setOnTouchListener(touchListener);
				// Setting this scroll listener is required to ensure that during ListView scrolling,
				// we don't look for swipes.
				sj_list.setOnScrollListener(touchListener.makeScrollListener());
			} else {
				home_recent_text.setText("No Saved Jobs");
	
			}
			
		}else{
			home_recent_text.setText("No Saved Jobs");
		}

	}
	

	@Override
	public void onBackPressed() {
		// The "servicecall" flag goes to the same preferences file as the screen count.
		SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("servicecall", true); 
		editor.commit();
		
		Intent intent = new Intent();
		// Both exit paths return RESULT_OK to the caller.
		setResult(RESULT_OK, intent);
		super.onBackPressed();

		// The slide-out animation is set right after super.onBackPressed finishes the activity.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (parent == sj_list) {
			if (mSavedArrayList != null) {
				if (mSavedArrayList.size() > 0) {
					System.out.println("first_list click");

					// This loop only matches the tapped position, so a position at or past the
					// list size starts nothing.
					for (int i = 0; i < mSavedArrayList.size(); i++) {
						if (i == position) {
							sj_list.setItemChecked(i, true);
							Intent intent = new Intent(SavedJobsActivity.this,
									DetailActivity.class);
							intent.putExtra("clickposition", i);
							intent.putExtra("type", "Saved");
							// ActivityOptions.makeCustomAnimation needs API 16 (JELLY_BEAN). Older
							// devices start the detail screen without the animation bundle.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								Bundle bndlanimation = ActivityOptions
										.makeCustomAnimation(
												getApplicationContext(),
												R.anim.right_in, R.anim.left_out)
										.toBundle();
								// Request code 100 brings the result back to onActivityResult,
								// which reloads the list.
								startActivityForResult(intent, 100,
										bndlanimation);
							} else {

								startActivityForResult(intent, 100);
							}

						}
					}
				}

			}
		}
		
		
	}

	@Override
	public void onClick(View v) {
		if (v == mTobBarBackLayout) {
			System.out.println("mTobBarBackLayout button click");

			SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("servicecall", true); 
			editor.commit();
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// This ends the Flurry session started in onStart.
		FlurryAgent.onEndSession(this);

	}

}
