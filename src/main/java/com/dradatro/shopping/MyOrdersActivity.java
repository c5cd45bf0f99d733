/*
 * Lists the signed-in user's orders. onCreate reads userId from the person_info preferences and
 * requests the order list through NetTool with a loading dialog. When the reply arrives, one
 * clickable text row is added per order. Tapping a row opens the order detail screen with that
 * order's id in the OrderId extra.
 */
package com.dradatro.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.app.advancedB21295.OrderFood_Online_DetailActivity;
import com.dradatro.app.advancedB21295.R;
import com.dradatro.app.advancedB21295.TitleActivity;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.OrderFoodOnlineBean;
import com.dradatro.app.advancedB21295.bean.OrderListBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.OrderListParser;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

/**
 * 我的订单：已登录用户（person_info）的订单，点击打开订单详情
 */
public class MyOrdersActivity extends TitleActivity {
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("我的订单");
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		// With no stored user the id is the empty string, and the request is sent anyway.
		String userId = getSharedPreferences("person_info", MODE_PRIVATE).getString("userId", "");
		NetTool.netWork(ordersBack, new OrderListParser(userId), myProgressDialog, this);
	}

	public NetTaskResultInterface ordersBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog is closed before the null check, so a failed request, which arrives as
			// null, still removes it.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity == null) {
				return;
			}
			// Each order becomes one row showing its id, creation date and title on three lines.
			for (final OrderFoodOnlineBean order : ((OrderListBean) myBaseEntity).getList()) {
				addText("订单号：" + order.getOrderId() + "\n" + order.getCreateDate() + "\n" + order.getTitle())
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(MyOrdersActivity.this, OrderFood_Online_DetailActivity.class);
								// The detail screen finds the order through this OrderId extra.
								intent.putExtra("OrderId", order.getOrderId());
								startActivity(intent);
							}
						});
			}
		}
	};
}
