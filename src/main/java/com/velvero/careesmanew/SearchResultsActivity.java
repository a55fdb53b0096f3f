/*
 * Shows a list of job search results handed over by the launching screen, loads further pages from
 * the search feed, opens a job's detail or the saved jobs list, and narrows the search through a
 * sliding three-pane refine panel. getIntentData parses the passed JSON into
 * mRecentResultsArrayList, marks each job saved or not from the local database, and binds it to
 * first_list. Load More and Update build a feed URL and start GetSearchData, whose onPostExecute
 * sends the response back through getIntentData, which appends to the same list. In the refine
 * panel, refine_list fills second_list with filter keys, a key click fills third_list with its
 * values, a value click sets the pending filter_key/filter_id/filter_name, Done commits it to
 * idssarray, and Update turns the commits into a query suffix. Most of this state is static, so it
 * outlives each instance and is reset explicitly in onCreate, on reset and on both back paths.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.adapterclasses.Recent_Search_List_Results_Adapter1;
import com.velvero.careesma.adapterclasses.Refine_Search_List_Adapter;
import com.velvero.careesma.adapterclasses.Refine_Search_Sub_List_Adapter;
import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.beanclasses.RefineSearch_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.utils.AppConstants;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchResultsActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * first_list holds the job results, second_list the filter keys, and third_list the values of
	 * the key picked in second_list.
	 */
	private ListView first_list,second_list,third_list;
	/**
	 * Replaced with a new adapter each time getIntentData or the Update path rebinds first_list.
	 */
	public  static   Recent_Search_List_Results_Adapter1 mResultsAdapter;
	private RelativeLayout mTobBarBackLayout;
	private ImageView mRefineSearch_Image,mRefineSearch_Image1,mMyJobs_Image,backarrow;
	/**
	 * Loaded jobs in display order, one bean per job, holding every page fetched so far because
	 * getIntentData only appends; a fresh list is assigned whenever a new first page is expected.
	 * Being public static, it can be read from other classes as
	 * SearchResultsActivity.mRecentResultsArrayList.
	 */
	public static ArrayList<Recent_List_Bean> mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
	/**
	 * Filter keys shown in second_list, rebuilt from the database by refine_list.
	 */
	public static ArrayList<RefineSearch_List_Bean> mRefineKeysList=new ArrayList<RefineSearch_List_Bean>();
	/**
	 * Values of the selected key shown in third_list; after a key click the first entry is always
	 * a synthetic "All" row.
	 */
	public static ArrayList<RefineSearch_List_Bean> mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();
	private RelativeLayout sr_refine_arrow_edit_layout,sr_save_image_layout;
	private TextView refine_bottom_Update_text,refine_bottom_reset_text,refine_bottom_done_text,savedcount_Text,
	sr_save_text;
	EasyTracker easyTracker;
	private RelativeLayout first_layout,second_layout,second_layout1,third_layout;
	/**
	 * True while the results pane is active and false while any refine pane is open.
	 */
	public static boolean starStatus=true;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	CareesmaDataBase mCareesmaDataBase=null;
	private EditText home_sr_edittext;
	Typeface fontBold,fontNormal;
	/**
	 * Set true only when a value row is clicked in third_list; Update refetches only when it is
	 * true, and getIntentData uses it to pick which scroll position to keep.
	 */
	public static boolean updateflag=false;
	/**
	 * True while the refine panel is open; both the top-bar back and the device back do nothing
	 * while it is set.
	 */
	public static boolean advancesearch=false;

	//passed data variables
	static String location,job_title;

	/**
	 * arraystr is the raw JSON of the first page, reparsed on reset; filter_appendurl is the
	 * "&key=id" suffix added to every feed URL.
	 */
	static String arraystr,filter_appendurl="";

	GetSearchData mGetSearchData;
	/**
	 * Keys the user has opened in second_list; Update pairs them with idssarray, so a committed
	 * value only counts if its key was opened.
	 */
	static ArrayList<RefineSearch_List_Bean> keysarray=new ArrayList<RefineSearch_List_Bean>();
	/**
	 * Committed value per filter key, with id "None" when a value had no id.
	 */
	static ArrayList<RefineSearch_List_Bean> idssarray=new ArrayList<RefineSearch_List_Bean>();
	/**
	 * Pending selection from third_list, committed to idssarray by Done and cleared after Update.
	 */
	static String filter_key;
	static String filter_id;
	static String filter_name;
	/**
	 * One-based number of the last requested page; Load More increments it before building the
	 * URL, and a new first page resets it to 1.
	 */
	private static int page = 1;
	Refine_Search_Sub_List_Adapter mAdapter;
	/**
	 * Total match count from the response's "count" field; compared with the loaded list size to
	 * decide whether Load More is shown.
	 */
	private static int totalsearchcount =0;
	Button btnLoadMore;

	/**
	 * mNoofScreens counts visits for the rate prompt and mFistTimeLaunch gates that counting.
	 */
	int mNoofScreens=1;
	boolean mFistTimeLaunch=true;

	/**
	 * Created by GetSearchData.onPreExecute and dismissed in its onPostExecute or on device back.
	 */
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.activity_searchresults);
		easyTracker = EasyTracker.getInstance(this);
		//for first time launch rate app
		mSharedPref=getSharedPreferences("", MODE_PRIVATE);
		mEditor=mSharedPref.edit();
		// The rate prompt counter runs only while FirstTimeLaunchKey is true. RateApp receives the
		// "apprater" editor, so the dialog's choices reach RateApp.app_launched.
		mFistTimeLaunch=mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if (mFistTimeLaunch) 
		{
			mNoofScreens=mSharedPref.getInt("NoofScreenKey", mNoofScreens);
			// The stored value is read first and then written back plus one, so the read value is
			// the visit number: 1 on the first visit (default), 5 on the fifth, which is the only
			// visit that prompts, since the counter keeps rising afterwards.
			mEditor.putInt("NoofScreenKey", mNoofScreens+1).commit();

			//now show rate app
			if (mNoofScreens==5) 
			{
				RateApp.showRateDialog(SearchResultsActivity.this, getSharedPreferences("apprater", MODE_PRIVATE).edit());
			}
		}
		// Reports the screen view to Google Analytics and sets the comScore labels, then starts
		// Flurry with logging turned off.
		easyTracker.set("&cd","Android-SearchResults");
		easyTracker.send(MapBuilder.createAppView().build());
		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "SearchResults-Screen");
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, AppConstants.FlurryApiKey);

		mTobBarBackLayout=(RelativeLayout)findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);

		mCareesmaDataBase=new CareesmaDataBase(this);
		first_list=(ListView)findViewById(R.id.first_list);
		//for dynamic text size
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen diagonal in inches from pixels over dots per inch, computed in floating point
		// because xdpi is a float. Example: 1080×1920 at 441 dpi gives about 2.449² + 4.354² ≈
		// 24.95, so about 4.99 inches, which is below 5.0 and picks 16sp.
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		int loadMoreTextSize = 0;
		if(screenInches<5.0)
		{
			loadMoreTextSize=16;	
		}else if(screenInches<7.5){
			loadMoreTextSize=22;
		}else{
			loadMoreTextSize=27;
		}
		//for load more
		first_list.setFooterDividersEnabled(false);
		fontBold=Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		btnLoadMore = new Button(this);
		btnLoadMore.setText("Load More");
		btnLoadMore.setBackgroundColor(Color.WHITE);
		btnLoadMore.setTextColor(Color.parseColor("#ff6600"));
		btnLoadMore.setId(414);
		btnLoadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, loadMoreTextSize);
		btnLoadMore.setTypeface(fontBold);
		// The button stays hidden until a full page of results has loaded.
		btnLoadMore.setVisibility(View.GONE);
		btnLoadMore.setOnClickListener(this);
		// Added before any adapter is set, which older platform versions require for footer views;
		// the button then sits after the last job row.
		first_list.addFooterView(btnLoadMore);

		second_list=(ListView)findViewById(R.id.second_list);
		third_list=(ListView)findViewById(R.id.third_list);
		mMyJobs_Image=(ImageView)findViewById(R.id.sr_myjobs_logo);
		mRefineSearch_Image=(ImageView)findViewById(R.id.sr_refine_icon);
		mRefineSearch_Image1=(ImageView)findViewById(R.id.sr_refine_icon1);
		backarrow=(ImageView)findViewById(R.id.backarrow);
		sr_refine_arrow_edit_layout=(RelativeLayout)findViewById(R.id.sr_refine_arrow_edit_layout);
		sr_save_image_layout=(RelativeLayout)findViewById(R.id.sr_save_image_layout);

		first_layout=(RelativeLayout)findViewById(R.id.first_layout);
		second_layout=(RelativeLayout)findViewById(R.id.second_layout);
		second_layout1=(RelativeLayout)findViewById(R.id.second_layout1);
		third_layout=(RelativeLayout)findViewById(R.id.third_layout);
		refine_bottom_Update_text=(TextView)findViewById(R.id.refine_bottom_Update_text);
		refine_bottom_reset_text=(TextView)findViewById(R.id.refine_bottom_reset_text);
		refine_bottom_done_text=(TextView)findViewById(R.id.refine_bottom_done_text);
		savedcount_Text=(TextView)findViewById(R.id.savedcount11);

		sr_save_text=(TextView)findViewById(R.id.sr_save_text);

		home_sr_edittext=(EditText)findViewById(R.id.home_sr_edittext);
		fontNormal = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");	

		refine_bottom_Update_text.setTypeface(fontNormal);
		refine_bottom_reset_text.setTypeface(fontNormal);
		refine_bottom_done_text.setTypeface(fontNormal);
		savedcount_Text.setTypeface(fontNormal);
		home_sr_edittext.setTypeface(fontNormal);
		sr_save_text.setTypeface(fontNormal);

		refine_bottom_Update_text.setOnClickListener(this);
		refine_bottom_done_text.setOnClickListener(this);
		refine_bottom_reset_text.setOnClickListener(this);
		mMyJobs_Image.setOnClickListener(this);
		mRefineSearch_Image.setOnClickListener(this);
		mRefineSearch_Image1.setOnClickListener(this);
		sr_save_image_layout.setOnClickListener(this);

		first_list.setOnItemClickListener(this);
		second_list.setOnItemClickListener(this);
		third_list.setOnItemClickListener(this);

		//  getting passed intent data
		try
		{
			location=getIntent().getExtras().getString("location");
			job_title=getIntent().getExtras().getString("jobtitle");
			arraystr=getIntent().getExtras().getString("jsonarray");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Static fields outlive earlier instances, so the result list, refine lists, page and
		// total are reset before the first page is parsed; filter keys, committed ids and the URL
		// suffix are left as they are.
		updateflag=false;
		mRecentResultsArrayList=null;
		mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
		mRefineKeysList=null;
		mRefineKeysList=new ArrayList<RefineSearch_List_Bean>();
		mRefineValuesList=null;
		mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();
		page = 1;
		totalsearchcount =0;
		mTobBarBackLayout.setClickable(true);
		backarrow.setVisibility(View.VISIBLE);
		// Parses the passed first page directly, with no network request.
		getIntentData(arraystr,false,true);
		// Cleared here so onActivityResult only rebuilds the list when a returning screen has set
		// it true again.
		AppConstants.listrefreshflag=false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the Flurry session paired with onEndSession in onStop; a return within 10 seconds
		// continues the same session.
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-SearchResultsScreen");
		FlurryAgent.onPageView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// comScore is told the app entered the foreground here and left it in onPause.
		comScore.onEnterForeground();
	}
	@Override
	protected void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}


	/**
	 * Runs when the saved jobs screen or the detail screen (both started with request code 100)
	 * returns. Only a RESULT_OK return with AppConstants.listrefreshflag set true rebuilds the
	 * rows, so each job's saved mark reflects changes made on those screens.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultsaerch onactivity result  is  "+AppConstants.listrefreshflag);
		if (resultCode == RESULT_OK) {
			updateflag=false;
			if(AppConstants.listrefreshflag==true){
				if(mRecentResultsArrayList!=null){
					if(mRecentResultsArrayList.size()>0){
						System.out.println("mRecentArrayList size is "+mRecentResultsArrayList.size());
						// locallist ends up pointing at the old list, and the static field gets a
						// new one, so the copies are built from the old beans while the new list
						// fills.
						ArrayList<Recent_List_Bean> locallist=new ArrayList<Recent_List_Bean>();
						locallist=mRecentResultsArrayList;
						mRecentResultsArrayList=null;
						mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
						for (int i = 0; i < locallist.size(); i++) {
							Recent_List_Bean mBean=new Recent_List_Bean();
							mBean.setRecent_Job_ID(locallist.get(i).getRecent_Job_ID());
							mBean.setRecent_Job_Title(locallist.get(i).getRecent_Job_Title());
							mBean.setRecent_Job_City(locallist.get(i).getRecent_Job_City());
							mBean.setRecent_Job_Companyname(locallist.get(i).getRecent_JOB_Comapanyname());
							mBean.setRecent_Job_url(locallist.get(i).getRecent_Job_url());
							mBean.setRecent_Job_update(locallist.get(i).getRecent_Job_update());
							mBean.setRecent_Job_summary(locallist.get(i).getRecent_Job_summary());
							mBean.setRecent_Job_experience(locallist.get(i).getRecent_Job_experience());
							mBean.setRecent_Job_vacaniceis(locallist.get(i).getRecent_Job_vacaniceis());
							mBean.setRecent_Job_sal_minimum(locallist.get(i).getRecent_Job_sal_minimum());
							mBean.setRecent_Job_sal_maximum(locallist.get(i).getRecent_Job_sal_maximum());
							mBean.setRecent_Job_exp_name(locallist.get(i).getRecent_Job_exp_name());
							mBean.setRecent_Job_edu_name(locallist.get(i).getRecent_Job_edu_name());
							mBean.setRecent_Job_ctype_name(locallist.get(i).getRecent_Job_ctype_name());
							mBean.setRecent_Job_working_shift(locallist.get(i).getRecent_Job_working_shift());
							//for is saved
							if(mCareesmaDataBase!=null){
								mCareesmaDataBase.OpenDataBase();
								if(mCareesmaDataBase.check_checkjobid(locallist.get(i).getRecent_Job_ID())){
									mBean.setRecent_issaved(true);
								}else{
									mBean.setRecent_issaved(false);
								}
								mRecentResultsArrayList.add(mBean);
								mCareesmaDataBase.CloseDataBase();
							}
						}
						//to set job count to edittext
						if(job_title!=null && job_title.length()>0 && !job_title.equals("") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+location+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}
						if(first_list!=null){
							// This adapter is local, so mResultsAdapter still points at the previous
							// adapter after a refresh.
							Recent_Search_List_Results_Adapter1 mAdapter = new Recent_Search_List_Results_Adapter1(SearchResultsActivity.this, mRecentResultsArrayList);
							first_list.setAdapter(mAdapter);
						}
					}else{
						//to set job count to edittext
						if(job_title!=null && job_title.length()>0 && !job_title.equals("") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+location+"'";
							if(home_sr_edittext!=null)
								home_sr_edittext.setText(message);
						}
					}
				}
			}
		}
	}


	/**
	 * Counts rows returned by get_SAVED_DATA, returning 0 when the database object is absent or
	 * the cursor is empty; the database is opened and closed within the call.
	 */
	private int getDBSAVEDJobs(){
		int count=0;
		if(mCareesmaDataBase!=null){
			mCareesmaDataBase.OpenDataBase();
			Cursor c=mCareesmaDataBase.get_SAVED_DATA();
			if(c==null || c.getCount()==0){
			}else{
				System.out.println("saerch rsults saved  count is "+c.getCount());
				count=c.getCount();
			}
			c.close();
			mCareesmaDataBase.CloseDataBase();
		}
		return count;
	}


	@Override
	public void onClick(View v) {
		if(v==mTobBarBackLayout){
			AppConstants.listrefreshflag=false;
			System.out.println("on back click");
			// Ignored while the refine panel is open, where the layout is also made unclickable.
			// Otherwise it stores "servicecall" as true in preferences, cancels any running fetch,
			// returns RESULT_OK and clears all static search and filter state so the next instance
			// starts fresh.
			if(!advancesearch){
				System.out.println("if on back click");
				SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
				SharedPreferences.Editor editor=prefs.edit();		
				editor.putBoolean("servicecall", true);
				editor.commit();

				if(mGetSearchData!=null) mGetSearchData.cancel(true);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();

				// Called straight after finish so the closing transition uses the slide animations
				// instead of the default.
				overridePendingTransition(R.anim.left_in,R.anim.right_out);
				updateflag=false;

				mRefineKeysList=null;
				mRefineKeysList=new ArrayList<RefineSearch_List_Bean>();
				mRefineValuesList=null;
				mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();
				mRecentResultsArrayList=null;
				mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
				keysarray=null;
				idssarray=null;
				keysarray=new ArrayList<RefineSearch_List_Bean>();
				idssarray=new ArrayList<RefineSearch_List_Bean>();
				location=null;
				job_title=null;
				filter_key=null;
				filter_id=null;
				filter_name=null;
				arraystr=null;
				filter_appendurl="";
			}
		}
		/*******************reset*****************/
		if(v==refine_bottom_reset_text){
			AppConstants.listrefreshflag=false;
			mTobBarBackLayout.setClickable(true);
			backarrow.setVisibility(View.VISIBLE);
			advancesearch=false;
			updateflag=false;
			first_list.setFooterDividersEnabled(false);
			btnLoadMore.setVisibility(View.GONE);
			keysarray=null;
			idssarray=null;
			keysarray=new ArrayList<RefineSearch_List_Bean>();
			idssarray=new ArrayList<RefineSearch_List_Bean>();
			// for clearing filter
			filter_key=null;
			filter_id=null;
			filter_name=null;
			filter_appendurl="";

			//for refine list
			refine_list();

			first_layout.setBackgroundColor(Color.WHITE);
			mRefineSearch_Image1.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right1));
			second_layout.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right));
			second_layout1.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right1));
			second_layout.setVisibility(View.GONE);
			second_layout1.setVisibility(View.GONE);
			sr_refine_arrow_edit_layout.setVisibility(View.VISIBLE);
			sr_save_image_layout.setVisibility(View.VISIBLE);
			third_layout.setVisibility(View.GONE);
			mRefineSearch_Image.setVisibility(View.VISIBLE);
			mRefineSearch_Image1.setVisibility(View.GONE);
			mRefineSearch_Image1.setOnClickListener(null);
			mRefineSearch_Image.setOnClickListener(SearchResultsActivity.this);
			starStatus=true;

			first_list.setOnItemClickListener(SearchResultsActivity.this);
			// In these touch listeners, returning true for ACTION_MOVE consumes scroll gestures so
			// the inactive lists cannot scroll, while returning false lets the active list scroll
			// and click normally.
			first_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return false;
				}
			});		
			second_list.setOnItemClickListener(null);
			second_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	
			third_list.setOnItemClickListener(null);
			third_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	

			// Cleared before reparsing because getIntentData appends; totalsearchcount is set
			// again only if arraystr holds an object with a "count".
			mRecentResultsArrayList=null;
			mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();		
			page = 1;
			getIntentData(arraystr,false, true);

		}

		/****************loadmore**************************/
		if(v==btnLoadMore){
			AppConstants.listrefreshflag=false;
			//to update jobs count
			updateflag=false;		
			page=page+1;
			first_list.setFooterDividersEnabled(false);
			btnLoadMore.setVisibility(View.GONE);
			System.out.println("load more page number is " +page);
			// The URL form depends on which search terms are present; if neither title nor
			// location is usable, no request is made. Example: page 2, location "New Delhi", title
			// "java" and suffix "&education=3" give
			// "...&page=2&location=New%20Delhi&job_title=java&education=3".
			if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
				String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+"&job_title="+Uri.encode(job_title)+filter_appendurl;
				// Title and location are encoded; the filters go into the URL as they are.
				String str1=Url_advancesearch.replaceAll(" ", "%20");
				System.out.println("load more adavnce url "+str1);
				loadData(str1);
			}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
				String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&job_title="+Uri.encode(job_title)+filter_appendurl;
				String str1=Url_advancesearch.replaceAll(" ", "%20");
				System.out.println("load more adavnce url "+str1);
				loadData(str1);
			}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
				String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+filter_appendurl;
				String str1=Url_advancesearch.replaceAll(" ", "%20");
				System.out.println("load more adavnce url "+str1);
				loadData(str1);
			}
		}

		// With no saved jobs a dialog is shown; otherwise the saved jobs screen starts with
		// request code 100, so its return reaches onActivityResult.
		if(v==mMyJobs_Image){
			AppConstants.listrefreshflag=false;
			if(getDBSAVEDJobs()==0){
				showErrorDialog("No Jobs Saved");
			}else{
				Intent i =new Intent(SearchResultsActivity.this, SavedJobsActivity.class);		
				// ActivityOptions.makeCustomAnimation exists only from Jelly Bean on; older
				// versions start the screen without the custom slide.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in,R.anim.left_out).toBundle();
					startActivityForResult(i, 100, bndlanimation);
				} else {
					startActivityForResult(i, 100);
				}
			}
		}
		// Opens the refine panel: back is disabled, results are dimmed with a black background at
		// alpha 50 of 255, the keys pane slides in and only second_list accepts clicks.
		if(v==mRefineSearch_Image){
			AppConstants.listrefreshflag=false;
			advancesearch=true;
			mTobBarBackLayout.setClickable(false);
			backarrow.setVisibility(View.INVISIBLE);
			/************************refine**************************/		
			updateflag=false;
			// Cleared on opening so Update rebuilds the suffix from keysarray and idssarray rather
			// than adding to an old one.
			filter_appendurl="";
			first_layout.setBackgroundColor(Color.BLACK);
			first_layout.getBackground().setAlpha(50);
			mRefineSearch_Image1.setVisibility(View.VISIBLE);
			mRefineSearch_Image1.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.right_to_left1));
			second_layout.setVisibility(View.VISIBLE);
			second_layout1.setVisibility(View.VISIBLE);
			second_layout.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.right_to_left));
			sr_refine_arrow_edit_layout.setVisibility(View.GONE);
			sr_save_image_layout.setVisibility(View.GONE);
			third_layout.setVisibility(View.GONE);
			mRefineSearch_Image.setVisibility(View.GONE);
			mRefineSearch_Image1.setOnClickListener(null);
			mRefineSearch_Image.setOnClickListener(null);
			starStatus=false;
			//for refine list
			refine_list();
			first_list.setOnItemClickListener(null);
			first_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {		
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});		
			second_list.setOnItemClickListener(SearchResultsActivity.this);
			second_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return false;
				}
			});	
			third_list.setOnItemClickListener(null);
			third_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	
		}
		if(v==mRefineSearch_Image1){
			AppConstants.listrefreshflag=false;
		}
		// Update closes the refine panel, rebuilds the URL suffix from the committed filters and
		// either refetches page 1 or rebinds the current rows.
		if(v==refine_bottom_Update_text){
			AppConstants.listrefreshflag=false;
			advancesearch=false;
			mTobBarBackLayout.setClickable(true);
			backarrow.setVisibility(View.VISIBLE);
			System.out.println("updateflag value is "+updateflag);
			first_list.setFooterDividersEnabled(false);
			btnLoadMore.setVisibility(View.GONE);
			first_layout.setBackgroundColor(Color.WHITE);
			mRefineSearch_Image1.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right1));
			second_layout.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right));
			second_layout1.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right1));
			second_layout.setVisibility(View.GONE);
			second_layout1.setVisibility(View.GONE);
			sr_refine_arrow_edit_layout.setVisibility(View.VISIBLE);
			sr_save_image_layout.setVisibility(View.VISIBLE);
			third_layout.setVisibility(View.GONE);
			mRefineSearch_Image.setVisibility(View.VISIBLE);
			mRefineSearch_Image1.setVisibility(View.GONE);
			mRefineSearch_Image1.setOnClickListener(null);
			mRefineSearch_Image.setOnClickListener(SearchResultsActivity.this);
			starStatus=true;

			first_list.setOnItemClickListener(SearchResultsActivity.this);
			first_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return false;
				}
			});		
			second_list.setOnItemClickListener(null);
			second_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	
			third_list.setOnItemClickListener(null);
			third_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	

			//for refine list
			refine_list();

			String str=filter_appendurl;
			//to filtered data to apend to search feed url			
			// to get whiich keys contains new id
			for (int i = 0; i < keysarray.size(); i++) {
				for (int k = 0; k < idssarray.size(); k++) {
					if(keysarray.get(i).getfilter_key().equals(idssarray.get(k).getfilter_key())){
						if(idssarray.get(k).getfilter_id().equals("None") || idssarray.get(k).getfilter_id().equals("null")){
							System.out.println("for for none id");
						}else if(!idssarray.get(k).getfilter_id().equals("None") && !idssarray.get(k).getfilter_id().equals("null")){
							System.out.println("for  for both key are eqaul id is   "+idssarray.get(k).getfilter_id());
							System.out.println("for  for both key are eqaul key is  "+idssarray.get(k).getfilter_key());
							str=str+"&"+idssarray.get(k).getfilter_key()+"="+idssarray.get(k).getfilter_id();
						}
					}
				}
			}

			System.out.println("str is "+str);
			filter_appendurl=str;
			// updateflag means a value was picked since the last reset point. A non-empty suffix
			// clears the rows and fetches a filtered page 1; an empty suffix, for example after
			// choosing "All", fetches page 1 with no filter.
			if(updateflag){
				if(filter_appendurl!=null && filter_appendurl.length()>0 && !filter_appendurl.equals("")){

					page = 1;
					mRecentResultsArrayList=null;
					mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
					// Unbinding first clears the old rows from the screen while the new page
					// loads.
					first_list.setAdapter(null);
					if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+"&job_title="+Uri.encode(job_title)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						loadData(str1);
					}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&job_title="+Uri.encode(job_title)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						loadData(str1);
					}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						loadData(str1);
					}
					filter_id=null;
					filter_key=null;
					filter_name=null;
				}else{
					//search feed
					if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
						page = 1;
						mRecentResultsArrayList=null;
						mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+"&job_title="+Uri.encode(job_title)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						System.out.println("load more adavnce url "+str1);
						loadData(str1);
					}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
						page = 1;
						mRecentResultsArrayList=null;
						mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&job_title="+Uri.encode(job_title)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						System.out.println("load more adavnce url "+str1);
						loadData(str1);
					}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
						page = 1;
						mRecentResultsArrayList=null;
						mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
						String Url_advancesearch = AppConstants.Base_url_search_feed+ "api_key=YOUR_API_KEY&page="+page+"&location="+Uri.encode(location)+filter_appendurl;
						String str1=Url_advancesearch.replaceAll(" ", "%20");
						System.out.println("load more adavnce url "+str1);
						loadData(str1);
					}
				}		
			}else{
				// With no new pick, the loaded rows are rebound and the footer rule applied.
				// Example with total 120: 50 loaded shows Load More, 120 loaded hides it, and 40
				// loaded hides it too because fewer than 50 rows are taken to mean there is no
				// next page.
				if(mRecentResultsArrayList!=null){
					if(mRecentResultsArrayList.size()>0){
						if(totalsearchcount==mRecentResultsArrayList.size()){
							first_list.setFooterDividersEnabled(false);
							btnLoadMore.setVisibility(View.GONE);
						}else{
							if(mRecentResultsArrayList.size()>=50){
								first_list.setFooterDividersEnabled(true);
								btnLoadMore.setVisibility(View.VISIBLE);
							}else
							{
								first_list.setFooterDividersEnabled(false);
								btnLoadMore.setVisibility(View.GONE);
							}
						}
						//to set job count to edittext
						if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null") && location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							home_sr_edittext.setText(message);
						}else if(job_title!=null && job_title.length()>0 && !job_title.equals("") && !job_title.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
							home_sr_edittext.setText(message);
						}else if(location!=null && location.length()>0 && !location.equals("") && !location.equals("null")){
							String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+location+"'";
							home_sr_edittext.setText(message);
						}
						mResultsAdapter=null;
						mResultsAdapter = new Recent_Search_List_Results_Adapter1(SearchResultsActivity.this, mRecentResultsArrayList);
						first_list.setAdapter(mResultsAdapter);
					}
				}
			}
			//for keys filter
			filter_id=null;
			filter_key=null;
			filter_name=null;
		}

		// Done commits the pending value for the current key, first dropping an earlier idssarray
		// entry with the same key. With id, key and name present the id is stored; with key and
		// name but a null id, "None" is stored, which Update skips; otherwise nothing is stored.
		// The panel then goes back to the keys pane.
		if(v==refine_bottom_done_text){
			AppConstants.listrefreshflag=false;
			// for refine list items keys and ids
			if(filter_id!=null && filter_id.length()>0 && !filter_id.equals("") &&
					filter_key!=null && filter_key.length()>0 && !filter_key.equals("") && !filter_key.equals("null") && 
					filter_name!=null && filter_name.length()>0 && !filter_name.equals("") && !filter_name.equals("null") ){
				// for keys first removing and entering new key,id,name
				if(idssarray!=null && idssarray.size()>0){
					for (int i = 0; i < idssarray.size(); i++) {
						if(idssarray.get(i).getfilter_key().equals(filter_key))
						{
							RefineSearch_List_Bean mbeBean=idssarray.get(i);
							idssarray.remove(i);
							idssarray.remove(mbeBean);
						}
					}		
				}
				RefineSearch_List_Bean nBean=new RefineSearch_List_Bean();
				nBean.setfilter_key(filter_key);
				nBean.setfilter_id(filter_id);
				nBean.setfilter_name(filter_name);
				idssarray.add(nBean);
			}else if(filter_key!=null && filter_key.length()>0 && !filter_key.equals("") && !filter_key.equals("null") && 
					filter_name!=null && filter_name.length()>0 && !filter_name.equals("") && !filter_name.equals("null") && filter_id==null ){
				if(idssarray!=null && idssarray.size()>0){
					for (int i = 0; i < idssarray.size(); i++) {
						if(idssarray.get(i).getfilter_key().equals(filter_key))
						{
							RefineSearch_List_Bean mbeBean=idssarray.get(i);
							idssarray.remove(i);
							idssarray.remove(mbeBean);
						}
					}		
				}
				RefineSearch_List_Bean nBean=new RefineSearch_List_Bean();
				nBean.setfilter_key(filter_key);
				nBean.setfilter_id("None");
				nBean.setfilter_name(filter_name);
				idssarray.add(nBean);
			}else{
				System.out.println("else done click id is ");
			}
			//for refine list
			refine_list();

			first_layout.setBackgroundColor(Color.BLACK);
			first_layout.getBackground().setAlpha(50);
			second_layout.setBackgroundColor(Color.WHITE);
			second_layout1.setBackgroundColor(Color.WHITE);
			third_layout.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right));
			second_layout.setVisibility(View.VISIBLE);
			second_layout1.setVisibility(View.VISIBLE);
			sr_refine_arrow_edit_layout.setVisibility(View.GONE);
			sr_save_image_layout.setVisibility(View.GONE);
			third_layout.setVisibility(View.GONE);
			starStatus=false;
			mRefineSearch_Image.setVisibility(View.GONE);
			mRefineSearch_Image1.setVisibility(View.VISIBLE);
			mRefineSearch_Image1.setOnClickListener(null);
			mRefineSearch_Image.setOnClickListener(null);
			first_list.setOnItemClickListener(null);
			first_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {		
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});		
			second_list.setOnItemClickListener(SearchResultsActivity.this);
			second_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return false;
				}
			});	
			third_list.setOnItemClickListener(null);
			third_list.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {		
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	

		}
	}
	/**
	 * Dispatches on which list was clicked; each branch also switches which list accepts clicks
	 * and scrolls.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppConstants.listrefreshflag=false;
		// Opens the detail screen with the clicked row position and type "Search"; the result
		// comes back through onActivityResult with request code 100.
		if(first_list!=null && parent==first_list){
			if(mRecentResultsArrayList!=null && mRecentResultsArrayList.size()>0){
				System.out.println("first_list click");
				System.out.println("first click position is "+position);
				first_list.setItemChecked(position, true);
				//for detail
				Intent intent = new Intent(SearchResultsActivity.this,DetailActivity.class);
				intent.putExtra("clickposition", position);
				intent.putExtra("type", "Search");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in,R.anim.left_out).toBundle();
					startActivityForResult(intent, 100, bndlanimation);
				} else {
					startActivityForResult(intent, 100);
				}
			}
		}

		// A key click clears the pending selection, records the key in keysarray (replacing an
		// earlier entry for it) and loads that key's values from the database.
		if(second_list!=null && parent==second_list ){
			if(mRefineKeysList!=null && mRefineKeysList.size()>0){
				filter_key=null;
				filter_id=null;
				filter_name=null;
				System.out.println("second_list click");
				mRefineValuesList=null;
				mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();
				for (int i = 0; i < mRefineKeysList.size(); i++) {
					if(i==position){
						filter_key=null;
						filter_id=null;
						filter_name=null;
						second_list.setItemChecked(i, true);
						filter_key=mRefineKeysList.get(i).getfilter_key();

						//for saving keys
						if(keysarray!=null && keysarray.size()>0){
							for (int k = 0; k < keysarray.size(); k++) {
								if(keysarray.get(k).getfilter_key().equals(filter_key))
								{
									RefineSearch_List_Bean mbeBean=keysarray.get(k);
									keysarray.remove(k);
									keysarray.remove(mbeBean);
								}
							}		
						}
						RefineSearch_List_Bean nBean=new RefineSearch_List_Bean();
						nBean.setfilter_key(filter_key);
						keysarray.add(nBean);

						System.out.println("second list item click name "+filter_key);
						mCareesmaDataBase.OpenDataBase();
						Cursor c=mCareesmaDataBase.getfilterdata_by_key(filter_key);
						// Cursor columns are read as key, id, name and sort id. A value is flagged
						// checked when its name matches a committed entry for the same key whose
						// id is neither "None" nor "null".
						if(c.getCount()==0){
						}else{
							savedcount_Text.setText(String.valueOf(c.getCount()));
							if (c.moveToFirst()) {
								do {
									RefineSearch_List_Bean mBean=new RefineSearch_List_Bean();
									mBean.setfilter_key(c.getString(0));
									mBean.setfilter_id(c.getString(1));
									mBean.setfilter_name(c.getString(2));
									mBean.setfilter_sortid(c.getString(3));
									//for checked
									if(keysarray!=null && keysarray.size()>0 && idssarray!=null && idssarray.size()>0 ){
										for (int j = 0; j < keysarray.size(); j++) {
											for (int k = 0; k < idssarray.size(); k++) {
												if(keysarray.get(j).getfilter_key().equals(idssarray.get(k).getfilter_key())){
													if(c.getString(0).equals(keysarray.get(j).getfilter_key()) && c.getString(2).equals(idssarray.get(k).getfilter_name())){
														if(idssarray.get(k).getfilter_id().equals("None") || idssarray.get(k).getfilter_id().equals("null")){
															mBean.setfilter_flag(false);
														}else if(!idssarray.get(k).getfilter_id().equals("None") && !idssarray.get(k).getfilter_id().equals("null")){
															mBean.setfilter_flag(true);
														}

													}
												}
											}
										}

									}
									mRefineValuesList.add(mBean);

								} while (c.moveToNext());
							}
						}
						c.close();
						mCareesmaDataBase.CloseDataBase();
						// Both comparators parse ids as integers, so every id (or sort id for
						// education) of the key's rows must be numeric. Numeric order puts "2",
						// "7", "10" in that order, not the string order "10", "2", "7".
						if(mRefineValuesList!=null && mRefineValuesList.size()>0){
							if(filter_key.equalsIgnoreCase("education")){
								Comparator<RefineSearch_List_Bean> comperator = new Comparator<RefineSearch_List_Bean>() {	
									@Override
									public int compare(RefineSearch_List_Bean object1, RefineSearch_List_Bean object2) {		
										return Integer.parseInt(object1.getfilter_sortid())<Integer.parseInt(object2.getfilter_sortid())?-1:Integer.parseInt(object1.getfilter_sortid())>Integer.parseInt(object2.getfilter_sortid())?1:0;
									}
								};									
								Collections.sort(mRefineValuesList,comperator);
							}else{
								Comparator<RefineSearch_List_Bean> comperator = new Comparator<RefineSearch_List_Bean>() {	

									@Override
									public int compare(RefineSearch_List_Bean object1, RefineSearch_List_Bean object2) {		
										return Integer.parseInt(object1.getfilter_id())<Integer.parseInt(object2.getfilter_id())?-1:Integer.parseInt(object1.getfilter_id())>Integer.parseInt(object2.getfilter_id())?1:0;
									}
								};									
								Collections.sort(mRefineValuesList,comperator);
							}
							// The list is rebuilt with a synthetic "All" row first, id "null" and
							// unchecked, followed by copies of the sorted values; the copies keep
							// key, name, id and flag but not the sort id.
							ArrayList<RefineSearch_List_Bean> sortedValues=new ArrayList<RefineSearch_List_Bean>();
							sortedValues.addAll(mRefineValuesList);

							mRefineValuesList=null;
							mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();

							RefineSearch_List_Bean allBean=new RefineSearch_List_Bean();
							allBean.setfilter_key(filter_key);
							allBean.setfilter_name("All");
							allBean.setfilter_flag(false);
							allBean.setfilter_id("null");
							mRefineValuesList.add(allBean);

							for (int j = 0; j < sortedValues.size(); j++) {
								RefineSearch_List_Bean valueBean=new RefineSearch_List_Bean();
								valueBean.setfilter_key(filter_key);
								valueBean.setfilter_name(sortedValues.get(j).getfilter_name());
								valueBean.setfilter_id(sortedValues.get(j).getfilter_id());
								valueBean.setfilter_flag(sortedValues.get(j).getfilter_flag());
								mRefineValuesList.add(valueBean);
							}

							mAdapter = new Refine_Search_Sub_List_Adapter(SearchResultsActivity.this, mRefineValuesList);
							third_list.setAdapter(mAdapter);
							third_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						}

					}
				}
			}

			// Shows the values pane over the dimmed results and keys, and leaves only third_list
			// clickable and scrollable.
			first_layout.setBackgroundColor(Color.BLACK);
			first_layout.getBackground().setAlpha(50);
			second_layout1.setBackgroundColor(Color.BLACK);
			second_layout1.getBackground().setAlpha(50);
			third_layout.startAnimation(AnimationUtils.loadAnimation(this, R.drawable.right_to_left));
			second_layout.setVisibility(View.VISIBLE);
			second_layout1.setVisibility(View.VISIBLE);
			sr_refine_arrow_edit_layout.setVisibility(View.GONE);
			sr_save_image_layout.setVisibility(View.GONE);
			third_layout.setVisibility(View.VISIBLE);
			mRefineSearch_Image.setVisibility(View.GONE);

			mRefineSearch_Image1.setVisibility(View.VISIBLE);
			mRefineSearch_Image1.setOnClickListener(null);
			mRefineSearch_Image.setOnClickListener(null);
			starStatus=false;

			first_list.setOnItemClickListener(null);
			first_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {		
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});		
			second_list.setOnItemClickListener(null);
			second_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return event.getAction()==MotionEvent.ACTION_MOVE;
				}
			});	
			third_list.setOnItemClickListener(SearchResultsActivity.this);			
			third_list.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {				
					return false;
				}
			});	
		}
		// A value click makes it the pending selection and sets updateflag; the loop flags only
		// the clicked row as checked and clears every other row.
		if(third_list!=null && parent==third_list ){
			System.out.println("third_list click");
			filter_id=null;
			if(mRefineValuesList!=null && mRefineValuesList.size()>0){
				for (int i = 0; i < mRefineValuesList.size(); i++) {
					if(i==position){
						updateflag=true;

						RefineSearch_List_Bean mRecent_List_Bean=mRefineValuesList.get(i);
						System.out.println(" if listitemclick is "+mRecent_List_Bean.getfilter_flag());
						if(mRecent_List_Bean.getfilter_flag()){
							mRecent_List_Bean.setfilter_flag(true);
						}else{
							mRecent_List_Bean.setfilter_flag(true);
						}
						filter_id=null;
						filter_name=null;
						third_list.setItemChecked(i, true);
						filter_id=mRefineValuesList.get(i).getfilter_id();
						filter_name=mRefineValuesList.get(i).getfilter_name();
					}else{
						RefineSearch_List_Bean mRecent_List_Bean=mRefineValuesList.get(i);
						System.out.println(" else listitemclick is "+mRecent_List_Bean.getfilter_flag());
						if(mRecent_List_Bean.getfilter_flag()){
							mRecent_List_Bean.setfilter_flag(false);
						}else{
							mRecent_List_Bean.setfilter_flag(false);
						}
					}
				}
				// mAdapter is the values adapter bound in the key click branch, so the new checked
				// marks are redrawn.
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/*********************************get data*****************************************/		
	private void getIntentData(String str,boolean islocalcached,boolean loadmorevalue) {	
		try {
			if(!islocalcached  && str!=null && str.length()>0 && !str.equals("") && !str.equals("null")){
				// nextValue reads the first JSON value to tell a bare array of jobs from an object
				// that also carries the total count.
				Object json = new JSONTokener(str).nextValue();
				if (json instanceof JSONArray)
				{
					//you have an array
					JSONArray jobsArray = new JSONArray(str);		
					// A bare array leaves totalsearchcount unchanged. Each job needs all fifteen
					// string fields; getString throws JSONException for a missing one, which is
					// caught below, and jobs added before the failure stay in the list.
					if(jobsArray!=null){
						System.out.println("jobsArray length is "+jobsArray.length());
						if(mCareesmaDataBase!=null){
							mCareesmaDataBase.OpenDataBase();
							for (int i = 0; i < jobsArray.length(); i++) {
								JSONObject jo=jobsArray.getJSONObject(i);
								Recent_List_Bean mBean=new Recent_List_Bean();
								mBean.setRecent_Job_ID(jo.getString("job_id"));
								mBean.setRecent_Job_Title(jo.getString("job_title"));
								mBean.setRecent_Job_City(jo.getString("location"));
								mBean.setRecent_Job_Companyname(jo.getString("posted_by"));
								mBean.setRecent_Job_url(jo.getString("job_url"));
								mBean.setRecent_Job_update(jo.getString("job_update"));
								mBean.setRecent_Job_summary(jo.getString("job_summary"));
								mBean.setRecent_Job_experience(jo.getString("experience"));
								mBean.setRecent_Job_vacaniceis(jo.getString("vacancies"));
								mBean.setRecent_Job_sal_minimum(jo.getString("sal_minimum"));
								mBean.setRecent_Job_sal_maximum(jo.getString("sal_maximum"));
								mBean.setRecent_Job_exp_name(jo.getString("exp_name"));
								mBean.setRecent_Job_edu_name(jo.getString("edu_name"));
								mBean.setRecent_Job_ctype_name(jo.getString("ctype_name"));
								mBean.setRecent_Job_working_shift(jo.getString("working_shift"));
								//for is saved	
								if(mCareesmaDataBase.check_checkjobid(jo.getString("job_id"))){
									mBean.setRecent_issaved(true);
								}else{
									mBean.setRecent_issaved(false);
								}
								mRecentResultsArrayList.add(mBean);
							}
							mCareesmaDataBase.CloseDataBase();
						}						
					}
				}
				else if (json instanceof JSONObject)
				{
					//you have an object
					JSONObject jsonObject = new JSONObject(str);
					// The object form carries the total as a string under "count" and the jobs
					// under "searchjob".
					totalsearchcount =Integer.parseInt(jsonObject.getString("count"));
					System.out.println("totalsearchcount is "+totalsearchcount);
					JSONArray jobsArray = jsonObject.getJSONArray("searchjob");		
					if(jobsArray!=null){
						System.out.println("jobsArray length is "+jobsArray.length());
						if(mCareesmaDataBase!=null){
							mCareesmaDataBase.OpenDataBase();
							for (int i = 0; i < jobsArray.length(); i++) {
								JSONObject jo=jobsArray.getJSONObject(i);
								Recent_List_Bean mBean=new Recent_List_Bean();
								mBean.setRecent_Job_ID(jo.getString("job_id"));
								mBean.setRecent_Job_Title(jo.getString("job_title"));
								mBean.setRecent_Job_City(jo.getString("location"));
								mBean.setRecent_Job_Companyname(jo.getString("posted_by"));
								mBean.setRecent_Job_url(jo.getString("job_url"));
								mBean.setRecent_Job_update(jo.getString("job_update"));
								mBean.setRecent_Job_summary(jo.getString("job_summary"));

								mBean.setRecent_Job_experience(jo.getString("experience"));
								mBean.setRecent_Job_vacaniceis(jo.getString("vacancies"));
								mBean.setRecent_Job_sal_minimum(jo.getString("sal_minimum"));
								mBean.setRecent_Job_sal_maximum(jo.getString("sal_maximum"));
								mBean.setRecent_Job_exp_name(jo.getString("exp_name"));
								mBean.setRecent_Job_edu_name(jo.getString("edu_name"));
								mBean.setRecent_Job_ctype_name(jo.getString("ctype_name"));
								mBean.setRecent_Job_working_shift(jo.getString("working_shift"));
								//for is saved	
								if(mCareesmaDataBase.check_checkjobid(jo.getString("job_id"))){
									mBean.setRecent_issaved(true);
								}else{
									mBean.setRecent_issaved(false);
								}

								mRecentResultsArrayList.add(mBean);
							}
							mCareesmaDataBase.CloseDataBase();
						}

					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		if(mRecentResultsArrayList!=null){
			if(mRecentResultsArrayList.size()>0){
				System.out.println("first mRecentArrayList size is "+mRecentResultsArrayList.size());	
				//for loadmore condition		

				System.out.println("total mRecentResultsArrayList size is "+mRecentResultsArrayList.size());
				// Footer rule: hide when every match is loaded; otherwise show only when at least
				// 50 rows are loaded.
				if(totalsearchcount==mRecentResultsArrayList.size()){
					first_list.setFooterDividersEnabled(false);
					btnLoadMore.setVisibility(View.GONE);
				}else{
					if(mRecentResultsArrayList.size()>=50){
						first_list.setFooterDividersEnabled(true);
						btnLoadMore.setVisibility(View.VISIBLE);
					}
					else{
						first_list.setFooterDividersEnabled(false);
						btnLoadMore.setVisibility(View.GONE);
					}
				}
				//to set job count to edittext
				if(job_title!=null && job_title.length()>0 && !job_title.equals("") && location!=null && location.length()>0 && !location.equals("")){
					String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
					home_sr_edittext.setText(message);
				}else if(job_title!=null && job_title.length()>0 && !job_title.equals("")){
					String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+job_title+"'";
					home_sr_edittext.setText(message);
				}else if(location!=null && location.length()>0 && !location.equals("")){
					String message=NumberFormat.getNumberInstance(Locale.UK).format(totalsearchcount)+" Jobs in '"+location+"'";
					home_sr_edittext.setText(message);
				}
				// After Load More, the old last visible position is moved to the top. Example: 50
				// rows scrolled to the end leave the footer at position 50 as last visible; after
				// 50 more rows are appended, position 50 is the first new job and lands at the
				// top. After a filter pick the first visible position is kept instead.
				if(!updateflag){
					int lastcurrentPosition = first_list.getLastVisiblePosition();
					System.out.println(" first list LastVisiblePosition"+lastcurrentPosition);
					mResultsAdapter=null;
					mResultsAdapter = new Recent_Search_List_Results_Adapter1(SearchResultsActivity.this, mRecentResultsArrayList);
					first_list.setAdapter(mResultsAdapter);
					first_list.setSelectionFromTop(lastcurrentPosition, 0);
				}else{
					int firstcurrentPosition = first_list.getFirstVisiblePosition();
					System.out.println(" first list firstVisiblePosition"+firstcurrentPosition);
					mResultsAdapter=null;
					mResultsAdapter = new Recent_Search_List_Results_Adapter1(SearchResultsActivity.this, mRecentResultsArrayList);
					first_list.setAdapter(mResultsAdapter);
					first_list.setSelectionFromTop(firstcurrentPosition, 0);
				}
			}
		}
	}	

	/**
	 * Rebuilds the keys pane from the filter table, skipping the "categories" and "states" keys.
	 * Each key row carries the committed value name and a checked flag when its key was opened and
	 * has a committed id other than "None" or "null".
	 */
	private void refine_list(){

		if(keysarray!=null && keysarray.size()>0){
			for (int i = 0; i <keysarray.size(); i++) {
				System.out.println("refine list method keysarray name is "+keysarray.get(i).getfilter_key());
			}
		}

		if(idssarray!=null && idssarray.size()>0){
			for (int i = 0; i <idssarray.size(); i++) {
				System.out.println("refine list method  idssarray name is "+idssarray.get(i).getfilter_key());
				System.out.println("refine list method  idssarray id is "+idssarray.get(i).getfilter_id());
				System.out.println("refine list method  idssarray name is "+idssarray.get(i).getfilter_name());
			}
		}

		mRefineKeysList=null;
		mRefineKeysList=new ArrayList<RefineSearch_List_Bean>();
		mCareesmaDataBase.OpenDataBase();
		Cursor c=mCareesmaDataBase.get_Filter_search_data();
		if(c.getCount()==0){
		}else{
			System.out.println("saerch results filter count is "+c.getCount());	
			// Shows the raw row count from the filter table, before skipped keys and duplicates
			// are removed.
			savedcount_Text.setText(String.valueOf(c.getCount()));
			if (c.moveToFirst()) {
				do {
					RefineSearch_List_Bean mBean=new RefineSearch_List_Bean();
					if(!c.getString(0).equals("categories") && !c.getString(0).equals("states")){

						mBean.setfilter_key(c.getString(0));
						//for checked
						if(keysarray!=null && keysarray.size()>0 && idssarray!=null && idssarray.size()>0 ){
							for (int i = 0; i < keysarray.size(); i++) {
								for (int k = 0; k < idssarray.size(); k++) {
									if(keysarray.get(i).getfilter_key().equals(idssarray.get(k).getfilter_key())){
										if(c.getString(0).equals(keysarray.get(i).getfilter_key())){
											if(idssarray.get(k).getfilter_id().equals("None") || idssarray.get(k).getfilter_id().equals("null")){
												mBean.setfilter_flag(false);
												mBean.setfilter_name(idssarray.get(k).getfilter_name());
											}else if(!idssarray.get(k).getfilter_id().equals("None") && !idssarray.get(k).getfilter_id().equals("null")){
												mBean.setfilter_flag(true);
												mBean.setfilter_name(idssarray.get(k).getfilter_name());
											}
										}
									}

								}
							}

						}

						// The database holds several rows per key, and every row of a key gets the
						// same name and flag here, so the duplicate removal below keeps one equal
						// row per key.
						mRefineKeysList.add(mBean);
					}
				} while (c.moveToNext());

			}

		}
		c.close();
		mCareesmaDataBase.CloseDataBase();

		System.out.println("saerch results filter mRefineKeysList size  is "+mRefineKeysList.size());	
		// When the table gives no rows, second_list keeps its previous adapter.
		if(mRefineKeysList!=null && mRefineKeysList.size()>0){
			// drop entries with a duplicate filter key
			Set<String> keys = new HashSet<String>(); 
			Iterator<RefineSearch_List_Bean> it = mRefineKeysList.listIterator();
			while(it.hasNext()) 
			{
				RefineSearch_List_Bean bean = it.next();
				if(!keys.add(bean.getfilter_key())) 
				{
					it.remove();
				}
			}
			Comparator<RefineSearch_List_Bean> comperator = new Comparator<RefineSearch_List_Bean>() {	
				@Override
				public int compare(RefineSearch_List_Bean object1, RefineSearch_List_Bean object2) {		
					// Keys are sorted case-insensitively, so "Education" and "experience" order as
					// if both were lowercase.
					return object1.getfilter_key().compareToIgnoreCase(object2.getfilter_key());
				}
			};									
			Collections.sort(mRefineKeysList,comperator);
			Refine_Search_List_Adapter mAdapter = new Refine_Search_List_Adapter(SearchResultsActivity.this, mRefineKeysList,second_list);
			second_list.setAdapter(mAdapter);
			second_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
	}

	//to get search data from url
	private void loadData(String url) 
	{
		ConnectivityManager conMgr = ( ConnectivityManager ) getSystemService( CONNECTIVITY_SERVICE );
		if( conMgr.getActiveNetworkInfo() != null  && conMgr.getActiveNetworkInfo().isAvailable()  && conMgr.getActiveNetworkInfo().isConnected())
		{
			mGetSearchData=new GetSearchData();
			mGetSearchData.execute(url);
		}
		else
		{
			showErrorDialog("No Internet Connection");
		}
	}
	//to convert url in to string
	public class GetSearchData  extends AsyncTask<String, String,String >
	{
		URL url = null; 		
		String  response;

		@Override
		protected void onPreExecute() {
			mProgressDialog=ProgressDialog.show(SearchResultsActivity.this, "", "Loading. Please Wait....");
			// Cancelling the dialog only hides it; the request keeps running.
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			try
			{			
				try
				{
					// On a malformed URL, url stays null and url.toString throws, which the outer
					// catch handles, so the task returns a null response.
					url = new URL(params[0]);
				}
				catch (MalformedURLException e) 
				{
					e.printStackTrace();
				}
				System.out.println("url.toString is "+url.toString());
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url.toString());
				// BasicResponseHandler returns the body only for 2xx responses and throws for
				// others; on any such failure the response field stays null.
				ResponseHandler<String> handler = new BasicResponseHandler();
				try 
				{							
					response = httpClient.execute(httpGet, handler);	
				} catch (ClientProtocolException e) {					
					e.printStackTrace();
				} catch (IOException e) {					
					e.printStackTrace();
				}	
				System.out.println("response  is "+response);
			}//end of try
			catch(Exception  e)
			{
				e.printStackTrace();
			}
			return response;
		}//end of doinbackground
		@Override
		protected void onPostExecute(String result) {
			try {
				if(response!=null){
					try{
						// An error object with "errormsg" means no jobs: on a later page the list
						// simply ended, so the no-more-jobs dialog is shown; on page 1 the search
						// found nothing and the footer is hidden.
						if (response.contains("errormsg")) {
							JSONObject js=new JSONObject(response);
							if(js!=null && js.length()>0 && js.has("errormsg")){
								//there is no data
								if(page>1){
									showNoMoreJobsDialog("No more jobs in current Search");
								}else{
									first_list.setFooterDividersEnabled(false);
									btnLoadMore.setVisibility(View.GONE);
									home_sr_edittext.setText("No Jobs available in current Search");
									showErrorDialog("No Jobs available in current Search.");
								}
							}
						} else {
							// Every newline and every "=" character is stripped from the whole
							// body, values included, before parsing.
							response = response.replaceAll("\n", "");
							response = response.replaceAll("=", "");
							// Passed with islocalcached false so the body is parsed and its jobs
							// appended to the current list.
							getIntentData(response, false,false);
						}
					} catch (Exception e) {
						// Any failure while handling the body, including a JSON parse error in the
						// error branch, shows a "No Data" dialog.
						showErrorDialog("No Data");	
					}	
				}else{
					showErrorDialog("No Data");				
				}
				// Reached on every handled path above, so the progress dialog closes whether or
				// not data arrived.
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
	//to display message to user
	public  void showErrorDialog(String msg)
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(SearchResultsActivity.this);
			builder.setCancelable(true);

			TextView myMsg = new TextView(this);
			myMsg.setText("Careesma");
			myMsg.setTypeface(fontBold);
			myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
			int dp =(int) getResources().getDimension(R.dimen.mediumtextsize);
			myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
			myMsg.setTextColor(Color.WHITE);

			builder.setCustomTitle(myMsg);
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton(
					"Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}

					});

			AlertDialog alert = builder.create();
			alert.show();

			// The message view exists only after show(), so its font and gravity are set
			// afterwards.
			TextView messageText = (TextView)alert.findViewById(android.R.id.message);
			messageText.setTypeface(fontNormal); 
			messageText.setGravity(Gravity.CENTER);
		}
		catch (Exception e) 
		{			
			e.printStackTrace();
		}
	}
	//when there is no function for loadmore
	public  void showNoMoreJobsDialog(String msg)
	{
		try 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(SearchResultsActivity.this);
			builder.setCancelable(true);

			TextView myMsg = new TextView(this);
			myMsg.setText("Careesma");
			myMsg.setTypeface(fontBold);
			myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
			int dp =(int) getResources().getDimension(R.dimen.mediumtextsize);
			myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
			myMsg.setTextColor(Color.WHITE);

			builder.setCustomTitle(myMsg);
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton(
					"Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
							getIntentData(arraystr, true,true);
						}

					});
			AlertDialog alert = builder.create();
			alert.show();

			TextView messageText = (TextView)alert.findViewById(android.R.id.message);
			messageText.setTypeface(fontNormal); 
			messageText.setGravity(Gravity.CENTER);
		} 
		catch (Exception e) 
		{		
			e.printStackTrace();
		}
	}

	/**
	 * Device back mirrors the top-bar back, and also dismisses a showing progress dialog before
	 * the default back handling. While the refine panel is open, back does nothing.
	 */
	@Override
	public void onBackPressed() {	
		System.out.println("on device back click");
		AppConstants.listrefreshflag=false;
		if(!advancesearch){
			System.out.println("if on device back click");
			SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
			SharedPreferences.Editor editor=prefs.edit();		
			editor.putBoolean("servicecall", true);
			editor.commit();

			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();

			overridePendingTransition(R.anim.left_in,R.anim.right_out);

			mRefineKeysList=null;
			mRefineKeysList=new ArrayList<RefineSearch_List_Bean>();
			mRefineValuesList=null;
			mRefineValuesList=new ArrayList<RefineSearch_List_Bean>();
			mRecentResultsArrayList=null;
			mRecentResultsArrayList=new ArrayList<Recent_List_Bean>();
			keysarray=null;
			idssarray=null;
			keysarray=new ArrayList<RefineSearch_List_Bean>();
			idssarray=new ArrayList<RefineSearch_List_Bean>();
			location=null;
			job_title=null;
			filter_key=null;
			filter_id=null;
			filter_name=null;
			arraystr=null;
			filter_appendurl="";

			// Cancelled only when not yet finished; cancel(true) interrupts the worker thread, and
			// onPostExecute is then not called.
			if(mGetSearchData!=null && mGetSearchData.getStatus()!=AsyncTask.Status.FINISHED)
				mGetSearchData.cancel(true);
			if(mProgressDialog!=null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();			
			}

			super.onBackPressed();
		}	
	}


	@Override
	protected void onDestroy() {
		// Ends the Google Analytics activity tracking for this screen.
		easyTracker.activityStop(this); // Google Analytics
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session begun in onStart.
		FlurryAgent.onEndSession(this);
	}
}
