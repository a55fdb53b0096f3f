/*
 * Decides when to ask the user to rate the app and stores the answer in the "apprater"
 * preferences. app_launched adds one to a stored launch counter on each call and records the
 * first-launch time once. When the counter reaches four, it opens showRateDialog, unless the
 * "dontshowagain" flag is set. The dialog's buttons write through the caller's editor. "Rate now"
 * and "remind me later" reset the counter to zero, while "no thanks" and "already rated" set the
 * flag, so later app_launched calls return at once. Every button except "already rated" also logs
 * a Flurry event.
 */
package com.velvero.careesmanew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class RateApp {
	/**
	 * The first prompt comes on the fourth launch. After a reset to 0, the next launch counts 1,
	 * so it takes four more launches before the prompt returns.
	 */
	private static final int LAUNCHES_UNTIL_PROMPT = 4;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once this flag is set by "no thanks" or "already rated", nothing is counted or shown
		// again.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored value of 0 is the default and means no first-launch time has been saved yet.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Prompt once enough launches have been counted
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// Dialog.show does not block, so the commit below still saves the new count. Until a
			// button resets it, the count stays at 4 or more, and every later launch prompts
			// again.
			showRateDialog(mContext, editor);
		}

		editor.commit();
	}

	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		try {
			final Dialog dialog;
			// Building and showing the dialog sits inside the try, so any failure here, such as a
			// view that is not found, is only printed and no dialog appears.
			dialog = new Dialog(mContext, R.style.Theme_Dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_rate_the_app_main);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			TextView rate_now_TV = (TextView) dialog.findViewById(R.id.rate_now);
			rate_now_TV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
					// Resetting the counter brings the prompt back after four more launches.
					editor.putLong("launch_count", 0); // reset the launch counter
					editor.commit();
					dialog.dismiss();
					
					FlurryAgent.setContinueSessionMillis(10000);
					FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("Android-Rate Now");
					FlurryAgent.onPageView();
					
				}
			});

			TextView remind_me_later_TV = (TextView) dialog.findViewById(R.id.ramained_me_later);
			remind_me_later_TV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					editor.putLong("launch_count", 0); // reset the launch counter
					editor.commit();
					dialog.dismiss();
					
					FlurryAgent.setContinueSessionMillis(10000);
					FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("Android-Remind me later");
					FlurryAgent.onPageView();
					
				}

			});

			TextView no_thnaks_TV = (TextView) dialog.findViewById(R.id.no_thanks);
			no_thnaks_TV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The flag is read at the top of app_launched and stops all further prompts.
					editor.putBoolean("dontshowagain", true);
					editor.commit();
					
					
					FlurryAgent.setContinueSessionMillis(10000);
					FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
					FlurryAgent.logEvent("Android-No,Thanks");
					FlurryAgent.onPageView();
					
				}

			});

			TextView already_rated_TV = (TextView) dialog.findViewById(R.id.already_rated);
			already_rated_TV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}

			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
