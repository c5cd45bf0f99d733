/*
 * Supply and demand page showing only the shared module header for its menu entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 供求信息
 */
@SuppressLint("ValidFragment")
public class SupplyFragment extends ModuleFragment {
	public SupplyFragment(String classId, int type, int position) {
		super(position);
	}
}
