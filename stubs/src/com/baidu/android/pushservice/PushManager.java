/*
 * Stand-in for the Baidu push service's PushManager: the real push service is not available.
 * It only keeps what was asked of it in plain fields; no network, no notifications.
 */
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

public class PushManager {
	public static String apiKey;
	public static int loginType;
	public static boolean started, lbsEnabled;
	public static int builderId;
	public static CustomPushNotificationBuilder builder;
	public static int startedActivities;

	public static void startWork(Context context, int loginValue, String key) {
		loginType = loginValue;
		apiKey = key;
		started = true;
	}

	public static void enableLbs(Context context) {
		lbsEnabled = true;
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder b) {
		builderId = id;
		builder = b;
	}

	public static void activityStarted(Activity activity) {
		startedActivities++;
	}

	public static void activityStoped(Activity activity) {
		startedActivities--;
	}
}
