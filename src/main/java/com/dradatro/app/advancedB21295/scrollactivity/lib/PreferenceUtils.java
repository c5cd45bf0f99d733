/*
 * Stores an int in the default shared preferences using commit, which blocks until the write has
 * finished.
 */
package com.dradatro.app.advancedB21295.scrollactivity.lib;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	public static void setPrefInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
