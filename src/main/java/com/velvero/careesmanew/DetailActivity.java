/*
 * Shows one job from either the shared search-results list or the shared saved-jobs list, picked
 * by the "type" and "clickposition" intent extras, and lets the user swipe to the previous or next
 * job in that list. onCreate finds the views and registers the listeners, then calls showSearchJob
 * or showSavedJob, which copy the chosen job into the *_str fields and fill the views from them.
 * Those fields are the state the save toggle, the apply action and the email action read later, so
 * a job must have been rendered before these actions carry real data. When a screen started for a
 * result returns RESULT_OK, onActivityResult repeats the render and swipe setup. Analytics calls
 * to Google Analytics, comScore and Flurry are spread over the lifecycle methods and the action
 * handlers.
 */
package com.velvero.careesmanew;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesma.utils.AppConstants;
import com.velvero.careesma.utils.OnSwipeTouchListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for five views: the top-bar back layout, the saved-jobs icon
 * and the save, email and apply layouts. onClick tells them apart by comparing view references.
 */
public class DetailActivity extends Activity implements OnClickListener
{

	/**
	 * Index into whichever list "type" names. Swipes change it by one and keep it within 0 to
	 * size-1; the render methods draw nothing for an index outside the list.
	 */
	public int clickposition = 0;
	/**
	 * Only "Search" and "Saved" are handled. onCreate calls equals on it, so the intent must carry
	 * this extra.
	 */
	public String type = null;
	private ImageView id_myjobs_logo;
	/**
	 * Names without the trailing 1 are the bold row labels. Names ending in 1 receive the job's
	 * values and use the regular font.
	 */
	private TextView jd_jobtitle, jd_job_company, jd_job_city, jd_job_posteddate, jd_jod_desc , jd_job_exp, jd_job_vacancies, jd_job_salary, jd_job_edu, jd_job_jobtype, jd_job_positiontype, jd_job_posteddate1, jd_job_exp1, jd_job_vacancies1, jd_job_edu1, jd_job_jobtype1, jd_job_positiontype1,jd_job_salary1;
	private TextView jd_email_text, jd_apply_text;
	private RelativeLayout applyjob_layout, emailjob_layout, savejob_layout;
	/**
	 * Each layout wraps one optional detail row. A render sets it to GONE when the matching value
	 * fails the presence test, so the rows below move up.
	 */
	private LinearLayout exp_layout, sal_layout, edu_layout, jobtype_layout, positiontype_layout, vacancies_layout ;
	private ImageView jd_white_star_img;
	/**
	 * Fields of the job on screen, overwritten by each render. The save toggle stores all of them,
	 * apply reads job_url_str, and sendEmail reads most of them. Both salary strings are parsed
	 * with Double.parseDouble once they pass the presence test.
	 */
	String jobid_str = null, job_title_str = null, job_location_str = null, posted_by_str = null, job_url_str = null, job_update_str = null, job_summary_str = null, experience_str = null, vacancies_str = null, sal_minimum_str = null, sal_maximum_str = null, exp_name_str = null, edu_name_str = null, ctype_name_str = null, working_shift_str = null;
	CareesmaDataBase mCareesmaDataBase = null;
	TextView jd_jod_desc_text;
	EasyTracker easyTracker;
	private RelativeLayout mTobBarBackLayout;
	/**
	 * Default value for the open counter when the "NoofScreenKey" preference is absent.
	 */
	int mNoofScreens = 1;
	/**
	 * Default for the "FirstTimeLaunchKey" preference. The counter only advances while that
	 * preference reads true.
	 */
	boolean mFistTimeLaunch = true;
	/**
	 * dialog() opens the same preferences file to read and write the remembered email address.
	 */
	SharedPreferences mSharedPref;
	SharedPreferences.Editor mEditor;

