package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.dradatro.app.advancedB21295.bean.CollectEntity;
import com.dradatro.app.advancedB21295.db.CollectDBDao;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.stubs.db.BeanStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9 (favourites), job 10 (a saved entry) and job 11 (rate goods). */
public class FavouritesTest extends AppTestBase {
	private static final String PAGE = "http://127.0.0.1:8765/Wap/News.php?id=N";

	private CollectActivity favourites() {
		loadMenu();
		CollectDBDao dao = new CollectDBDao(context);
		dao.save("店庆活动", "N1", PAGE + 1);
		dao.save("新品上架", "N2", PAGE + 2);
		GoodsInfoDetailBean goods = new GoodsInfoDetailBean();
		goods.setGoodsId("G1");
		goods.setGoodsName("宫保鸡丁");
		goods.setContent("招牌菜");
		new BeanStore(context).save(goods, "G1");
		return Robolectric.buildActivity(CollectActivity.class).setup().get();
	}

	private static void delete(CollectActivity activity, final ListView list, final int position) {
		activity.onContextItemSelected(new RoboMenuItem(R.id.item_delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(list, position, position);
			}
		});
	}

	@Test
	public void favouritesListEntriesThenGoodsAndOpenEach() {
		CollectActivity activity = favourites();
		ListView list = (ListView) activity.findViewById(R.id.lv_collect);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CollectDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("N2", ((CollectEntity) intent.getSerializableExtra("collect")).getId());
		list.performItemClick(null, 2, 2);
		assertEquals(OrderFoodDetailActivity.class.getName(), nextStarted(activity));
		assertEquals("G1", Info.goodsid);
	}

	@Test
	public void deletingGoodsRowAndEntryRemovesEachFromItsOwnStore() {
		CollectActivity activity = favourites();
		ListView list = (ListView) activity.findViewById(R.id.lv_collect);
		delete(activity, list, 2);
		assertTrue(new BeanStore(context).findAll(GoodsInfoDetailBean.class).isEmpty());
		assertEquals(2, new CollectDBDao(context).findAll().size());
		delete(activity, list, 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("N2", new CollectDBDao(context).findAll().get(0).getId());
		assertEquals("N2", ((CollectEntity) list.getAdapter().getItem(0)).getId());
	}

	private CollectDetailActivity savedEntry() {
		loadMenu();
		CollectEntity entry = new CollectEntity();
		entry.setId("N1");
		entry.setTitle("店庆活动");
		entry.setContent_url(PAGE + 1);
		Intent intent = new Intent(context, CollectDetailActivity.class).putExtra("collect", entry);
		return Robolectric.buildActivity(CollectDetailActivity.class, intent).setup().get();
	}

	@Test
	public void savedEntryShowsPageCollectsOnceAndShares() {
		CollectDetailActivity activity = savedEntry();
		assertEquals(PAGE + 1, shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl());
		activity.findViewById(R.id.collection).performClick();
		waitForToast("收藏成功");
		activity.findViewById(R.id.collection).performClick();
		waitForToast("已经收藏");
		assertEquals(1, new CollectDBDao(context).findAll().size());
		activity.findViewById(R.id.share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/** Typing focuses the box, which brings up the send button. */
	private static void send(CollectDetailActivity activity, String text) {
		EditText edit = (EditText) activity.findViewById(R.id.comment_edit);
		edit.setText(text);
		assertTrue(edit.requestFocus());
		activity.findViewById(R.id.send_comm).performClick();
	}

	@Test
	public void commentIsSentWhenLoggedInAndBackThenReloadsThePage() {
		logIn();
		final CollectDetailActivity activity = savedEntry();
		EditText edit = (EditText) activity.findViewById(R.id.comment_edit);
		send(activity, " ");
		waitForToast(context.getString(R.string.nocomment));
		send(activity, "很好");
		waitForToast(context.getString(R.string.comment_yes));
		assertEquals("", edit.getText().toString());
		JSONArray comments = data().getJSONObject("comments").getJSONArray("1001");
		assertEquals("很好", comments.getJSONObject(comments.size() - 1).getString("content"));
		((WebView) activity.findViewById(R.id.content)).loadUrl("about:blank");
		activity.findViewById(R.id.news_detail_back).performClick();
		assertFalse(activity.isFinishing());
		assertEquals(PAGE + 1, shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl());
		activity.findViewById(R.id.news_detail_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commentWhenLoggedOutAsksToLogIn() {
		CollectDetailActivity activity = savedEntry();
		send(activity, "很好");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.pleaselogin), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
	}

	private GiveStarActivity rate(String goodsId) {
		loadMenu();
		Info.goodsid = goodsId;
		GiveStarActivity activity = Robolectric.buildActivity(GiveStarActivity.class).setup().get();
		((RatingBar) activity.findViewById(R.id.give_star_img_title)).setRating(4);
		activity.findViewById(R.id.give_star_btn_mark_star).performClick();
		return activity;
	}

	@Test
	public void starsForKnownGoodsAreStoredAndCloseTheScreen() {
		GiveStarActivity activity = rate("G1");
		waitForToast("亲！评价成功！");
		assertTrue(activity.isFinishing());
		assertEquals("4.0", data().getJSONObject("goods").getJSONObject("G1").getJSONArray("stars").getString(0));
	}

	@Test
	public void starsForUnknownGoodsFailAndKeepTheScreen() {
		GiveStarActivity activity = rate("G9");
		waitForToast("亲！评价失败了哦！");
		assertFalse(activity.isFinishing());
	}
}
