/*
 * Shows a static about page in a web view, styled with a bundled font, and reports the screen to
 * three analytics libraries. onCreate sends the Google Analytics app view, sets up comScore and
 * Flurry, advances the screen-visit counter that can trigger the rating prompt, and loads the HTML
 * built by getData. Flurry's session spans onStart to onStop, and comScore's foreground state
 * spans onResume to onPause. Leaving through the back bar or the back key records a flag in shared
 * preferences and returns RESULT_OK to the caller.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.utils.AppConstants;

public class AboutActivity extends Activity implements View.OnClickListener {
	private WebView abouttext;
	Typeface fontNormal;
	RelativeLayout mBackButtonLayout;
	TextView titletext;
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;
	/**
	 * Default visit count used when the preference holds none, so the first read on a fresh
	 * install gives 1.
	 */
	int mNoofScreens=1;
	/**
	 * Default for FirstTimeLaunchKey; while the stored value is true or absent, each visit
	 * advances the rating-prompt counter.
	 */
	boolean mFistTimeLaunch=true;
	EasyTracker easyTracker = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.actvity_about);
		// Same preference file name as ApplyJobActivity, so both screens share one NoofScreenKey
		// counter.
		mSharedPref=getSharedPreferences("", MODE_PRIVATE);
		mEditor=mSharedPref.edit();
		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "AboutUs-Screen");
		// The screen name is set on the tracker before the send, so the app view hit goes out
		// under this screen's name.
		easyTracker = EasyTracker.getInstance(AboutActivity.this);
		easyTracker.set("&cd", "Android- AboutUs");
		easyTracker.send(MapBuilder
				.createAppView()
				.build());
		FlurryAgent.setLogEnabled(false);
		// Flurry is only initialised here with the shared key; the session itself starts in
		// onStart.
		FlurryAgent.init(AboutActivity.this, AppConstants.FlurryApiKey);
		mFistTimeLaunch=mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if(mFistTimeLaunch){
			// The counter is read, stored one higher, and the prompt is tested against the value
			// read: a fresh install reads 1 and stores 2, and the visit that reads 5 stores 6 and
			// shows the dialog, so it appears only when the read value is exactly 5, counting
			// visits to this screen and ApplyJobActivity together.
			mNoofScreens=mSharedPref.getInt("NoofScreenKey",mNoofScreens);
			mEditor.putInt("NoofScreenKey",mNoofScreens+1).commit();
			if(mNoofScreens==5){
				RateApp.showRateDialog(AboutActivity.this, getSharedPreferences("apprater", MODE_PRIVATE).edit());
			}
		}
		abouttext=(WebView)findViewById(R.id.aboutText);
		titletext=(TextView)findViewById(R.id.about_titleText);
		mBackButtonLayout=(RelativeLayout)findViewById(R.id.back_layout);
		mBackButtonLayout.setOnClickListener(this);

		fontNormal = Typeface.createFromAsset(
				getAssets(), "Roboto-Regular.ttf");
		titletext.setTypeface(fontNormal);


		String aboutHtml="    <b>Careesma.in</b> is a brand new career website for the job market in India "
				+ "that specifically caters to the needs of employers and aspiring jobseekers.<br></br>"
				+ "<b>Careesma.in</b> is a part of <b>Careesma.com</b>, a company specialized in the"
				+ " development of innovative job sites across Europe with<br></br>More than 12 years "
				+ "experience in the e-Recruitment sector.<br></br>Over 120,000 employers &amp; 9 Million"
				+ " job seekers are already using our job sites along the globe.<br></br>Over 7.5 "
				+ "million unique visitors come to our websites every month to check out the opportunities"
				+ " in every job position, industry and career level.<br></br><b>Careesma.in</b> is here to"
				+ " make the hiring process easier than ever before. Our cutting-edge, proven and "
				+ "interactive application tool forms the basis of a professional, easy and transparent"
				+ " process for the recruiters and candidates.Careesma is much more than online job "
				+ "classifieds portal. We believe that a "
				+ "good job site should offer an interactive platform for job seekers and recruiters "
				+ "with the objective of improving the process for both sides.<br></br>Careesma successfully"
				+ " launched InfoJobs.it in Italy in 2004, InfoPraca.pl in Poland in 2005 and careesma.at"
				+ " in Austria in 2006.<br></br>InfoJobs.it is the #1 job site in Italy with more than 4.5"
				+ " Million resumes and 60,000 registered companies.<br></br>InfoPraca.pl is the leading job"
				+ " site in Poland in terms of job postings and resumes. Currently owns 3 Million resumes"
				+ " and 43,000 registered companies<br></br><b>Careesma.at</b> is one of the top job sites"
				+ " in Austria with more than 200,000 resumes and 5,600 registered employers<br></br>Careesma"
				+ " is founded by Grupo Intercom, leaders in creating and developing business on the Internet"
				+ " since 1995. Grupo Intercom owns over 50 businesses online, mainly classifieds. Among"
				+ " Intercom success stories are Softonic.com, emagister.com and InfoJobs.net.<br></br>"
				+ "<b>Careesma.in</b> is launched in India as a strategic alliance between Careersma.com &amp; "
				+ "IndiaMART.com which is India\u2019s biggest B2B. As a result of this exclusivity alliance,"
				+ " <b>Careesma.in and IndiaMART.com</b> will work together to offer a unique recruitment"
				+ " solution to more than 400,000 companies in India.";
		abouttext.loadDataWithBaseURL("file:///android_asset//Roboto-Regular.ttf", getData(aboutHtml), "text/html", "UTF-8", "null");
		// Transparent so the layout's own background shows behind the text instead of the
		// WebView's default white.
		abouttext.setBackgroundColor(Color.TRANSPARENT);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Flurry treats a restart within 10 seconds of the previous session's end as the same
		// session, so moving between screens does not split sessions.
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(AboutActivity.this, AppConstants.FlurryApiKey);
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		FlurryAgent.logEvent("Android-AboutUsScreen");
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
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Wraps the text in a black font tag inside a full HTML page whose style declares the bundled
	 * Roboto font as MyFont and applies it, justified and at medium size, to the body; the text is
	 * inserted unescaped, so it must already be valid HTML.
	 */
	private String getData(final String AbstractText) {
		final String PAGE_HTML;
		final String htmlData;
		htmlData="<font color='black'>"+AbstractText+"</font>";
		PAGE_HTML = 
				"<html>\n"
						+"  <style type=\"text/css\"> \n"
						+"   @font-face { \n"
						+"       font-family: MyFont; \n"
						+ "       src: url(\"file:///android_asset/Roboto-Regular.ttf\") \n"
						+ "   } \n"
						+ "   body { \n"
						+ "       font-family: MyFont; \n"
						+ "       font-size: medium; \n"
						+ "       text-align: justify; \n"
						+ "   } \n"
						+ "  </style> \n" 
						+"  <body>\n"
						+ "    "+htmlData+"<br>\n"
						+ "  </body>\n"
						+ "</html>";
		return PAGE_HTML;
	}
	@Override
	public void onClick(View v) {
		if(v==mBackButtonLayout){
			SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// commit writes synchronously, so the servicecall flag is stored before the activity
			// finishes; the empty intent carries no data, only RESULT_OK.
			editor.putBoolean("servicecall", true);
			editor.commit();
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			AboutActivity.this.finish();
			// Called after finish to replace the default exit animation with the left-in,
			// right-out slide.
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}
	/**
	 * Repeats the back bar's steps, so both ways out leave the same preference flag and result.
	 */
	public void onBackPressed() {
		SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("servicecall", true);
		editor.commit();
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		AboutActivity.this.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
		super.onBackPressed();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session opened in onStart, keeping the start and end calls paired for
		// this activity.
		FlurryAgent.onEndSession(AboutActivity.this);
	}
}
