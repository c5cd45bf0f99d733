/*
 * Writes a message to the Android debug log under the tag Logg; a null message is logged as the
 * text null.
 */
package com.dradatro.app.advancedB21295.tool;

import android.util.Log;

public class Logg {
	public static void showlog(String msg) {
		Log.d("Logg", String.valueOf(msg));
	}
}
