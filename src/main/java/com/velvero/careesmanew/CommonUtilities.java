package com.velvero.careesmanew;

import android.content.Context;

import com.velvero.careesma.utils.AppConstants;

/**
 * Shared constants for push notifications.
 */
public final class CommonUtilities {

	/**
	 * Intent action used to display a message in the screen.
	 */
	public static final String DISPLAY_MESSAGE_ACTION =
			"com.velvero.nats.pushnotifications.DISPLAY_MESSAGE";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Log tag shared by the push notification code.
	 */
	static final String TAG = "Careesma";
	/**
	 * Push registration posts to the same add-user endpoint held in AppConstants, so both change
	 * together.
	 */
	public static final String SERVER_URL = AppConstants.Base_url_adduser;

	// Push notification sender id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 

	/**
	 * Does nothing.
	 */
	public static void displayMessage(Context context, String message) {

	}
}
