/*
 * Shows a job application page, whose address arrives in the intent's url extra, in a
 * JavaScript-enabled web view and reports the screen to the same analytics libraries as the about
 * screen. onCreate loads the page, wires the back bar, and advances the shared visit counter that
 * can trigger the rating prompt. MyWebClient keeps every navigation inside the view and shows a
 * progress dialog from each page start to page finish. Both the back bar and the back key finish
 * with RESULT_OK and an empty intent.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.utils.AppConstants;

public class ApplyJobActivity extends Activity implements View.OnClickListener{
	/**
	 * Created by MyWebClient at each page start and dismissed when a page finishes or the activity
	 * is destroyed; null until the first page starts.
	 */
	ProgressDialog mProgressDialog;
	private WebView mWebView;
	private RelativeLayout mTobBarBackLayout;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	int mNoofScreens=1;
	boolean mFistTimeLaunch=true;
	EasyTracker easyTracker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_job);
		easyTracker = EasyTracker.getInstance(ApplyJobActivity.this);
		easyTracker.set("&cd", "Android- Apply Job");
		easyTracker.send(MapBuilder
				.createAppView()
				.build());
		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "ApplyJob-Screen");
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(ApplyJobActivity.this, AppConstants.FlurryApiKey);
		// If the intent has no extras, the exception is caught and printed, and the web view is
		// left without a client or page while the rest of onCreate still runs.
		try{
			Bundle extras = getIntent().getExtras();
			String strURL = extras.getString("url");
			System.out.println("strURL "+strURL);
			mWebView = (WebView) findViewById(R.id.webview_applyjob);
			mWebView.setWebViewClient(new MyWebClient());
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// A WebChromeClient is needed for JavaScript dialogs such as alerts to be shown at
			// all.
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.loadUrl(strURL);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		mTobBarBackLayout = (RelativeLayout) findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);
		mSharedPref=getSharedPreferences("", MODE_PRIVATE);
		mEditor=mSharedPref.edit();
		// Same counter logic and shared keys as AboutActivity: the prompt shows on the visit that
		// reads NoofScreenKey as 5.
		mFistTimeLaunch=mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if(mFistTimeLaunch){
			mNoofScreens=mSharedPref.getInt("NoofScreenKey",mNoofScreens);
			mEditor.putInt("NoofScreenKey",mNoofScreens+1).commit();
			if(mNoofScreens==5){
				RateApp.showRateDialog(ApplyJobActivity.this, getSharedPreferences("apprater", MODE_PRIVATE).edit());
			}
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(ApplyJobActivity.this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-ApplyJobScreen");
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
	public void onClick(View v) {
		if(v==mTobBarBackLayout){
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			ApplyJobActivity.this.finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}
	public void onBackPressed() { 
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		ApplyJobActivity.this.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		super.onBackPressed();
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(ApplyJobActivity.this);
	}
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still open from outliving the activity's window.
		if(mProgressDialog!=null) mProgressDialog.dismiss();
		super.onDestroy();
	}
	public class MyWebClient extends WebViewClient{

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			// A new dialog opens for every page start, including redirects; the one before it is
			// dismissed first, so onPageFinished leaves none on screen.
			if(mProgressDialog!=null) mProgressDialog.dismiss();
			mProgressDialog=ProgressDialog.show(ApplyJobActivity.this,"","Loading. Please Wait....");
			// The user can close the dialog with the back key; the page keeps loading underneath.
			mProgressDialog.setCancelable(true);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every link in this same view and returns true so the URL is not handed to
			// another app such as a browser.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mProgressDialog.dismiss();
		}
	}
}
