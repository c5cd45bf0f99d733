package com.dradatro.app.advancedB21295;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.tool.Info;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not part of the test suite (the name matches no test pattern): the README's start command.
 * Starts the stand-in server and the app through its launcher in the packing named by
 * -Dpackway (Vertical = tabs, else the drawer), then prints what the screen shows.
 */
public class StartApp extends AppTestBase {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// -Dpackway overrides the packing; without it the current value is kept.
		DemoApplication.PackWay = System.getProperty("packway", DemoApplication.PackWay);
		Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The launcher only starts the packing activity, so that activity is built from the class
		// named in its intent.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		final FragmentActivity app = Robolectric.buildActivity(
				(Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		// Waits past the MiddleFragment placeholder until the home page has drawn, or until the
		// module is not the home page (-1).
		waitUntil(() -> opened(app) != null && opened(app).getClass() != MiddleFragment.class && homeViews(app) != 0);
		System.out.println("packing: " + DemoApplication.PackWay + " -> " + app.getClass().getSimpleName());
		System.out.println("entries loaded from the stand-in server:");
		for (LeftAppInfoBean bean : Info.mLeftAppInfoList.getList()) {
			System.out.println("  " + bean.getMenuId() + "  " + bean.getMenuName());
		}
		if (app instanceof SlidingActivity_2) {
			System.out.print("bottom tabs:");
			ViewGroup tabs = (ViewGroup) app.findViewById(R.id.tabview);
			for (int i = 0; i < tabs.getChildCount(); i++) {
				System.out.print("  [" + ((TextView) tabs.getChildAt(i).findViewById(R.id.myDiyTv)).getText() + "]");
			}
			System.out.println();
		}
		Fragment module = opened(app);
		System.out.println("module opened: " + module.getClass().getSimpleName() + ", title: "
				+ ((TextView) module.getView().findViewById(R.id.conn_tv_title)).getText());
		// Skips -1, which means the opened module is not the home page.
		if (homeViews(app) > 0) {
			System.out.println("home page views: " + homeViews(app));
		}
	}

	/** The home page's views (0 until drawn), or -1 when the module is not the home page. */
	private static int homeViews(FragmentActivity app) {
		View root = opened(app).getView();
		View content = root == null ? null : root.findViewById(R.id.main_layout);
		return root == null ? 0 : content instanceof ViewGroup ? ((ViewGroup) content).getChildCount() : -1;
	}

	private static Fragment opened(FragmentActivity app) {
		return app.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}
}
