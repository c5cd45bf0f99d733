/*
 * Tests the image gallery (ImageInfoActivity) and the order screens (MyOrdersActivity,
 * OrderFood_Online_DetailActivity) under Robolectric. Each screen is built from intent extras and
 * then polled with waitUntil, because these screens fill in after setup returns. The gallery and
 * order helpers load the menu first, and the order helper also logs in. Tests edit data() before
 * building a screen to change what it loads. The @After step turns PaymentService's paid flag off
 * again, because a payment test switches it on and later tests expect the unpaid answer.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.stubs.pay.PaymentService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The image gallery, and the order detail and payment. */
public class ImagesAndOrderTest extends AppTestBase {
	/**
	 * Builds the gallery for one module with the given size extra, starting at pager position 2,
	 * which is the third image.
	 */
	private ImageInfoActivity gallery(String module, int size) {
		loadMenu();
		Intent intent = new Intent(context, ImageInfoActivity.class).putExtra("moduleid", module)
				.putExtra("classId", "0").putExtra("size", size).putExtra("position", 2);
		return Robolectric.buildActivity(ImageInfoActivity.class, intent).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void galleryPagesThroughImagesWithCounter() {
		final ImageInfoActivity activity = gallery("M8", 15);
		// The first counter is the pager position plus one: position 2 reads "3", and after
		// setCurrentItem(5) it reads "6".
		waitUntil(() -> "14".equals(text(activity, R.id.lastnum)));
		assertEquals("3", text(activity, R.id.firstnum));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(5);
		assertEquals("6", text(activity, R.id.firstnum));
	}

	@Test
	public void galleryPageSizeFollowsSizeExtra() {
		final ImageInfoActivity activity = gallery("M8", 5);
		waitUntil(() -> "10".equals(text(activity, R.id.lastnum)));
		// Repeats the first M8 image until the list holds 70 entries, so the second gallery is
		// checked against the larger list. With size 5 the last counter reads "10"; after padding,
		// with size 65, it reads "70".
		com.alibaba.fastjson.JSONArray images = data().getJSONObject("images").getJSONArray("M8");
		while (images.size() < 70) {
			images.add(images.get(0));
		}
		final ImageInfoActivity all = gallery("M8", 65);
		waitUntil(() -> "70".equals(text(all, R.id.lastnum)));
	}

	@Test
	public void galleryWithoutImagesToastsAndCloses() {
		// Module M1 has no images in the data, so the gallery shows the toast and finishes instead
		// of paging.
		ImageInfoActivity activity = gallery("M1", 10);
		waitForToast("没有图片");
		assertTrue(activity.isFinishing());
	}

	/**
	 * Order detail needs both the menu and a logged-in user; the order id goes in the "OrderId"
	 * extra.
	 */
	private OrderFood_Online_DetailActivity order(String orderId) {
		loadMenu();
		logIn();
		Intent intent = new Intent(context, OrderFood_Online_DetailActivity.class).putExtra("OrderId", orderId);
		return Robolectric.buildActivity(OrderFood_Online_DetailActivity.class, intent).setup().get();
	}

	/**
	 * Runs after every test, so a test that sets the paid flag cannot leak it into the next test.
	 */
	@After
	public void unpaid() {
		PaymentService.setPaid(false);
	}

	/**
	 * The rows of MyOrdersActivity are the direct children of page_contains, so the child count is
	 * the number of listed orders.
	 */
	private static ViewGroup orders() {
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
		return (ViewGroup) orders.findViewById(R.id.page_contains);
	}

	@Test
	public void myOrdersListsTheUsersOrdersAndOpensDetailWherePaymentIsAnsweredUnpaid() {
		loadMenu();
		ViewGroup none = orders();
		// Logged out, the list ends empty. Zero children is also the state before loading ends, so
		// the test waits for the loading dialog to close before it checks the count.
		final android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());
		assertEquals(0, none.getChildCount());
		logIn();
		final ViewGroup rows = orders();
		// After login the list shows two orders. Each row's text is the order id, the time and the
		// dish, joined by newlines.
		waitUntil(() -> rows.getChildCount() == 2);
		assertEquals("订单号：D1002\n2024-05-06 18:30\n鱼香肉丝", ((TextView) rows.getChildAt(1)).getText().toString());
		rows.getChildAt(0).performClick();
		// The intent started by the row click is reused to build the detail screen, so the order
		// id comes from the list itself. Row 0 opens D1001.
		Intent intent = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
		assertEquals(OrderFood_Online_DetailActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<OrderFood_Online_DetailActivity> controller = Robolectric
				.buildActivity(OrderFood_Online_DetailActivity.class, intent).setup();
		waitForDetail(controller.get());
		// A filled D1001 detail has 7 lines: index 0 is the order id, 2 is the contact and 5 is a
		// goods line.
		assertEquals("订单号：D1001", ((TextView) lines(controller.get()).getChildAt(0)).getText().toString());
		assertEquals("联系人: 张三", ((TextView) lines(controller.get()).getChildAt(2)).getText().toString());
		assertEquals("2份: 宫保鸡丁", ((TextView) lines(controller.get()).getChildAt(5)).getText().toString());
		assertEquals("共计2例菜品  ", text(controller.get(), R.id.order_food_online_detail_tv_cout));
		assertEquals("总价:63.50元", text(controller.get(), R.id.order_food_online_detail_tv_allmoney));
		// Recreating the activity checks that the detail is loaded again and gives the same total.
		final OrderFood_Online_DetailActivity activity = controller.recreate().get();
		waitForDetail(activity);
		assertEquals("总价:63.50元", text(activity, R.id.order_food_online_detail_tv_allmoney));

		// While unpaid, the sure button toasts failure but still sets PartnerConfig.payMoney to
		// the order total, "63.50".
		activity.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		waitForToast("支付失败");
		assertEquals("63.50", com.dradatro.shopping.pay.PartnerConfig.payMoney);
		PaymentService.setPaid(true);
		activity.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		waitForToast("支付成功");
		// A bad private key in the pay data makes payment fail again, even though PaymentService
		// reports paid.
		data().getJSONObject("pay").put("privatekey", "bad key");
		activity.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		waitForToast("支付失败");

		activity.findViewById(R.id.order_food_online_dialog_btn_cancell).performClick();
		assertTrue(activity.isFinishing());
	}

	private static ViewGroup lines(OrderFood_Online_DetailActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.order_food_online_detail_linear_contiar);
	}

