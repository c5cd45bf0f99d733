/*
 * Shows one line with the count and total given to the constructor; e.g. count 3 and sum 45 give
 * "共3份，合计：45元".
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在线点餐：显示已选的份数和总价
 */
@SuppressLint("ValidFragment")
public class OrderFood_Online_Fragment extends ModuleFragment {
	/**
	 * sum is the total in 元 and count is the number of portions, both fixed at construction.
	 */
	private int sum, count;

	public OrderFood_Online_Fragment(int position, int sum, int count) {
		super(position);
		this.sum = sum;
		this.count = count;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		addText("共" + count + "份，合计：" + sum + "元");
		return root;
	}
}
