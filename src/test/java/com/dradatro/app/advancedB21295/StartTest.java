/*
 * Tests both ways the app starts: the launcher picks the drawer or the tab activity from
 * DemoApplication.PackWay. It checks what a drawer start loads (menu counts, colours, app id and
 * the push notification builder), how the tab bar is built and responds to taps, and what happens
 * when the push key is missing or the server is down. Its last test covers the back-twice exit.
 */
package com.dradatro.app.advancedB21295;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.tool.Info;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Both starts, and back twice to quit. */
public class StartTest extends AppTestBase {
	private static int colour(View view) {
		// This assumes the view's background is a ColorDrawable; any other background makes the
		// cast throw.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void launcherOpensThePackingThatPackWayNames() {
		// With the default PackWay the launcher starts SlidingActivity. After PackWay is set to
		// "Vertical" it starts SlidingActivity_2.
		Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(SlidingActivity.class.getName(), nextStarted(launcher));
		DemoApplication.PackWay = "Vertical";
		launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(SlidingActivity_2.class.getName(), nextStarted(launcher));
	}

	@Test
	public void drawerStartLoadsMenuColoursAndOpensFirstModule() {
		SlidingActivity activity = startDrawer();
		// Both drawer lists show all 23 menu entries, and the three panels take their colours from
		// the loaded data.
		assertEquals(23, ((ListView) LeftFragment.left.findViewById(R.id.left_lv)).getAdapter().getCount());
		assertEquals(23, ((ListView) RightFragment.right.findViewById(R.id.right_lv_sx)).getAdapter().getCount());
		assertEquals(0xFFD63031, colour(MiddleFragment.liner));
		assertEquals(0xFFFFF3E0, colour(LeftFragment.left));
		assertEquals(0xFFFAFAFA, colour(RightFragment.right));
		assertEquals("21295", Info.app_id);
		com.baidu.android.pushservice.CustomPushNotificationBuilder push = com.baidu.android.pushservice.PushManager.builder;
		// The push builder's five ids are joined into one string, so a mismatch shows every value
		// at once.
		assertEquals(R.layout.notification_custom_builder + " " + R.id.notification_icon + " " + R.id.notification_title + " "
				+ R.id.notification_text + " " + R.drawable.simple_notification_icon,
				push.layoutId + " " + push.iconId + " " + push.titleId + " " + push.textId + " " + push.layoutDrawable);
		assertEquals("首页", ((TextView) centre(activity).getView().findViewById(R.id.conn_tv_title)).getText());

		centre(activity).getView().findViewById(R.id.img_right).performClick();
		// The drawer slides open by animation, so each step calls computeScroll and idles 16 ms.
		// After 100 steps, about 1.6 s of main-looper time, the assertion fails if the drawer is
		// still closed.
		for (int i = 0; i < 100 && !SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_right_frame); i++) {
			SlidingActivity.mDrawerLayout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(16, MILLISECONDS);
		}
		assertTrue(SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_right_frame));
	}

	@Test
	public void drawerStartOpensTheEntryOfThePositionExtra() {
		// A position extra of 1 opens the entry at index 1 instead of the first module.
		android.content.Intent intent = new android.content.Intent(context, SlidingActivity.class).putExtra("position", 1);
		final SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class, intent).setup().get();
		waitUntil(() -> centre(activity) instanceof NewsFragment);
	}

	@Test
	public void tabStartBuildsFourTabsAndMoreAndOpensTappedEntry() {
		final SlidingActivity_2 activity = startTabs();
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabview);
		// Five children: four menu entries plus the "更多内容" tab at index 4.
		assertEquals(5, tabs.getChildCount());
		assertEquals("更多内容", ((TextView) tabs.getChildAt(4).findViewById(R.id.myDiyTv)).getText());

		tabs.getChildAt(1).performClick();
		waitUntil(() -> centre(activity) instanceof NewsFragment);
		// The selected tab is disabled and given the selected colour. Tapping More starts
		// MainMoreActivity and enables tab 1 again.
		assertFalse(tabs.getChildAt(1).isEnabled());
		assertEquals(0xFF2D3436, colour(tabs.getChildAt(1)));
		assertTrue(tabs.getChildAt(0).isEnabled());

		tabs.getChildAt(4).performClick();
		assertEquals(MainMoreActivity.class.getName(), nextStarted(activity));
		assertTrue(tabs.getChildAt(1).isEnabled());
	}

	@Test
	public void drawerStartLeavesPushOffWithoutKeyOrWithKeyNull() {
		android.os.Bundle meta = shadowOf(context.getPackageManager())
				.getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
		// Both a missing key and the text "null" must leave push unstarted. The PushManager
		// statics are reset each pass so the first pass cannot decide the second.
		for (String key : new String[] { null, "null" }) {
			meta.putString("api_key", key);
			com.baidu.android.pushservice.PushManager.started = false;
			com.baidu.android.pushservice.PushManager.builder = null;
			startDrawer();
			assertFalse(key, com.baidu.android.pushservice.PushManager.started);
			assertNull(key, com.baidu.android.pushservice.PushManager.builder);
		}
	}

	@Test
	public void tabStartWithThreeEntriesBuildsThreeTabsAndMore() {
		com.alibaba.fastjson.JSONArray menu = data().getJSONArray("menu");
		// With the menu cut to 3 entries, the bar has 3 entry tabs plus More, so More sits at
		// index 3.
		while (menu.size() > 3) {
			menu.remove(3);
		}
		final SlidingActivity_2 activity = startTabs();
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabview);
		assertEquals(4, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		waitUntil(() -> centre(activity) instanceof NewsFragment);
		tabs.getChildAt(3).performClick();
		assertEquals(MainMoreActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void serverDownLeavesTheEmptyScreenWithoutCrash() {
		// With the server stopped, the progress bar hides and the rela view shows. The menu stays
		// null, and the centre frame keeps MiddleFragment.
		server.stop();
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		waitUntil(() -> MiddleFragment.pb.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, MiddleFragment.rela.getVisibility());
		assertNull(Info.mLeftAppInfoList);
		assertEquals(MiddleFragment.class, centre(activity).getClass());
	}

	@Test
	public void backOnceWarnsAndTwiceWithinTwoSecondsQuits() {
		SlidingActivity activity = startDrawer();
		// The same key event is sent twice, with no time passing between. The first only toasts,
		// and the second finishes the activity and kills the process.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
