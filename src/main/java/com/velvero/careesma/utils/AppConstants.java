/*
 * Holds process-wide static settings shared by the screens: mutable flags, the device token and
 * app version, the Flurry key, and base addresses of server scripts, each ending in a question
 * mark so query parameters can be appended directly.
 */
package com.velvero.careesma.utils;

public class AppConstants {
	public static boolean listrefreshflag=false;
	public static boolean getcurrentlocationflag=true;
	public static String Devicetoken="",AppVersion ="1.1";
	public static String FlurryApiKey ="YOUR_FLURRY_API_KEY";
	public static String Base_url_adduser="http://notifications.example/mobileapi/add_app_user.php?";
	public static String Base_url_table = "http://notifications.example/mobileapi/tables_data.php?";
	public static String Base_url_latest_job_count ="http://notifications.example/mobileapi/latest_job_count.php?";
	public static String Base_url_search_feed ="http://notifications.example/mobileapi/search_feed.php?";
	public static String app_market_redirecting_link = "https://play.google.com/store/apps/details?id=com.velvero.careesmanew&hl=en";
}
