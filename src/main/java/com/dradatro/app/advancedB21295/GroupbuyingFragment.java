/*
 * Group-buying page with just the shared module header, titled by the menu entry at position.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 团购活动
 */
@SuppressLint("ValidFragment")
public class GroupbuyingFragment extends ModuleFragment {
	public GroupbuyingFragment(String classId, int type, int position) {
		super(position);
	}
}
