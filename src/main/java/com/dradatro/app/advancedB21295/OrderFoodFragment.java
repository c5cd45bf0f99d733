package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 在线点餐
 */
@SuppressLint("ValidFragment")
public class OrderFoodFragment extends ModuleFragment {
	public OrderFoodFragment(String classId, int type, int position) {
		super(position);
	}
}
