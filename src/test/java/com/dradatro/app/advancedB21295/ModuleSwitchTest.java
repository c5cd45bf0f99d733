/*
 * Checks that changeFragment opens the right thing for every menu entry, in both the drawer
 * packing (SlidingActivity) and the tab packing (SlidingActivity_2). Two static maps send a menu
 * id to the class the centre frame must hold, or to the activity that must be started.
 * switchEveryEntry handles the Share and CallTel ids by name, and every other id must give the
 * "模块是空啊" toast. Further tests cover an unknown id, fragments restored from saved state, and the
 * lottery page URL, which changes with login.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.Shopping_Buy_Car;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Every menu id opens its screen in both packings, and the lottery page. */
public class ModuleSwitchTest extends AppTestBase {
	/**
	 * Maps a menu id to the class that centre() must be an instance of after the switch.
	 */
	private static final Map<String, Class<?>> FRAGMENTS = new HashMap<>();
	/**
	 * Maps a menu id to the activity class that the switch must start.
	 */
	private static final Map<String, Class<?>> ACTIVITIES = new HashMap<>();
	static {
		Class<?>[] fragments = { MainFragment.class, NewsFragment.class, MemBerFragment.class, SupplyFragment.class,
				ProductFragment.class, SingleFragment.class, ImageFragment.class, ShoppingFragment.class,
				Order_2Fragment.class, GroupbuyingFragment.class };
		// Gives the ten classes ids MD000 to MD009 in array order: i = 0 gives "MD000" for
		// MainFragment and i = 9 gives "MD009" for GroupbuyingFragment. MD010 and MD011 are added
		// one by one.
		for (int i = 0; i < fragments.length; i++) {
			FRAGMENTS.put("MD00" + i, fragments[i]);
		}
		FRAGMENTS.put("MD011", OrderFoodFragment.class);
		FRAGMENTS.put("Lottery", LotteryFragment.class);
		FRAGMENTS.put("AppSearch", SiteSearch2Activity.class);
		FRAGMENTS.put("AboutUs", AboutUsFragment.class);
		ACTIVITIES.put("MD010", LeaveMessageActivity.class);
		ACTIVITIES.put("DingSo", com.example.searchapp.MainActivity.class);
		ACTIVITIES.put("MyMap", BaiduMapActivity.class);
		ACTIVITIES.put("Favorites", CollectActivity.class);
		ACTIVITIES.put("Comment", MyCommentActivity.class);
		ACTIVITIES.put("Order", MyOrdersActivity.class);
		ACTIVITIES.put("Cart", Shopping_Buy_Car.class);
	}

