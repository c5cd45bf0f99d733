/*
 * Online booking page showing only the shared module header for its menu entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 在线预订
 */
@SuppressLint("ValidFragment")
public class Order_2Fragment extends ModuleFragment {
	public Order_2Fragment(int position) {
		super(position);
	}
}
