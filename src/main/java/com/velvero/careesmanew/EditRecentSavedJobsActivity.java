/*
 * Lists the recent job searches stored in the local database, newest first, lets the user swipe a
 * row away to delete it, and re-runs a tapped search against the remote job feed.
 * getDBRecentSearches rebuilds the list, adapter and swipe handler from the database, both on
 * creation and whenever a child screen returns RESULT_OK. onItemClick stores the row's title and
 * city in fields, builds the feed URL and passes it to loadData, which starts GetSearchData only
 * when a network is connected. The task's onPostExecute reads those same fields when it opens
 * SearchResultsActivity, so a second tap before the first download finishes replaces the title and
 * location sent along.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.adapterclasses.Recent_Search_Edit_List_Adapter;
import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.swipedelete.SwipeDismissListViewTouchListener;
import com.velvero.careesma.utils.AppConstants;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EditRecentSavedJobsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	
	/**
	 * Each use of this helper opens the database, runs one query or delete and closes it again, so
	 * no connection stays open between calls.
	 */
	CareesmaDataBase mCareesmaDataBase=null;
	private RelativeLayout mTobBarBackLayout;
	FrameLayout ersj_text_layout;
	private ListView sj_list;
	/**
	 * After the reversal in getDBRecentSearches, positions in this list match adapter rows one to
	 * one, which onItemClick and the swipe callback rely on.
	 */
	private ArrayList<Recent_List_Bean> mRecentArrayList=new ArrayList<Recent_List_Bean>();
	private ImageView mMyJobs_Image;
	Recent_Search_Edit_List_Adapter mAdapter;
	ProgressDialog mProgressDialog;
	
	GetSearchData mGetSearchData;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	private TextView savedcount_Text,home_recent_text;
	
	/**
	 * Both values are only defaults here; onCreate replaces them with the stored values when those
	 * keys exist.
	 */
	int mNoofScreens=1;
	boolean mFistTimeLaunch=true;
	Typeface fontBold,fontNormal;
		
	EasyTracker easyTracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		System.gc();

		setContentView(R.layout.activity_edit_save_recent_jobs);
		
		// Screen-view reporting goes to three analytics SDKs; the Flurry session itself is opened
		// in onStart and closed in onStop.
		easyTracker= EasyTracker.getInstance(EditRecentSavedJobsActivity.this);
		easyTracker.set("&cd", "Android- RecentSearches");
		easyTracker.send(MapBuilder.createAppView().build()); 

		comScore.setAppName("Careesma");	
		comScore.setLabel("Android","RecentSearches-Screen");

		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(EditRecentSavedJobsActivity.this, AppConstants.FlurryApiKey);
		
		mMyJobs_Image=(ImageView) findViewById(R.id.ersj_myjobs_logo);
		mMyJobs_Image.setOnClickListener(this);
		
		

		mCareesmaDataBase=new CareesmaDataBase(EditRecentSavedJobsActivity.this);
		
		mTobBarBackLayout=(RelativeLayout) findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);

		ersj_text_layout=(FrameLayout)findViewById(R.id.ersj_text_layout);

		savedcount_Text=(TextView)findViewById(R.id.recentsearch_save_titleText);
		home_recent_text=(TextView)findViewById(R.id.home_recent_text);
		
		fontNormal=Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
		fontBold=Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		
		savedcount_Text.setTypeface(fontNormal);
		home_recent_text.setTypeface(fontNormal);
		savedcount_Text.setVisibility(View.VISIBLE);
		
		sj_list =(ListView)findViewById(R.id.ersj_list);
		sj_list.setOnItemClickListener(this);
		// Must follow the lookups of sj_list and home_recent_text, because it sets the adapter on
		// the first and may write the empty message into the second.
		getDBRecentSearches();

		mSharedPref = getSharedPreferences("", Context.MODE_PRIVATE);
		mEditor = mSharedPref.edit();

		// FirstTimeLaunchKey defaults to true, so each creation bumps NoofScreenKey while it stays
		// true. The rate dialog shows when the value read is 5: the first creation reads the
		// default 1 and stores 2, so the fifth creation reads 5 and stores 6.
		mFistTimeLaunch=mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);

		if(mFistTimeLaunch)
		{
			mNoofScreens=mSharedPref.getInt("NoofScreenKey",mNoofScreens);
			mEditor.putInt("NoofScreenKey",mNoofScreens+1).commit();
			if(mNoofScreens==5)
				RateApp.showRateDialog(EditRecentSavedJobsActivity.this, getSharedPreferences("apprater", Context.MODE_PRIVATE).edit());
		}




	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setContinueSessionMillis(10000);		
		FlurryAgent.onStartSession(EditRecentSavedJobsActivity.this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android- RecentSearches Screen");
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("editrecent onactivity result");
		// Only RESULT_OK reloads, so a child screen must return it for deletions or changes it
		// made to show up here.
		if(resultCode==Activity.RESULT_OK)
		{
			System.out.println("editrecent resultok");
			getDBRecentSearches();  		
		}

	}
	/**
	 * Reads four columns per row (title, city, id, new-jobs count) into a new list, reverses it,
	 * then builds a new adapter and a new swipe handler each time it runs. With no rows, only the
	 * empty-state text is set and the list view's current adapter is left in place.
	 */
	private void getDBRecentSearches() {

		// The list is replaced, not cleared, so an adapter built earlier keeps its old list until
		// the new adapter below is set.
		mRecentArrayList=null;
		mRecentArrayList=new ArrayList<Recent_List_Bean>();

		mCareesmaDataBase.OpenDataBase();
		Cursor c=mCareesmaDataBase.get_RECENT_SAVE_SEARCH_DATA();

		if(c.getCount()!= 0)
		{
			System.out.println("edit recent   saved  count is "+c.getCount());

			if (c.moveToFirst()) {     

				do {  	    	
					Recent_List_Bean mBean=new Recent_List_Bean();
					mBean.setRecent_Job_Title(c.getString(0));
					mBean.setRecent_Job_City(c.getString(1));
					mBean.setRecent_Job_ID(c.getString(2));
					mBean.setRecent_Job_Newjobs(c.getString(3));
					mRecentArrayList.add(mBean);		
		        } while (c.moveToNext()); 
				
			}
				
		}
		else
		{

			home_recent_text.setText("No Recent Searches");

		}

		// Closing the cursor before the database keeps the cursor from outliving the connection it
		// reads from.
		c.close();
		mCareesmaDataBase.CloseDataBase();
		


		if(mRecentArrayList!=null)
		{
			if(mRecentArrayList.size()>0)
			{
				System.out.println("edit recent   saved  size  is "+mRecentArrayList.size());
				// The cursor order is flipped for display: rows A, B, C come out as C, B, A.
				Collections.reverse(mRecentArrayList);
				mAdapter=new Recent_Search_Edit_List_Adapter(EditRecentSavedJobsActivity.this, mRecentArrayList);
				sj_list.setAdapter(mAdapter);
				SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(
						sj_list,
						new SwipeDismissListViewTouchListener.OnDismissCallback() {
							@Override
							public void onDismiss(ListView listView, int[] reverseSortedPositions) {

								for (int position : reverseSortedPositions) {

									for(int i=0;i<mRecentArrayList.size();i++)
									{
										if(i==position)
										{
											mCareesmaDataBase.OpenDataBase();
	            	                        mCareesmaDataBase.delete_recent_JOb(mRecentArrayList.get(position).getRecent_Job_Title(),mRecentArrayList.get(position).getRecent_Job_City());

	            	                        mCareesmaDataBase.CloseDataBase();
	            	                        mAdapter.remove(mAdapter.getItem(position), position);
										}
									}



								}

								// Reloads from the database after the deletes, which replaces
								// mAdapter with a new adapter, so the notify call below runs on
								// that new one.
								getDBRecentSearches();

								mAdapter.notifyDataSetChanged();
							}

						});
				// The same helper is set as both the touch listener and the source of the scroll
				// listener, so it receives both touch and scroll events.
				sj_list.setOnTouchListener(touchListener);
				sj_list.setOnScrollListener(touchListener.makeScrollListener());

			}
			else
			{

				home_recent_text.setText("No Recent Searches");

			}
		}
		else
		{
			home_recent_text.setText("No Recent Searches");

		}



	}

	@Override
	public void onBackPressed() {

		// Sets "servicecall" before returning RESULT_OK, so the caller can refresh. The
		// back-button handler in onClick writes the same flag and cancels the search too.
		if(mGetSearchData!=null) mGetSearchData.cancel(true);
		SharedPreferences prefs =getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("servicecall",true);
		editor.commit();
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();

		// Called after finish so the closing slide (left in, right out) mirrors the right-in,
		// left-out animation used to open screens from here.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);        
		super.onBackPressed();
	}
	/**
	 * Set by onItemClick and read later by GetSearchData.onPostExecute, so they hold whichever row
	 * was tapped last.
	 */
	String job_title,location;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{



		if(parent==sj_list)
		{
			if(mRecentArrayList!=null)
			{
				if(mRecentArrayList.size()>0)
				{
					System.out.println("first_list click");
					// The loop only finds the index equal to position; at most one row matches, so
					// at most one request is sent per tap.
					for(int i=0;i<mRecentArrayList.size();i++)
					{
						if(i==position)
						{

							sj_list.setItemChecked(i, true);

							job_title=mRecentArrayList.get(i).getRecent_Job_Title();
							location=mRecentArrayList.get(i).getRecent_Job_City();

							// Title and location are encoded, so reserved characters such as "&"
							// stay inside their values.
							String url=AppConstants.Base_url_search_feed+"api_key=YOUR_API_KEY"+"&page=0"+"&location="+Uri.encode(location)+"&job_title="+Uri.encode(job_title);

							// Uri.encode already turns spaces in the title and location into %20,
							// so this only changes spaces left elsewhere in the string, such as in
							// the base feed URL.
							url = url.replaceAll(" ", "%20");

							loadData(url);
						}


					}
				}

			}
		}
	}

	private void loadData(String url) {

		// All three network checks must pass; otherwise no task is created and only the error
		// dialog appears.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {



			// An AsyncTask runs only once, so each search needs a new instance; the field keeps it
			// so the back handlers can cancel it.
			mGetSearchData=new GetSearchData();

			mGetSearchData.execute(url);


			
				
		}
		else
		{
		
			showErrorDialog("No Internet Connection");
		}

	}

	/**
	 * Downloads the feed named by params[0] in the background. The body is kept in the response
	 * field, which onPostExecute reads instead of its result argument; the two hold the same
	 * value.
	 */
	public class GetSearchData extends  AsyncTask<String, String, String>
	{
		URL url=null;
		String response;
		@Override
		protected void onPreExecute() {

			mProgressDialog = ProgressDialog.show(EditRecentSavedJobsActivity.this,
					"", "Loading. Please Wait....");
			// Dismissing the progress dialog does not cancel the task, so the request keeps
			// running and its result can still open the results screen.
			mProgressDialog.setCancelable(true);

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				url = new URL(params[0]);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			System.out.println("url.toString is "+url.toString());
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url.toString());
			ResponseHandler<String> handler = new BasicResponseHandler();
			try {
				// BasicResponseHandler returns the body only for a status below 300 and throws for
				// higher ones. In that case, and on any I/O error, response stays null and
				// onPostExecute shows "No Data".
				response=httpClient.execute(httpGet, handler);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A new client is made for each request, so its connections are released here after
			// each call.
			httpClient.getConnectionManager().shutdown();
			System.out.println("response  is "+response);

			return response;
		}
		@Override
		protected void onPostExecute(String result) {

			if(response!=null)
			{
				try
				{
					// A cheap substring test comes first; the dialog shows only when the parsed
					// object really has an errormsg key. Text that contains the word without that
					// key shows nothing.
					if ( response.contains("errormsg"))
					{
						JSONObject object =new JSONObject(response);
						if(object.has("errormsg"))
							showErrorDialog("No Jobs available in current city.Choose another city");

					}

					else
					{
						Object json;

						// nextValue can also return a string, number or boolean; those values fall
						// through with no dialog and no new screen. Text that cannot be parsed
						// throws, and the catch below shows "No Data".
						json = new JSONTokener(response).nextValue();
						if (json instanceof JSONArray || json instanceof JSONObject)
						{
							// The feed, a bare array or a {"count","searchjob"} object, goes to
							// SearchResultsActivity as a string together with
							// the title and location from the last tapped row. Request code 100
							// brings a RESULT_OK back to onActivityResult, which reloads the list.
							Intent i=new Intent(EditRecentSavedJobsActivity.this,SearchResultsActivity.class);
							i.putExtra("jsonarray", json.toString());
							i.putExtra("jobtitle",job_title);
							i.putExtra("location",location);
							  	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			                    {
									Bundle bndlanimation =ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.right_in,R.anim.left_out).toBundle();
									startActivityForResult(i, 100,bndlanimation); 
			                    }
						    	else
						    	{
									startActivityForResult(i, 100); 
						         }	


						}

					}
				}
				catch(Exception e)
				{
					showErrorDialog("No Data");
				}

			}
			else
			{

				showErrorDialog("No Data");

			}

			// When the task is cancelled, AsyncTask calls onCancelled instead of this method,
			// which is why the back-button branch of onClick dismisses the progress dialog itself.
			mProgressDialog.dismiss();


			super.onPostExecute(result);
		}





	}
	/**
	 * Shows msg in a dialog with a bold, centered, white custom title and a single OK button that
	 * closes it.
	 */
	public void showErrorDialog(String msg)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(EditRecentSavedJobsActivity.this);
		builder.setCancelable(true);
		TextView myMsg = new TextView(EditRecentSavedJobsActivity.this);
		myMsg.setText("Careesma");
		myMsg.setTypeface(fontBold);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		// getDimension returns pixels, so setTextSize is told the value is in pixels.
		int dp = (int)EditRecentSavedJobsActivity.this.getResources().getDimension(R.dimen.mediumtextsize);
		myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
		myMsg.setTextColor(Color.WHITE);
		builder.setCustomTitle(myMsg);

		builder.setMessage(msg);

		builder.setInverseBackgroundForced(true);

		builder.setPositiveButton( "OK",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				dialog.dismiss();		
			}
		});


		AlertDialog alert = builder.create();

		alert.show();


		// The message view is looked up only after show, because the dialog's built-in views are
		// created then.
		TextView messageText = (TextView)alert.findViewById(android.R.id.message);
		messageText.setTypeface(fontNormal);
	    messageText.setGravity(Gravity.CENTER);
				}
	@Override
	public void onClick(View v) {

		// Stops an unfinished search, closes its progress dialog, then leaves with RESULT_OK and
		// the "servicecall" flag set, like onBackPressed.
		if(v==mTobBarBackLayout)
		{

			if(mGetSearchData!=null)
			{
				if(mGetSearchData.getStatus()!= AsyncTask.Status.FINISHED)
				{
					mGetSearchData.cancel(true);
				}	
			}


			if(mProgressDialog!=null)
				if (mProgressDialog.isShowing()) 
					mProgressDialog.dismiss();


			SharedPreferences prefs =getSharedPreferences("", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("servicecall",true);
			editor.commit();
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);        
		}
		if(v==mMyJobs_Image)
		{

			// Opens SavedJobsActivity only when at least one saved job exists. Request code 100
			// routes its RESULT_OK to the same list reload in onActivityResult.
			if(getDBSAVEDJobs()==0)
			{

				showErrorDialog("No Jobs Saved");
			}
			else
			{
				Intent i=new Intent(EditRecentSavedJobsActivity.this,SavedJobsActivity.class);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	            {
					Bundle bndlanimation =
						ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.right_in,R.anim.left_out).toBundle();
					startActivityForResult(i, 100,bndlanimation); 
	            }
		    	else
		    	{
					startActivityForResult(i, 100); 
		         }	
			}

		}
	}
		

	/**
	 * Returns the number of rows from the saved-jobs query, or 0 when the query returns none.
	 */
	private int getDBSAVEDJobs() {

		int count=0;
		mCareesmaDataBase.OpenDataBase();
		Cursor c=mCareesmaDataBase.get_SAVED_DATA();

		if(c!=null && c.getCount()!=0)
		{
			count=c.getCount();
		}
		c.close();
		mCareesmaDataBase.CloseDataBase();

		return count;

	}
	@Override

	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Closes the Flurry session opened in onStart. Because of the 10-second continue setting
		// there, a restart within that time continues the same session.
		FlurryAgent.onEndSession(EditRecentSavedJobsActivity.this);
	}
}