	private void switchEveryEntry(final FragmentActivity activity, boolean tabs) {
		// changeFragment takes a list position, so entries are switched by index and looked up by
		// their menu id.
		for (int i = 0; i < Info.mLeftAppInfoList.getList().size(); i++) {
			String id = Info.mLeftAppInfoList.getList().get(i).getMenuId();
			// Toasts are cleared first, so waitForToast can only match the toast from this entry.
			ShadowToast.reset();
			((IChangeFragment) activity).changeFragment(i);
			final Class<?> fragment = FRAGMENTS.get(id);
			final Class<?> screen = ACTIVITIES.get(id);
			if (fragment != null) {
				// Waits for the expected class and also for its view, so the fragment is fully
				// created before the next switch.
				waitUntil(() -> fragment.isInstance(centre(activity)) && centre(activity).getView() != null);
			} else if (screen != null && (tabs || !id.matches("Favorites|Comment|Order|Cart"))) {
				waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
				Intent intent = shadowOf(activity).getNextStartedActivity();
				assertEquals(id, screen.getName(), intent.getComponent().getClassName());
				if (id.equals("MD010")) {
					assertEquals("M4", intent.getStringExtra("position"));
				}
			} else if (id.equals("Share")) {
				// Share starts its chooser at once, so it is read without waiting. The wrapped
				// intent's text must end with the download link.
				Intent chooser = shadowOf(activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
				String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
				assertTrue(text, text.endsWith("http://127.0.0.1:8765/Down/app.apk"));
			} else if (id.equals("CallTel")) {
				// CallTel is tried twice, logged out and then logged in. The second pass switches
				// again after login. Each pass confirms the dialog and expects a dial intent for
				// the same number.
				for (int pass = 0; pass < 2; pass++) {
					if (pass == 1) {
						logIn();
						((IChangeFragment) activity).changeFragment(i);
					}
					AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
					Intent dial = shadowOf(activity).getNextStartedActivity();
					assertEquals(Intent.ACTION_DIAL, dial.getAction());
					assertEquals("tel:028-86001234", dial.getDataString());
				}
			} else {
				waitForToast("模块是空啊");
			}
		}
		// After the loop, fields that the app fills from the loaded data must hold the company
		// name and the member latitude.
		assertEquals("演示科技有限公司", Info.companyName);
		assertEquals("30.657420", Info.memberDetailLat);
	}

	@Test
	public void drawerPackingOpensEachMenuEntry() {
		switchEveryEntry(startDrawer(), false);
	}

	@Test
	public void tabPackingOpensEachMenuEntry() {
		switchEveryEntry(startTabs(), true);
	}

	@Test
	public void unknownMenuIdShowsToastAndKeepsTheScreen() {
		// Entry 1 gets an id that neither map knows. The toast is read at once, with no wait, and
		// the screen keeps MainFragment and starts nothing.
		data().getJSONArray("menu").getJSONObject(1).put("menuId", "MD099");
		SlidingActivity activity = startDrawer();
		activity.changeFragment(1);
		assertEquals("模块是空啊", ShadowToast.getTextOfLatestToast());
		assertTrue(centre(activity) instanceof MainFragment);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void restoredLotteryAndHomeKeepTheirEntry() {
		// Entry 3 takes the home id, so positions 2 and 3 give the lottery and the home page. Each
		// is saved, made again with Fragment.instantiate and restored from the saved state. Its
		// title must still be that entry's menu name.
		data().getJSONArray("menu").getJSONObject(3).put("menuId", "MD000");
		final SlidingActivity activity = startDrawer();
		for (final int position : new int[] { 2, 3 }) {
			final android.support.v4.app.Fragment before = centre(activity);
			activity.changeFragment(position);
			// Compares by identity, not by class, so the wait only ends once a new fragment object
			// is in the centre frame.
			waitUntil(() -> centre(activity) != before && centre(activity).getView() != null);
			android.support.v4.app.Fragment shown = centre(activity);
			android.support.v4.app.Fragment.SavedState state = activity.getSupportFragmentManager().saveFragmentInstanceState(shown);
			final android.support.v4.app.Fragment restored = android.support.v4.app.Fragment.instantiate(activity, shown.getClass().getName());
			restored.setInitialSavedState(state);
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, restored).commit();
			waitUntil(() -> centre(activity) == restored && restored.getView() != null);
			assertEquals(Info.mLeftAppInfoList.getList().get(position).getMenuName(),
					((android.widget.TextView) restored.getView().findViewById(R.id.conn_tv_title)).getText().toString());
		}
	}

	@Test
	public void lotteryPageCarriesDeviceIdLoggedOutAndUserIdLoggedIn() {
		final SlidingActivity activity = startDrawer();
		activity.changeFragment(2);
		waitUntil(() -> centre(activity) instanceof LotteryFragment);
		// Logged out, the lottery URL ends in the device id from UtilsTool. After login, switching
		// away to position 0 and back rebuilds the page, and its URL ends in the user id 1001.
		String url = shadowOf((WebView) activity.findViewById(R.id.lottery_web)).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:8765/Wap/Ext/Lottery.php?rid=21295&mid="
				+ com.dradatro.app.advancedB21295.tool.UtilsTool.getDeviceIEME(activity), url);
		logIn();
		activity.changeFragment(0);
		waitUntil(() -> centre(activity) instanceof MainFragment);
		activity.changeFragment(2);
		waitUntil(() -> centre(activity) instanceof LotteryFragment);
		url = shadowOf((WebView) activity.findViewById(R.id.lottery_web)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("mid=1001"));
	}
}
