/*
 * Product showcase page with only the shared module header for its menu entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 产品展示
 */
@SuppressLint("ValidFragment")
public class ProductFragment extends ModuleFragment {
	public ProductFragment(String classId, int type, int position) {
		super(position);
	}
}
