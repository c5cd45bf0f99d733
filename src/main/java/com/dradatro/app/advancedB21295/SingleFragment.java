/*
 * Single introduction page showing only the shared module header for its menu entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 单页介绍
 */
@SuppressLint("ValidFragment")
public class SingleFragment extends ModuleFragment {
	public SingleFragment(int position) {
		super(position);
	}
}
