/*
 * Drives the real screens the way a user would, against the server that AppTestBase starts.
 * Entries are opened from the drawer module at menu position 1 and goods from position 18, and
 * each started intent is built with Robolectric. Saved entries go to CollectDBDao and saved goods
 * to BeanStore, and CollectActivity lists both. Results are checked through toasts, loaded WebView
 * URLs and the server's JSON data, so every step waits on the main looper until background
 * requests finish.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradatro.app.advancedB21295.bean.CollectEntity;
import com.dradatro.app.advancedB21295.db.CollectDBDao;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.stubs.db.BeanStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Favourites, a saved entry and rating goods, from what a user opens and
 * saves through 新闻资讯 (menu position 1) and 在线点餐 (position 18).
 */
public class FavouritesTest extends AppTestBase {
	/**
	 * Entry pages load this prefix followed by a digit; PAGE + 1 is the page of entry N1.
	 */
	private static final String PAGE = "http://127.0.0.1:8765/Wap/News.php?id=N";
	/**
	 * Created by the first tap in a test and reused, so later taps in the same test switch modules
	 * in one drawer activity.
	 */
	private SlidingActivity app;

	/** Starts the intent the activity last started, after checking its screen. */
	private static <T extends Activity> T next(Activity activity, Class<T> screen) {
		// Throws if nothing was started, and fails the assertion if a different screen was
		// started. The same intent, with its extras, builds the next activity.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the menu entry at position in the drawer packing and taps its row. */
	private <T extends Activity> T tap(int position, final int row, Class<T> screen) {
		if (app == null) {
			app = startDrawer();
		}
		app.changeFragment(position);
		// Waits until the module fragment is in the centre frame and has more than row rows,
		// because its rows arrive from the server after the switch.
		waitUntil(() -> centre(app) instanceof ModuleFragment && ((ModuleFragment) centre(app)).liner_contains.getChildCount() > row);
		((ModuleFragment) centre(app)).liner_contains.getChildAt(row).performClick();
		return next(app, screen);
	}

	private CollectDetailActivity entry(int row) {
		// Entries are the rows of the module at menu position 1 and open in CollectDetailActivity.
		return tap(1, row, CollectDetailActivity.class);
	}

	/** The goods page once loaded: name, detail, 收藏, 评价. */
	private static ViewGroup goodsPage(OrderFoodDetailActivity goods) {
		final ViewGroup page = (ViewGroup) goods.findViewById(R.id.page_contains);
		// Four children mean the page has loaded: name, detail, the save button and the rating
		// button, in that order.
		waitUntil(() -> page.getChildCount() == 4);
		return page;
	}

	private static String text(ViewGroup page, int row) {
		return ((TextView) page.getChildAt(row)).getText().toString();
	}

	private static void collect(android.view.View button, String toast) {
		// Waits for this exact toast, so any other answer fails the test after the ten-second
		// limit in waitUntil.
		button.performClick();
		waitForToast(toast);
	}

	@Test
	public void entryAndGoodsSavedThroughTheScreensAreListedOpenedAndRated() {
		// Row 0 of position 1 is entry N1, and opening it records its module M1 and menu MD001 in
		// Info.
		CollectDetailActivity entry = entry(0);
		assertEquals("M1", Info.newModuleId);
		assertEquals("MD001", Info.newMenuId);
		assertEquals(PAGE + 1, shadowOf((WebView) entry.findViewById(R.id.content)).getLastLoadedUrl());
		// Saving twice checks that duplicates are refused: the first tap answers 收藏成功, the second
		// 已经收藏.
		collect(entry.findViewById(R.id.collection), "收藏成功");
		collect(entry.findViewById(R.id.collection), "已经收藏");
		entry.findViewById(R.id.share).performClick();
		// Sharing starts a chooser rather than a particular app.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(entry).getNextStartedActivity().getAction());

		// Row 1 of the ordering module at position 18 is 鱼香肉丝, whose id the favourites list later
		// shows to be G2.
		ViewGroup page = goodsPage(tap(18, 1, OrderFoodDetailActivity.class));
		assertEquals("鱼香肉丝", text(page, 0));
		assertEquals("猪里脊丝配木耳、胡萝卜，酸甜微辣", text(page, 1));
		collect(page.getChildAt(2), "收藏成功");
		collect(page.getChildAt(2), "已经收藏");

		// Cleared so that the favourites click below has to set the goods id itself.
		Info.goodsid = null;
		CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.lv_collect);
		// The saved entry is row 0 and the saved goods row 1, which fixes the positions clicked
		// below.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(PAGE + 1, shadowOf((WebView) next(favourites, CollectDetailActivity.class).findViewById(R.id.content))
				.getLastLoadedUrl());
		list.performItemClick(null, 1, 1);
		assertEquals("G2", Info.goodsid);
		OrderFoodDetailActivity goods = next(favourites, OrderFoodDetailActivity.class);
		// Child 3 is the rating button, and the rating screen takes the goods name as its title.
		goodsPage(goods).getChildAt(3).performClick();
		GiveStarActivity rate = next(goods, GiveStarActivity.class);
		assertEquals("鱼香肉丝", ((TextView) rate.findViewById(R.id.give_star_tv_title)).getText().toString());
		((RatingBar) rate.findViewById(R.id.give_star_img_title)).setRating(4);
		// Four stars are submitted; the server stores them as the text 4.0 under G2, and success
		// shows a toast and closes the screen.
		rate.findViewById(R.id.give_star_btn_mark_star).performClick();
		waitForToast("亲！评价成功！");
		assertTrue(rate.isFinishing());
		assertEquals("4.0", data().getJSONObject("goods").getJSONObject("G2").getJSONArray("stars").getString(0));
	}

	/**
	 * Calls the context-menu handler directly, with a menu item whose info points at position, as
	 * a long press on that row would supply.
	 */
	private static void delete(CollectActivity activity, final ListView list, final int position) {
		activity.onContextItemSelected(new RoboMenuItem(R.id.item_delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(list, position, position);
			}
		});
	}

	@Test
	public void deletingGoodsRowAndEntryRemovesEachFromItsOwnStore() {
		// Saves N1, N2 and the goods in row 0 of position 18, giving three favourites with the
		// goods last.
		collect(entry(0).findViewById(R.id.collection), "收藏成功");
		collect(entry(1).findViewById(R.id.collection), "收藏成功");
		collect(goodsPage(tap(18, 0, OrderFoodDetailActivity.class)).getChildAt(2), "收藏成功");
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_collect);
		assertEquals(3, list.getAdapter().getCount());
		// Deleting position 2, the goods row, empties the goods store and leaves both entries in
		// CollectDBDao.
		delete(activity, list, 2);
		assertTrue(new BeanStore(context).findAll(GoodsInfoDetailBean.class).isEmpty());
		assertEquals(2, new CollectDBDao(context).findAll().size());
		// Deleting position 0 removes N1 from both the database and the shown adapter, leaving N2
		// in each.
		delete(activity, list, 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("N2", new CollectDBDao(context).findAll().get(0).getId());
		assertEquals("N2", ((CollectEntity) list.getAdapter().getItem(0)).getId());
	}

	@Test
	public void unknownGoodsOffersNothingToSaveAndItsStarsAreRefused() {
		// The menu is loaded directly because this test opens the goods screen without going
		// through the drawer.
		loadMenu();
		// An id the server has no goods for.
		Info.goodsid = "G9";
		OrderFoodDetailActivity goods = Robolectric.buildActivity(OrderFoodDetailActivity.class).setup().get();
		waitForToast("亲！暂无商品详情！");
		// Unknown goods add no rows, so there is no save or rate button to press.
		assertEquals(0, ((ViewGroup) goods.findViewById(R.id.page_contains)).getChildCount());
		// Built while G9 is still in Info.goodsid, so the submission fails and the screen stays
		// open.
		GiveStarActivity rate = Robolectric.buildActivity(GiveStarActivity.class).setup().get();
		rate.findViewById(R.id.give_star_btn_mark_star).performClick();
		waitForToast("亲！评价失败了哦！");
		assertFalse(rate.isFinishing());
	}

	/** Typing focuses the box, which brings up the send button. */
	private static void send(CollectDetailActivity activity, String text) {
		EditText edit = (EditText) activity.findViewById(R.id.comment_edit);
		edit.setText(text);
		// requestFocus must succeed, because the send button only appears once the box has focus.
		assertTrue(edit.requestFocus());
		activity.findViewById(R.id.send_comm).performClick();
	}

	@Test
	public void commentIsSentWithTheEntrysModuleWhenLoggedInAndBackThenReloadsThePage() {
		// Logged in as user 1001; the server keeps that user's comments under this id.
		logIn();
		final CollectDetailActivity activity = entry(0);
		EditText edit = (EditText) activity.findViewById(R.id.comment_edit);
		// A lone space counts as empty and is answered with the nocomment text.
		send(activity, " ");
		waitForToast(context.getString(R.string.nocomment));
		send(activity, "很好");
		waitForToast(context.getString(R.string.comment_yes));
		// A successful send clears the comment box.
		assertEquals("", edit.getText().toString());
		JSONArray comments = data().getJSONObject("comments").getJSONArray("1001");
		// The last stored comment is this one, and it carries the entry's module, menu, id and
		// title.
		JSONObject sent = comments.getJSONObject(comments.size() - 1);
		assertEquals("很好", sent.getString("content"));
		assertEquals("M1/MD001/N1/店庆活动开始啦", sent.getString("moduleId") + "/" + sent.getString("menuId") + "/"
				+ sent.getString("id") + "/" + sent.getString("title"));
		((WebView) activity.findViewById(R.id.content)).loadUrl("about:blank");
		// After about:blank is loaded, the first back press reloads the entry page instead of
		// closing; the second press finishes the activity.
		activity.findViewById(R.id.news_detail_back).performClick();
		assertFalse(activity.isFinishing());
		assertEquals(PAGE + 1, shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl());
		activity.findViewById(R.id.news_detail_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commentWhenLoggedOutAsksToLogIn() {
		CollectDetailActivity activity = entry(0);
		send(activity, "很好");
		// When logged out, sending shows a dialog asking the user to log in, and its positive
		// button leads to LoginActivity.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.pleaselogin), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click before the started activity is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
	}
}
