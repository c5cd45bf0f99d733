/*
 * Shop module screen; only the menu position is passed to the base fragment, and classId and type
 * are not used.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;

import com.dradatro.app.advancedB21295.ModuleFragment;

/**
 * 在线商城
 */
@SuppressLint("ValidFragment")
public class ShoppingFragment extends ModuleFragment {
	public ShoppingFragment(String classId, int type, int position) {
		super(position);
	}
}
