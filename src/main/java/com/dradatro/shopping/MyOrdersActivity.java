package com.dradatro.shopping;

import android.os.Bundle;

import com.dradatro.app.advancedB21295.TitleActivity;

/**
 * 我的订单
 */
public class MyOrdersActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("我的订单");
	}
}
