package com.dradatro.app.advancedB21295.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class BaiDuPushUtils {
	/** The application's manifest meta-data value for key, or null when missing. */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data at all.
			Bundle meta = ai.metaData;
			Object value = meta == null ? null : meta.get(key);
			// Number values come back through toString, e.g. 123 gives "123".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Whether the push service reported a binding (preference "bind_flag" = "ok"). */
	public static boolean hasBind(Context context) {
		// Case-insensitive, so "OK" counts too. An unset flag reads as "" and gives false.
		return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context)
				.getString("bind_flag", ""));
	}
}