	private static void waitForDetail(OrderFood_Online_DetailActivity activity) {
		// Seven lines mark a full D1001 detail. D1002 fills to 5 lines.
		waitUntil(() -> lines(activity).getChildCount() == 7);
	}

	@Test
	public void orderWithGoodsPriceNotANumberShowsNoTotal() {
		// A price that is not a number on D1002's first item makes the total read "--" instead of
		// a sum.
		data().getJSONObject("orders").getJSONObject("D1002").getJSONArray("list_Goods").getJSONObject(0).put("price", "面议");
		OrderFood_Online_DetailActivity activity = order("D1002");
		waitUntil(() -> lines(activity).getChildCount() == 5);
		assertEquals("总价:--元", text(activity, R.id.order_food_online_detail_tv_allmoney));
	}

	@Test
	public void unknownOrderToastsNoDetailAndRefusesPayment() {
		final OrderFood_Online_DetailActivity activity = order("D9");
		waitForToast("亲！暂无订单详情！");
		PaymentService.setPaid(true);
		// payMoney is cleared first, so after the click it shows that no amount was set for the
		// unknown order. The progress dialog opens and closes, and the screen stays open.
		com.dradatro.shopping.pay.PartnerConfig.payMoney = "";
		activity.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		final android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitUntil(() -> !progress.isShowing());
		assertEquals("", com.dradatro.shopping.pay.PartnerConfig.payMoney);
		assertFalse(activity.isFinishing());
	}
}
