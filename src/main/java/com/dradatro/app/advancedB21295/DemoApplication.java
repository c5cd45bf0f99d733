package com.dradatro.app.advancedB21295;

import android.app.Application;

public class DemoApplication extends Application {
	/** "Vertical" = bottom-tab packing, anything else = drawer packing. */
	public static String PackWay = "Sliding";

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, PackWay is "Sliding". StartActivity reads it after this, ignoring case.
		PackWay = getString(R.string.pack_way);
	}
}
