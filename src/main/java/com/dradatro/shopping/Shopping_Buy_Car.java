/*
 * Cart screen that only sets up the titled page and adds nothing of its own.
 */
package com.dradatro.shopping;

import android.os.Bundle;

import com.dradatro.app.advancedB21295.TitleActivity;

/**
 * 购物车
 */
public class Shopping_Buy_Car extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("购物车");
	}
}