	Typeface fontNormal , fontBold;
	EditText mEmailEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.detail);
		// Cleared on entry. In this file it is set again only by the save toggle, so it ends true
		// only if a job was saved or removed while this screen was open.
		AppConstants.listrefreshflag = false;
		mSharedPref = DetailActivity.this.getSharedPreferences("", Context.MODE_PRIVATE);
		mEditor = mSharedPref.edit();
		mFistTimeLaunch = mSharedPref.getBoolean("FirstTimeLaunchKey", mFistTimeLaunch);
		if (mFistTimeLaunch)
		{
			// The stored count is read before it is incremented, so the check below sees the old
			// value. Example: with no stored value the first open reads 1 and writes 2; the open
			// that reads 5 writes 6 and shows the rate dialog.
			mNoofScreens = mSharedPref.getInt("NoofScreenKey", mNoofScreens);
			mEditor.putInt("NoofScreenKey", mNoofScreens + 1).commit();

			// Because the counter keeps growing, the dialog appears on only one open, unless some
			// other code resets the key.
			if (mNoofScreens == 5)
			{
				// Passes an editor for a separate "apprater" preferences file, not the one held in
				// mEditor.
				RateApp.showRateDialog(DetailActivity.this, getSharedPreferences("apprater", Context.MODE_PRIVATE).edit());
			}
		}

		easyTracker = EasyTracker.getInstance(DetailActivity.this);
		// Sets the screen-name field so that this app view and later events are reported as the
		// detail screen.
		easyTracker.set("&cd", "Android-Detail");
		easyTracker.send(MapBuilder.createAppView().build());
		comScore.setAppName("Careesma");
		comScore.setLabel("Android", "JobDetail-Screen" );
		FlurryAgent.setLogEnabled(false);
		// Logging is turned off before init, so the library does not write its own log output.
		FlurryAgent.init(this, AppConstants.FlurryApiKey);
		mTobBarBackLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);

		// Both fonts are loaded from the app's assets once per onCreate and reused for the row
		// views, the email field and the error dialog.
		fontNormal = Typeface.createFromAsset(DetailActivity.this.getAssets(), "Roboto-Regular.ttf");
		fontBold = Typeface.createFromAsset(DetailActivity.this.getAssets(), "Roboto-Bold.ttf");

		// Helper for the saved-jobs table. Each use below opens it, runs one check or change, and
		// closes it again.
		mCareesmaDataBase = new CareesmaDataBase(DetailActivity.this);
		id_myjobs_logo = (ImageView) findViewById(R.id.id_myjobs_logo);
		
		jd_jobtitle = (TextView) findViewById(R.id.jd_jobtitle);
		jd_job_company = (TextView) findViewById(R.id.jd_job_company);
		jd_job_city = (TextView) findViewById(R.id.jd_job_city);
		jd_job_posteddate = (TextView) findViewById(R.id.jd_job_posteddate);
		jd_job_posteddate1 = (TextView) findViewById(R.id.jd_job_posteddate1);
		jd_jod_desc_text = (TextView) findViewById(R.id.jd_jod_desc_text);
		jd_jod_desc = (TextView) findViewById(R.id.jd_jod_desc);
		jd_job_exp = (TextView) findViewById(R.id.jd_job_exp);
		jd_job_vacancies = (TextView) findViewById(R.id.jd_job_vacancies);
		jd_job_salary = (TextView) findViewById(R.id.jd_job_salary);
		jd_job_exp1 = (TextView) findViewById(R.id.jd_job_exp1);
		jd_job_vacancies1 = (TextView) findViewById(R.id.jd_job_vacancies1);
		jd_job_salary1 = (TextView) findViewById(R.id.jd_job_salary1);
		jd_job_edu = (TextView) findViewById(R.id.jd_job_edu);
		jd_job_edu1 = (TextView) findViewById(R.id.jd_job_edu1);
		jd_job_jobtype = (TextView) findViewById(R.id.jd_job_jobtype);
		jd_job_jobtype1 = (TextView) findViewById(R.id.jd_job_jobtype1);
		jd_job_positiontype = (TextView) findViewById(R.id.jd_job_positiontype);
		jd_job_positiontype1 = (TextView) findViewById(R.id.jd_job_positiontype1);
		jd_email_text = (TextView) findViewById(R.id.jd_email_text);
		jd_apply_text = (TextView) findViewById(R.id.jd_apply_text);
		savejob_layout = (RelativeLayout) findViewById(R.id.savejob_layout);
		emailjob_layout = (RelativeLayout) findViewById(R.id.emailjob_layout);
		applyjob_layout = (RelativeLayout) findViewById(R.id.applyjob_layout);
		exp_layout = (LinearLayout) findViewById(R.id.exp_layout);
		vacancies_layout = (LinearLayout) findViewById(R.id.vacancies_layout);
		sal_layout = (LinearLayout) findViewById(R.id.sal_layout);
		edu_layout = (LinearLayout) findViewById(R.id.edu_layout);
		jobtype_layout = (LinearLayout) findViewById(R.id.jobtype_layout);
		positiontype_layout = (LinearLayout) findViewById(R.id.positiontype_layout);
		jd_white_star_img = (ImageView) findViewById(R.id.jd_white_star_img);
		jd_jobtitle.setTypeface(fontBold);
		jd_job_company.setTypeface(fontBold);
		jd_job_city.setTypeface(fontNormal);
		jd_job_posteddate.setTypeface(fontBold);
		jd_job_posteddate1.setTypeface(fontNormal);
		jd_jod_desc.setTypeface(fontBold);
		jd_jod_desc_text.setTypeface(fontNormal);
		jd_job_exp.setTypeface(fontBold);
		jd_job_vacancies.setTypeface(fontBold);
		jd_job_salary.setTypeface(fontBold);
		jd_job_exp1.setTypeface(fontNormal);
		jd_job_vacancies1.setTypeface(fontNormal);
		jd_job_salary1.setTypeface(fontNormal);
		jd_job_edu.setTypeface(fontBold);
		jd_job_edu1.setTypeface(fontNormal);
		jd_job_jobtype.setTypeface(fontBold);
		jd_job_jobtype1.setTypeface(fontNormal);
		jd_job_positiontype.setTypeface(fontBold);
		jd_job_positiontype1.setTypeface(fontNormal);
		jd_email_text.setTypeface(fontBold);
		jd_apply_text.setTypeface(fontBold);
		id_myjobs_logo.setOnClickListener(this);
		savejob_layout.setOnClickListener(this);
		emailjob_layout.setOnClickListener(this);
		applyjob_layout.setOnClickListener(this);

		clickposition = 0;
		// getExtras must be non-null. A missing "clickposition" reads as 0, which is the first
		// job.
		clickposition = getIntent().getExtras().getInt("clickposition");
		jobid_str = null;
		job_title_str = null;
		job_location_str = null;
		posted_by_str = null;
		job_url_str = null;
		job_update_str = null;
		job_summary_str = null;
		experience_str = null;
		vacancies_str = null;
		sal_minimum_str = null;
		sal_maximum_str = null;
		type = getIntent().getExtras().getString("type");

		// In search mode the saved-jobs icon and the save toggle are shown. In saved mode they are
		// made INVISIBLE, so they still take up their space.
		if (type.equals("Search"))
		{
			// For a null or empty list nothing is rendered and no swipe listener is set, so the
			// layout keeps its default content.
			if (SearchResultsActivity.mRecentResultsArrayList != null && SearchResultsActivity.mRecentResultsArrayList.size() > 0)
			{
				id_myjobs_logo.setVisibility(View.VISIBLE);
				savejob_layout.setVisibility(View.VISIBLE);
				showSearchJob( );
				ScrollView swipelayout = (ScrollView) findViewById(R.id.swipelayout);
				// Swiping walks the shared search list in place; clickposition belongs to this
				// screen, so a nested DetailActivity leaves it alone.
				swipelayout.setOnTouchListener(new OnSwipeTouchListener() {
					// Right swipe steps back one job. At index 0 it does nothing, so there is no
					// wrap-around.
					public void onSwipeRight()
					{
						System.gc( );
						if (clickposition > 0)
						{
							clickposition--;
							showSearchJob( );
						}
					}

					// Left swipe steps forward. The size is read at swipe time, so the limit
					// follows the list as it is when the gesture happens.
					public void onSwipeLeft()
					{
						System.gc( );
						if (clickposition < SearchResultsActivity.mRecentResultsArrayList.size( ) - 1)
						{
							clickposition++;
							showSearchJob( );
						}
					}

					@Override
					public void onSwipeTouch()
					{

					}
				});
			}
		}
		else if (type.equals("Saved"))
		{
			// Same setup as the search branch, driven by the saved-jobs list. The render and the
			// swipe limits both use that list.
			if (SavedJobsActivity.mSavedArrayList != null && SavedJobsActivity.mSavedArrayList.size() > 0)
			{
				id_myjobs_logo.setVisibility(View.INVISIBLE);
				savejob_layout.setVisibility(View.INVISIBLE);
				showSavedJob( );
				ScrollView swipelayout = (ScrollView) findViewById(R.id.swipelayout);
				// Swipes in saved mode work like the search ones but call showSavedJob, so the two
				// modes never mix lists.
				swipelayout.setOnTouchListener(new OnSwipeTouchListener() {
					public void onSwipeRight()
					{
						System.gc();
						if (clickposition > 0)
						{
							clickposition--;
							showSavedJob();
						}
					}

					public void onSwipeLeft()
					{
						System.gc();
						if (clickposition < SavedJobsActivity.mSavedArrayList.size( ) - 1)
						{
							clickposition++;
							showSavedJob();
						}
					}

					@Override
					public void onSwipeTouch()
					{
					}
				});
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Sets a 10-second window in which a restart continues the current Flurry session instead
		// of opening a new one. It is set before the session starts so it applies to this start.
		FlurryAgent.setContinueSessionMillis(10000);
		FlurryAgent.onStartSession(this, AppConstants.FlurryApiKey );
		FlurryAgent.setVersionName(AppConstants.AppVersion);
		// Each start of this screen logs one detail-screen event and one page view.
		FlurryAgent.logEvent( "Android-DetailScreen" );
		FlurryAgent.onPageView( );
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Paired with onExitForeground in onPause, so comScore sees foreground time only while
		// this screen is resumed.
		comScore.onEnterForeground();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		comScore.onExitForeground();
	}

	/**
	 * Renders the job at clickposition from the search list; if the index is outside the list no
	 * field is touched and the previous job stays on screen.
	 */
	private void showSearchJob( )
	{
		// Scans the list and acts only where the index equals clickposition. For an in-range index
		// this does the same as a direct get.
		for (int i = 0; i < SearchResultsActivity.mRecentResultsArrayList.size( ); i++)
		{
			if (clickposition == i)
			{
				// Every field is cleared and then given a single-space placeholder, and every
				// placeholder is overwritten below. Each field therefore ends up exactly as its
				// getter returned it, null included.
				jobid_str = null;
				job_title_str = null;
				job_location_str = null;
				posted_by_str = null;
				job_url_str = null;
				job_update_str = null;
				job_summary_str = null;
				experience_str = null;
				vacancies_str = null;
				sal_minimum_str = null;
				sal_maximum_str = null;
				exp_name_str = null;
				edu_name_str = null;
				ctype_name_str = null;
				working_shift_str = null;
				jobid_str = " ";
				job_title_str = " ";
				job_location_str = " ";
				posted_by_str = " ";
				job_url_str = " ";
				job_update_str = " ";
				job_summary_str = " ";
				experience_str = " ";
				vacancies_str = " ";
				sal_minimum_str = " ";
				sal_maximum_str = " ";
				exp_name_str = " ";
				edu_name_str = " ";
				ctype_name_str = " ";
				working_shift_str = " ";
				job_title_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_Title();
				posted_by_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_JOB_Comapanyname();
				job_location_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_City();
				// The raw date text stays local until the conversion below decides what is stored
				// in job_update_str.
				String newFormat = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_update();
				job_summary_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_summary();
				job_url_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_url();
				experience_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_experience();
				vacancies_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_vacaniceis();
				sal_minimum_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_sal_minimum();
				sal_maximum_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_sal_maximum();
				exp_name_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_exp_name();
				edu_name_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_edu_name();
				ctype_name_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_ctype_name();
				working_shift_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_working_shift();
				// The title is trimmed, so leading or trailing whitespace from the data does not
				// shift the heading.
				jd_jobtitle.setText(job_title_str.trim());
				// Company in green (#008000), then " - " and the location in black. Both values
				// are inserted as they are, so any markup characters in them are parsed by
				// Html.fromHtml.
				String companyHtml = "<span><font color=#008000>" + posted_by_str + "</span>"
						+ "<span><font color=#000000> - " + job_location_str + "</span>";
				jd_job_company.setText(Html.fromHtml(companyHtml));

				// Presence test used for every optional field: not null, not empty, not the
				// literal text "null" and not a single space. Example: "2 years" shows the row,
				// while "null" or " " hides it. Two spaces would still pass and show a blank row.
				if (exp_name_str != null && !exp_name_str.equals("") && !exp_name_str.equals("null") && !exp_name_str.equals(" ") && exp_name_str.length() > 0)
				{
					jd_job_exp1.setText(exp_name_str);
					exp_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_exp1.setText("");
					exp_layout.setVisibility(View.GONE);
				}

				if (edu_name_str != null && !edu_name_str.equals("") && !edu_name_str.equals("null") && !edu_name_str.equals(" ") && edu_name_str.length() > 0)
				{
					jd_job_edu1.setText(edu_name_str);
					edu_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_edu1.setText("");
					edu_layout.setVisibility(View.GONE);
				}

				if (ctype_name_str != null && !ctype_name_str.equals("") && !ctype_name_str.equals("null") && !ctype_name_str.equals(" ") && ctype_name_str.length() > 0)
				{
					jd_job_jobtype1.setText(ctype_name_str);
					jobtype_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_jobtype1.setText("");
					jobtype_layout.setVisibility(View.GONE);
				}

				if (working_shift_str != null && !working_shift_str.equals("") && !working_shift_str.equals("null") && !working_shift_str.equals(" ") && working_shift_str.length() > 0)
				{
					jd_job_positiontype1.setText(working_shift_str);
					positiontype_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_positiontype1.setText("");
					positiontype_layout.setVisibility(View.GONE);
				}

				if (vacancies_str != null && !vacancies_str.equals("") && !vacancies_str.equals("null") && !vacancies_str.equals(" ") && vacancies_str.length() > 0)
				{
					jd_job_vacancies1.setText(vacancies_str);
					vacancies_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					// The cleared text is a space rather than an empty string. This makes no
					// visible difference because the row is GONE.
					jd_job_vacancies1.setText(" ");
					vacancies_layout.setVisibility(View.GONE);
				}

				System.out.println("sr sal_minimum_str is " + sal_minimum_str + " sr  sal_maximum_str is " + sal_maximum_str);
				// Salary needs both bounds to pass the presence test. After that, both strings
				// must be numeric text for parseDouble.
				if(sal_minimum_str != null && !sal_minimum_str.equals("") && !sal_minimum_str.equals("null") && !sal_minimum_str.equals(" ") && sal_minimum_str.length() > 0  && sal_maximum_str != null && !sal_maximum_str.equals("") && !sal_maximum_str.equals("null") && !sal_maximum_str.equals(" ") && sal_maximum_str.length() > 0)
				{
					double minsal = Double.parseDouble(sal_minimum_str);
					double maxsal = Double.parseDouble(sal_maximum_str);
					// A zero or negative bound hides the salary, even when the other bound is
					// positive.
					if(minsal > 0 && maxsal > 0)
					{
						jd_job_salary1.setVisibility(View.VISIBLE);
						jd_job_salary.setVisibility(View.VISIBLE);
						// The bounds are joined as doubles. Example: "15000" and "20000" display
						// as "15000.0 - 20000.0".
						jd_job_salary1.setText((minsal + " - " + maxsal));
						sal_layout.setVisibility(View.VISIBLE);
					}
					else
					{
						// The label and value are hidden INVISIBLE and the wrapping row GONE, so
						// the row takes no space either way.
						jd_job_salary1.setText(" ");
						jd_job_salary1.setVisibility(View.INVISIBLE);
						jd_job_salary.setVisibility(View.INVISIBLE);
						sal_layout.setVisibility(View.GONE);
					}
				}
				else
				{
					sal_layout.setVisibility(View.GONE);
					jd_job_salary1.setText(" ");
					jd_job_salary1.setVisibility(View.INVISIBLE);
					jd_job_salary.setVisibility(View.INVISIBLE);
				}

				// The job id is read after the views are filled. It drives the star lookup below
				// and the save toggle in onClick.
				jobid_str = SearchResultsActivity.mRecentResultsArrayList.get(i).getRecent_Job_ID();
				
				// If parsing fails testDate stays null and format throws; the date is then shown
				// and kept as it came.
				try
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
					Date testDate = null;
					try
					{
						testDate = sdf.parse(newFormat);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					SimpleDateFormat formatter = new SimpleDateFormat("dd-mm-yyyy");
					// Formats what was parsed with the day-first pattern. Example: "2014-05-20" is
					// shown and stored as "20-05-2014".
					String newFormat1 = formatter.format(testDate);
					job_update_str = newFormat1;
					jd_job_posteddate1.setText(newFormat1);
				}
				catch (Exception e)
				{
					job_update_str = newFormat;
					jd_job_posteddate1.setText(newFormat);
				}
				// Html.fromHtml collapses plain whitespace, so each bullet-and-tab pair becomes a
				// break before the bullet to keep items on separate lines. Example:
				// "Skills:•\tJava•\tSQL" becomes "Skills:<br>•Java<br>•SQL". The pattern contains
				// no regex metacharacters, so replaceAll matches it literally.
				job_summary_str = job_summary_str.replaceAll("•\t", "<br>•");
				jd_jod_desc_text.setText(Html.fromHtml(job_summary_str.trim()));
				
				// The star shows the filled image if the id is already in the saved table and the
				// outline image otherwise. The database is opened only for this single check.
				mCareesmaDataBase.OpenDataBase();
				if (mCareesmaDataBase.check_checkjobid(jobid_str))
				{
					jd_white_star_img.setBackgroundResource(R.drawable.savedjob);
				}
				else
				{
					jd_white_star_img.setBackgroundResource(R.drawable.savejob);
				}
				mCareesmaDataBase.CloseDataBase();
			}
		}
	}

	/**
	 * Same rendering as showSearchJob, but reads from the saved-jobs list.
	 */
	private void showSavedJob( )
	{
		// Walks the saved-jobs list the same way showSearchJob walks the search list. An
		// out-of-range clickposition leaves the screen unchanged.
		for (int i = 0; i < SavedJobsActivity.mSavedArrayList.size( ); i++)
		{
			if (clickposition == i)
			{

				// Same reset-then-overwrite sequence as in showSearchJob, so each field ends as
				// the saved-list getter returned it.
				jobid_str = null;
				job_title_str = null;
				job_location_str = null;
				posted_by_str = null;
				job_url_str = null;
				job_update_str = null;
				job_summary_str = null;
				experience_str = null;
				vacancies_str = null;
				sal_minimum_str = null;
				sal_maximum_str = null;
				exp_name_str = null;
				edu_name_str = null;
				ctype_name_str = null;
				working_shift_str = null;
				jobid_str = " ";
				job_title_str = " ";
				job_location_str = " ";
				posted_by_str = " ";
				job_url_str = " ";
				job_update_str = " ";
				job_summary_str = " ";
				experience_str = " ";
				vacancies_str = " ";
				sal_minimum_str = " ";
				sal_maximum_str = " ";
				exp_name_str = " ";
				edu_name_str = " ";
				ctype_name_str = " ";
				working_shift_str = " ";
				job_title_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_Title();
				posted_by_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_JOB_Comapanyname();
				job_location_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_City();
				String newFormat = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_update();
				job_summary_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_summary();
				job_url_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_url();
				experience_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_experience();
				vacancies_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_vacaniceis();
				sal_minimum_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_sal_minimum();
				sal_maximum_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_sal_maximum();
				exp_name_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_exp_name();
				edu_name_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_edu_name();
				ctype_name_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_ctype_name();
				working_shift_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_working_shift();
				// From here on the rendering steps match showSearchJob, including the presence
				// test for each optional row.
				jd_jobtitle.setText(job_title_str.trim());
				String companyHtml = "<span><font color=#008000>" + posted_by_str + "</span>"
						+ "<span><font color=#000000> - " + job_location_str + "</span>";
				jd_job_company.setText(Html.fromHtml(companyHtml));

				if (exp_name_str != null && !exp_name_str.equals("") && !exp_name_str.equals("null") && !exp_name_str.equals(" ") && exp_name_str.length() > 0)
				{
					jd_job_exp1.setText(exp_name_str);
					exp_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_exp1.setText("");
					exp_layout.setVisibility(View.GONE);
				}

				if (edu_name_str != null && !edu_name_str.equals("") && !edu_name_str.equals("null") && !edu_name_str.equals(" ") && edu_name_str.length() > 0)
				{
					jd_job_edu1.setText(edu_name_str);
					edu_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_edu1.setText("");
					edu_layout.setVisibility(View.GONE);
				}

				if (ctype_name_str != null && !ctype_name_str.equals("") && !ctype_name_str.equals("null") && !ctype_name_str.equals(" ") && ctype_name_str.length() > 0)
				{
					jd_job_jobtype1.setText(ctype_name_str);
					jobtype_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_jobtype1.setText("");
					jobtype_layout.setVisibility(View.GONE);
				}

				if (working_shift_str != null && !working_shift_str.equals("") && !working_shift_str.equals("null") && !working_shift_str.equals(" ") && working_shift_str.length() > 0)
				{
					jd_job_positiontype1.setText(working_shift_str);
					positiontype_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_positiontype1.setText("");
					positiontype_layout.setVisibility(View.GONE);
				}

				if (vacancies_str != null && !vacancies_str.equals("") && !vacancies_str.equals("null") && !vacancies_str.equals(" ") && vacancies_str.length() > 0)
				{
					jd_job_vacancies1.setText(vacancies_str);
					vacancies_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					jd_job_vacancies1.setText(" ");
					vacancies_layout.setVisibility(View.GONE);
				}

				System.out.println("savedjobs sal_minimum_str is " + sal_minimum_str + " savedjobs  sal_maximum_str is " + sal_maximum_str);
				if(sal_minimum_str != null && !sal_minimum_str.equals("") && !sal_minimum_str.equals("null") && !sal_minimum_str.equals(" ") && sal_minimum_str.length() > 0 && sal_maximum_str != null && !sal_maximum_str.equals("") && !sal_maximum_str.equals("null") && !sal_maximum_str.equals(" ") && sal_maximum_str.length() > 0)
				{
					// As in search mode, both bounds must parse as numbers and both must be
					// positive for the salary row to appear.
					double minsal = Double.parseDouble(sal_minimum_str);
					double maxsal = Double.parseDouble(sal_maximum_str);
					if(minsal > 0 && maxsal > 0)
					{
						jd_job_salary1.setVisibility(View.VISIBLE);
						jd_job_salary.setVisibility(View.VISIBLE);
						jd_job_salary1.setText((minsal + " - " + maxsal));
						sal_layout.setVisibility(View.VISIBLE);
					}
					else
					{
						sal_layout.setVisibility(View.GONE);
						jd_job_salary1.setText(" ");
						jd_job_salary1.setVisibility(View.INVISIBLE);
						jd_job_salary.setVisibility(View.INVISIBLE);	
					}
				}
				else
				{
					sal_layout.setVisibility(View.GONE);
					jd_job_salary1.setText(" ");
					jd_job_salary1.setVisibility(View.INVISIBLE);
					jd_job_salary.setVisibility(View.INVISIBLE);
				}

				jobid_str = SavedJobsActivity.mSavedArrayList.get(i).getRecent_Job_ID();
				
				try
				{
					// Saved mode parses with the same pattern it formats with, so a date already
					// in the form job_update_str takes after a search render, such as
					// "20-05-2014", is shown unchanged.
					SimpleDateFormat sdf = new SimpleDateFormat("dd-mm-yyyy");
					Date testDate = null;
					try
					{
						testDate = sdf.parse(newFormat);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					SimpleDateFormat formatter = new SimpleDateFormat("dd-mm-yyyy");
					String newFormat1 = formatter.format(testDate);
					job_update_str = newFormat1;
					jd_job_posteddate1.setText(newFormat1);
				}
				catch (Exception e)
				{
					job_update_str = newFormat;
					jd_job_posteddate1.setText(newFormat);
				}
				// Same bullet-to-line-break rewrite as in search mode, applied before the summary
				// is parsed as HTML.
				job_summary_str = job_summary_str.replaceAll("•\t", "<br>•");
				jd_jod_desc_text.setText(Html.fromHtml(job_summary_str.trim()));
				
				mCareesmaDataBase.OpenDataBase();
				// The star lookup runs in saved mode too, using the id read from the saved list.
				if (mCareesmaDataBase.check_checkjobid(jobid_str))
				{
					jd_white_star_img.setBackgroundResource(R.drawable.savedjob);
				}
				else
				{
					jd_white_star_img.setBackgroundResource(R.drawable.savejob);
				}
				mCareesmaDataBase.CloseDataBase();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 is skipped. In this file only the saved-jobs shortcut starts a screen
		// for a result (request code 100); the apply and email screens are started without one.
		if (requestCode != 101)
		{
			if (resultCode == RESULT_OK)
			{
				// Rebuilds the screen from this screen's type and clickposition, so changes made in
				// the returned screen, such as a removed saved job, are picked up.
				if (type != null && type.length() > 0 && !type.equals("") && !type.equals("null"))
				{
					if (type.equals("Search"))
					{
						// clickposition is kept as it was. If the list has shrunk below it, the
						// render draws nothing and the previous job stays on screen.
						if (SearchResultsActivity.mRecentResultsArrayList != null && SearchResultsActivity.mRecentResultsArrayList.size() > 0)
						{
							// The visibility is set again because the views are reused, and saved
							// mode leaves them INVISIBLE.
							if (id_myjobs_logo != null && savejob_layout != null)
							{
								id_myjobs_logo.setVisibility(View.VISIBLE);
								savejob_layout.setVisibility(View.VISIBLE);
							}

							showSearchJob( );
							ScrollView swipelayout = (ScrollView) findViewById(R.id.swipelayout);
							// setOnTouchListener replaces the listener set in onCreate, so only
							// one swipe handler is active on the scroll view.
							swipelayout.setOnTouchListener(new OnSwipeTouchListener() {
								public void onSwipeRight()
								{
									System.gc( );
									if (clickposition > 0)
									{
										clickposition--;
										showSearchJob( );
									}
								}

								public void onSwipeLeft()
								{
									System.gc( );
									if (clickposition < SearchResultsActivity.mRecentResultsArrayList.size( ) - 1)
									{
										clickposition++;
										showSearchJob( );
									}
								}

								@Override
								public void onSwipeTouch()
								{

								}
							});
						}
					}
					else if (type.equals("Saved"))
					{
						if (SavedJobsActivity.mSavedArrayList != null && SavedJobsActivity.mSavedArrayList.size( ) > 0)
						{
							if (id_myjobs_logo != null && savejob_layout != null)
							{
								id_myjobs_logo.setVisibility(View.INVISIBLE);
								savejob_layout.setVisibility(View.INVISIBLE);
							}

							showSavedJob( );
							ScrollView swipelayout = (ScrollView) findViewById(R.id.swipelayout);
							// The saved-mode rebuild also replaces the touch listener, with swipe
							// limits read from the saved-jobs list.
							swipelayout.setOnTouchListener(new OnSwipeTouchListener() {
								public void onSwipeRight()
								{
									System.gc( );
									if (clickposition > 0)
									{
										clickposition--;
										showSavedJob( );
									}
								}

								public void onSwipeLeft()
								{
									System.gc( );
									if (clickposition < SavedJobsActivity.mSavedArrayList.size( ) - 1)
									{
										clickposition++;
										showSavedJob( );
									}
								}

								@Override
								public void onSwipeTouch()
								{
								}
							});
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Back from the top bar returns RESULT_OK with an empty intent before finishing. The
		// override then plays the reverse slide animation.
		if (v == mTobBarBackLayout)
		{
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}

		// The checks below are separate ifs, not else-ifs. Since only one view reference can
		// match, at most one action runs per click.
		if (v == id_myjobs_logo)
		{
			// Counts the saved rows first, so an empty table shows a dialog instead of opening an
			// empty list.
			int count = DetailActivity.this.getDBSAVEDJobs( );
			if (count == 0)
			{
				showErrorDialog("No Jobs Saved");
			}
			else
			{
				Intent i = new Intent(DetailActivity.this, SavedJobsActivity.class);
				// The custom slide animation uses ActivityOptions, which needs API level 16
				// (JELLY_BEAN). Older devices start the screen without it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext( ), R.anim.right_in, R.anim.left_out).toBundle( );
					// Request code 100 brings control back to onActivityResult, which re-renders
					// this job in case the saved list changed.
					startActivityForResult(i, 100, bndlanimation);
				}
				else
				{
					startActivityForResult(i, 100);
				}
			}
		}

		if (v == applyjob_layout)
		{

			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Apply needs an active network that is both available and connected. Otherwise the
			// no-connection dialog is shown and no screen opens.
			if (conMgr.getActiveNetworkInfo( ) != null && conMgr.getActiveNetworkInfo( ).isAvailable( ) && conMgr.getActiveNetworkInfo( ).isConnected( ))
			{
				easyTracker.send(MapBuilder.createEvent("UX", "touch", "Android-ApplyJob",null ).build( ));
				FlurryAgent.logEvent( "Android-ApplyJob Button" );
				comScore.setLabel("Android", "ApplyJob Button");
				String urltoPass = null;
				// The job URL is used only when it passes the presence test. Otherwise the fixed
				// portal address below is opened.
				if(job_url_str != null && job_url_str.length() > 0 && !job_url_str.equals("") && !job_url_str.equals(" ") && !job_url_str.equals("null")){

					String ss = null;
					if (job_url_str.contains("http://") || job_url_str.contains("https://")){
						ss = job_url_str;
					} else {
						ss =  "http://" + job_url_str;
					}
					// The tracking parameters are joined with "&" when the URL already has a query
					// and with "?" otherwise. For example, a URL ending in "?id=7" becomes
					// "...?id=7&utm_campaign=...".
					urltoPass = ss + (ss.contains("?") ? "&" : "?") + "utm_campaign=careesma&utm_medium=careesma&utm_source=android_job_apply_link";
					System.out.println("urltoPass1  " + urltoPass);
					Intent i = new Intent(DetailActivity.this,ApplyJobActivity.class);
					i.putExtra("url", urltoPass);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext( ), R.anim.right_in, R.anim.left_out).toBundle( );
						startActivity(i, bndlanimation);

					}
					else
					{
						startActivity( i );
					}
				}
				else {
					// The fallback already contains "?", so its tracking parameters are written
					// inline rather than appended.
					urltoPass = "http://www.jobportal.example/?utm_campaign=careesma&utm_medium=careesma&utm_source=android_job_apply_link";
					System.out.println("urltoPass2  " + urltoPass);
					Intent i = new Intent(DetailActivity.this,ApplyJobActivity.class);
					i.putExtra("url", urltoPass);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext( ), R.anim.right_in, R.anim.left_out).toBundle( );
						startActivity(i, bndlanimation);
					}
					else
					{
						startActivity( i );
					}
				}
			}
			else
			{
				showErrorDialog("No Internet Connection");
			}
		}

		if (v == savejob_layout)
		{
			// Marks that the saved jobs changed, whichever way the toggle goes.
			AppConstants.listrefreshflag = true;
			mCareesmaDataBase.OpenDataBase( );
			// The toggle follows the table, not the star image. A job already in the table is
			// removed and shows the outline star; otherwise it is stored and shows the filled
			// star.
			if (mCareesmaDataBase.check_checkjobid(jobid_str))
			{
				jd_white_star_img.setBackgroundResource(R.drawable.savejob);
				mCareesmaDataBase.delete_Saved_JOb(jobid_str);
			}
			else
			{
				jd_white_star_img.setBackgroundResource(R.drawable.savedjob);
				Cursor c = mCareesmaDataBase.get_SAVED_DATA();
				// Once ten jobs are stored, drop the first one before saving another
				if (c.getCount() != 0)
				{
					if (c.getCount() >= 10)
					{
						// Every row is visited, but only position 0 is deleted, that is, whichever
						// row the cursor returns first. Column 0 is passed as its job id. Example:
						// with 10 stored, one is removed and the insert brings the count back to
						// 10.
						if (c.moveToFirst())
						{
							do
							{
								if (c.getPosition() == 0)
								{
									mCareesmaDataBase.delete_Saved_JOb(c.getString(0));
								}
							}
							while (c.moveToNext());
						}
					}
				}
				// The cursor is closed before the insert, and the database stays open until the
				// close after the toggle.
				c.close();
				// Stores the fields of the job on screen, including job_update_str in its
				// reformatted form.
				mCareesmaDataBase.insert_RECENT_SAVED_DATA(jobid_str, job_title_str, job_location_str, posted_by_str, job_url_str,job_update_str, job_summary_str, experience_str, vacancies_str, sal_minimum_str, sal_maximum_str, exp_name_str, edu_name_str, ctype_name_str, working_shift_str);
			}
			mCareesmaDataBase.CloseDataBase( );
		}

		if (v == emailjob_layout)
		{
			// Reports the email tap to Google Analytics and Flurry before the dialog opens, so a
			// cancelled dialog is still counted.
			easyTracker.send(MapBuilder.createEvent("UX", "touch", "Android-Email",null ).build( ));
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put( "Email Job", "" );

			FlurryAgent.logEvent( "Android-DetailScreen", articleParams );
			dialog( );
		}
	}

	/**
	 * Returns the number of rows in the saved table, or 0 when the cursor has no rows. The
	 * database is opened and closed around the single query.
	 */
	private int getDBSAVEDJobs( )
	{
		int count = 0;
		mCareesmaDataBase.OpenDataBase( );
		Cursor c = mCareesmaDataBase.get_SAVED_DATA();
		if (c != null && c.getCount( ) != 0)
		{
			count = c.getCount( );
		}
		c.close( );
		mCareesmaDataBase.CloseDataBase( );

		return count;
	}

	/**
	 * Builds and shows the email popup. Only the send button's handler validates the address and
	 * hands off to sendEmail; closing the popup any other way sends nothing.
	 */
	private void dialog( )
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.email_popup);
		// Full width and content height, so the popup spans the screen horizontally.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout send= (RelativeLayout) dialog.findViewById(R.id.email_send_layout);
		mEmailEditText = (EditText) dialog.findViewById(R.id.email_edit_text);
		mEmailEditText.setTypeface( fontNormal);
		SharedPreferences prefs = DetailActivity.this.getSharedPreferences("", Context.MODE_PRIVATE );
		// Prefills the address remembered from the last accepted send. A missing or empty value
		// leaves the field blank.
		String email = prefs.getString( "email", null );

		if (email != null && email.length( ) > 0 && !email.equals( "" ))
		{
			mEmailEditText.setText( email );
		}
		else
		{
			mEmailEditText.setText( "" );
		}

		ImageView email_default_image = (ImageView) dialog.findViewById(R.id.email_default_image);
		// The image opens EmailActivity on top of this screen. The popup stays as it is.
		email_default_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DetailActivity.this, EmailActivity.class));
			}
		});

		mEmailEditText.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is enabled on first touch. Returning false lets the field handle the touch
				// normally, so the cursor and keyboard still appear.
				mEmailEditText.setFocusable(true);
				mEmailEditText.setFocusableInTouchMode(true);
				return false;
			}
		});

		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String op = mEmailEditText.getText( ).toString( );
				if (op != null && !op.equals( "" ) && op.length( ) > 0)
				{
					// The platform email pattern runs first, and it sets the field error itself on
					// failure. When that check fails, this handler adds nothing more.
					boolean mValidEmail =	 DetailActivity.this.Is_Valid_Email(mEmailEditText);
					if (mValidEmail)
					{
						if (op.contains( "@" ))
						{
							if (op.contains( "." ))
							{
								// Take the domain part after "@" and from it the suffix starting at the first "."
								int tl = op.length( );
								System.out.println("strEmailAddress length is " + tl );
								int fl = op.indexOf( "@" );
								System.out.println("index @ is " + fl);
								int sl = tl - fl;
								System.out.println("difference is  " + sl );
								String ss = op.substring( tl - sl);
								System.out.println("remianing str  is " + ss);
								int tl1 = ss.length( );
								System.out.println("remaining st length is " + tl1);
								int sfl = ss.indexOf( "." );
								System.out.println("index of . is " + sfl);
								int ssl = tl1 - sfl;
								System.out.println("second difference is  " + ssl);
								String st = ss.substring( tl1 - ssl);
								System.out.println("last remianing str  is " + st);

								if (st.equalsIgnoreCase(".com") || st.equalsIgnoreCase(".net") || st.equalsIgnoreCase(".org") || st.equalsIgnoreCase(".biz") || st.equalsIgnoreCase(".info") || st.equalsIgnoreCase(".mobi")
										|| st.equalsIgnoreCase(".in") || st.equalsIgnoreCase(".us") || st.equalsIgnoreCase(".ly") || st.equalsIgnoreCase(".cc") || st.equalsIgnoreCase(".bz") || st.equalsIgnoreCase(".tv") || st.equalsIgnoreCase(".me") || st.equalsIgnoreCase(".vg") || st.equalsIgnoreCase(".ws") || st.equalsIgnoreCase(".name")
										|| st.equalsIgnoreCase(".co.uk") || st.equalsIgnoreCase(".org.uk") || st.equalsIgnoreCase(".me.uk") || st.equalsIgnoreCase(".de") || st.equalsIgnoreCase(".eu") || st.equalsIgnoreCase(".be") || st.equalsIgnoreCase(".asia") || st.equalsIgnoreCase(".co.in") || st.equalsIgnoreCase(".co.nz") || st.equalsIgnoreCase(".edu") || st.equalsIgnoreCase(".ac")
										|| st.equalsIgnoreCase(".com.au") || st.equalsIgnoreCase(".ca") || st.equalsIgnoreCase(".mil"))
								{
									// The address is stored and the popup closed before the
									// network check, so it is remembered even when the send then
									// fails for lack of a connection.
									SharedPreferences.Editor editor = prefs.edit( );
									editor.putString("email", op);
									editor.commit( );
									dialog.dismiss();
									ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
									if (conMgr.getActiveNetworkInfo( ) != null && conMgr.getActiveNetworkInfo( ).isAvailable( ) && conMgr.getActiveNetworkInfo( ).isConnected( ))
									{
										DetailActivity.this.sendEmail( op );
									}
									else
									{
										DetailActivity.this.showErrorDialog("No Internet Connection");
									}
								}
								else
								{
									mEmailEditText.setError( "Invalid Email Address" );
								}
							}
							else
							{
								mEmailEditText.setError( "Invalid Email Address" );
							}
						}
						else
						{
							mEmailEditText.setError( "Invalid Email Address" );
						}
					}
				}
				else
				{
					// An empty field gets a toast rather than a field error, and the popup stays
					// open.
					Toast.makeText(DetailActivity.this, "Please Enter Email id", Toast.LENGTH_SHORT).show( );
				}
			}
		});

		dialog.show();
	}

	public boolean Is_Valid_Email(EditText edt) {
		// For a text field, toString returns the typed text, so in practice the pattern check
		// below decides the result.
		if (edt.getText( ).toString( ) == null) {
			edt.setError( "Invalid Email Address" );
			return false;
		} else if (!isEmailValid( edt.getText( ).toString( ) )) {
			edt.setError( "Invalid Email Address" );
			return false;
		}
		return true;
	}

	/**
	 * Uses the platform's general email pattern. The stricter suffix check is done separately by
	 * the send handler.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher( email ).matches( );
	}


	protected void sendEmail(String email){
		Date now = new Date( );
		// Today's date in day-month-year form with months (MM), placed at the top right of the
		// message.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		String today = formatter.format(now);
		String fn=null;
		// The sender is shown as the part before "@" of the first Google account; for example,
		// "user@host" gives "user". With no account, or no "@" in its name, the sender is shown as
		// "Friend".
		String emailtext = getEmail(this);
		System.out.println("emailtext is " + emailtext);
		if (emailtext != null && !emailtext.equals("") &&  !emailtext.equals("null") && emailtext.length () > 0){
			int f = emailtext.indexOf("@", 0);
			fn = f >= 0 ? emailtext.substring(0, f) : "Friend";
		} else {
			fn = "Friend";
		}

		String content = null;

		String ss = null;
		// Same URL normalization as the apply action, but tagged with the email source parameter.
		if(job_url_str != null && job_url_str.length() > 0 && !job_url_str.equals("") && !job_url_str.equals("null") && !job_url_str.equals(" ") ){

			if (job_url_str.contains("http://") || job_url_str.contains("https://")){
				ss =  job_url_str;
			} else {
				ss =  "http://" + job_url_str;
			}
		} else {
			ss =  "http://www.jobportal.example/";
		}	

		ss = ss + (ss.contains("?") ? "&" : "?") + "utm_campaign=careesma&utm_medium=careesma&utm_source=android_email_link";

		// Stays empty unless both bounds are numeric and positive. When shown it takes the same
		// form as on screen, such as "15000.0 - 20000.0".
		String salary = "";
		if(sal_minimum_str != null && !sal_minimum_str.equals("") && !sal_minimum_str.equals("null") && !sal_minimum_str.equals(" ") && sal_minimum_str.length() > 0  && sal_maximum_str != null && !sal_maximum_str.equals("") && !sal_maximum_str.equals("null") && !sal_maximum_str.equals(" ") && sal_maximum_str.length() > 0)
		{
			double minsal = Double.parseDouble(sal_minimum_str);
			double maxsal = Double.parseDouble(sal_maximum_str);
			if(minsal > 0 && maxsal > 0){
				salary = minsal + " - " + maxsal;
			}
		}

		// The body is HTML. It has the date, a line naming the sender, the title linked to the job
		// URL, then the company, posted date, location, experience name, vacancies and salary,
		// followed by a fixed footer. Field values are inserted as they are.
		content = "<html><body><div style=\"width:90%; float:left; margin-left:5%;margin-right:5%;\">" +
				"<div style=\"width:100%; float:right; text-align:right; margin-top:20px;margin-bottom:20px; " +
				"font-family:Arial, Helvetica, sans-serif; font-size:14px; line-height:18px;\">"+today+"</div>" +
				"<div style=\"width:100%; float:left; font-family:Arial, Helvetica, sans-serif; font-size:20px; " +
				"line-height:24px; margin-bottom:20px; color:#212121; font-weight:normal;\">A job posting for you</div>" +
				"<div style=\"width:100%; float:left; font-family:Arial, Helvetica, sans-serif; font-size:13px; " +
				"line-height:18px; color:#212121;margin-bottom:20px; font-weight:normal;\"><strong>" +
				""+ fn + "</strong> has found a job posting on <strong>Careesma</strong> that " +
				"can interest you.</div><div style=\"font-family:Arial,Helvetica,sans-serif; width:100%; " +
				"font-size:13px;color:#252525; font-weight:normal; float:left;  line-height:25px; \" >" +
				"<strong>Position:</strong> <a href="+ss + " style=\"color:#0a76db; " +
				"font-weight:bold;\">"+job_title_str +" </a></div>" +
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; font-size:13px; " +
				"color:#252525; font-weight:normal; float:left; line-height:25px;\"><strong>Company: </strong>"+posted_by_str+"</div>"+
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; font-size:13px; " +
				"color:#252525; font-weight:normal; float:left; line-height:25px;\"><strong>Jobposteddate: </strong>"+job_update_str+"</div>" +
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; " +
				"font-size:13px; color:#252525; font-weight:normal; float:left; line-height:25px;\">" +
				"<strong>Location: </strong>"+ job_location_str +" </div>" +
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; font-size:13px; " +
				"color:#252525; font-weight:normal; float:left; line-height:25px;\">" +
				"<strong>Experience: </strong>"+ exp_name_str + "</div>" +
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; " +
				"font-size:13px; color:#252525; font-weight:normal; float:left; line-height:25px;\">" +
				"<strong>Vacancies: </strong>"+ vacancies_str + "</div>" +
				"<div style =\"font-family:Arial,Helvetica,sans-serif; width:100%; " +
				"font-size:13px; color:#252525; font-weight:normal; float:left; line-height:25px;\">" +
				"<strong>Salary: </strong>"+ salary +" </div>" +
				"<div style=\"font-family:Arial,Helvetica,sans-serif; width:100%; font-size:13px;" +
				"color:#252525; margin-top:10px;margin-bottom:10px; " +
				"font-weight:normal; float:left;  line-height:25px; border-bottom:1px solid #CCC; " +
				"padding-bottom:20px;\"><strong>Visit</strong> <a href="+ss +" style=\"color:#0a76db; " +
				" font-weight:bold;\">Careesma</a> and find out how easy it is" +
				" to find a job!</div><div style=\"width:100%; float:left; " +
				"font-family:Arial, Helvetica, sans-serif; font-size:13px; " +
				"line-height:18px; color:#212121;margin-bottom:10px; margin-top:10px; " +
				"font-weight:normal; border-bottom:1px solid #CCC; padding-bottom:20px;\">" +
				"This message has been created automatically. Please do not" +
				" reply directly to this e-mail. If you wish to contact Careesma, you can <a " +
				"href=\"http://www.jobportal.example/about-us#contact_us\" style=\"color:" +
				"#0a76db;  font-weight:bold;\">fill this form</a> or <a " +
				"href=\" mailto:candidates@jobportal.example\" style=\"color:#0a76db;  " +
				"font-weight:bold;\">send us an e-mail.</a></div><div style=\"font-family:" +
				"Arial,Helvetica,sans-serif; font-size:13px; width:100%; text-align:center; " +
				"color:#252525; margin-top:10px;margin-bottom:10px; font-weight:normal; float:left;\">" +
				"<div style=\"margin-bottom:20px; float:left; width:100%; text-align:center;\">" +
				"<a href=\"http://www.jobportal.example/candidate/login\">Login</a> | <a href=\"http://" +
				"www.jobportal.example/about-us\">About Us</a> | <a href=\"http://www.jobportal.example/faq\">" +
				"FAQ</a></div><div style=\"margin-bottom:10px; float:left; width:100%; text-align:center;\">" +
				"@2010-2014 Careesma. All rights reserved.</div></div></div></body></html>";	

		String[] TO = {email};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/html");

		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, " A friend has sent you a job from Jobportal.example" );
		// The HTML is converted to styled text for the body. Image tags go through ImageGetter.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(content, new ImageGetter(), null));
		try
		{
			// Prefer the Gmail app when it is installed
			PackageManager pm = getPackageManager( );
			// Lists every activity that can handle the send intent. The loop keeps the last one
			// whose package ends in ".gm" or whose class name contains "gmail".
			List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
			ResolveInfo best = null;
			java.util.Iterator<ResolveInfo> iterator = matches.iterator( );
			// The do-while with an explicit break works as a plain while over the iterator. An
			// empty list leaves best as null.
			do
			{
				if ( !iterator.hasNext( ) )
				{
					break;
				}
				ResolveInfo info = iterator.next( );
				if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase( ).contains("gmail") )
				{
					best = info;
				}
			}
			while (true);
			// Without a Gmail match, a chooser is shown; that intent carries the same recipient,
			// subject and body.
			if (best != null)
			{
				// Naming the class sends the intent straight to that app, with no chooser.
				emailIntent.setClassName( best.activityInfo.packageName, best.activityInfo.name );
				startActivity(emailIntent);
			}
			else
			{
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_EMAIL, TO);
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, (" A friend has sent you a job from Jobportal.example"));
				i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(content, new ImageGetter(), null));
				startActivity(Intent.createChooser(i, "email:"));
			}
		}
		catch ( Exception e )
		{	
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, TO);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, (" A friend has sent you a job from Jobportal.example"));
			i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(content, new ImageGetter(), null));
			startActivity(Intent.createChooser(i, "email:"));
		}
	}

	/**
	 * Returns the name of the first Google account on the device, or null when there is none.
	 */
	String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);
		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}
	Account getAccount(AccountManager accountManager) {
		// Only accounts of type "com.google" are considered, and the first one returned is used.
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}

	/**
	 * Shows msg in a dialog with one OK button, a custom centred white title and the regular font
	 * for the message.
	 */
	public void showErrorDialog(String msg) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setCancelable(true);
			TextView myMsg = new TextView(this);
			myMsg.setText("Careesma");
			myMsg.setTypeface(fontBold);
			myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
			// getDimension returns a size already scaled to pixels, so it is applied with
			// COMPLEX_UNIT_PX to avoid scaling it twice.
			int dp = (int) getResources().getDimension(R.dimen.mediumtextsize);
			myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
			myMsg.setTextColor(Color.WHITE);
			builder.setCustomTitle(myMsg);
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			// The message view exists only after show() has built the dialog, so the font and
			// gravity are applied after that call.
			TextView messageText = (TextView) alert
					.findViewById(android.R.id.message);
			messageText.setTypeface(fontNormal);
			messageText.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supplies images for the email HTML. Only the source "ic_launcher.png" maps to a drawable;
	 * every other source returns null.
	 */
	private class ImageGetter implements Html.ImageGetter
	{
		@Override
		public Drawable getDrawable(String source) 
		{
			Drawable drawable = null;

			if (source.equals("ic_launcher.png"))
			{
				drawable = DetailActivity.this.getResources().getDrawable(R.drawable.ic_launcher);
				// Bounds are set to the drawable's intrinsic size, because a drawable keeps empty
				// bounds until set and would not appear in the text.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); 
			}
			return drawable;
		}
	}

	@Override
	public void onBackPressed() {
		// Same RESULT_OK as the top-bar back. It is set before super.onBackPressed, which finishes
		// the activity and delivers the result.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		super.onBackPressed();
		// Runs after the finish that super starts, so the closing slide animation replaces the
		// default one.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	protected void onDestroy()
	{
		// The tracker is stopped before super.onDestroy, while the activity is still valid.
		easyTracker.activityStop(this);
		super.onDestroy();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Ends the Flurry session begun in onStart. A restart within the 10-second window set
		// there continues the same session.
		FlurryAgent.onEndSession(this);
	}

}
