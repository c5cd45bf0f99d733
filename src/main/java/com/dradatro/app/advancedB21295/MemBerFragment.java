/*
 * Member showcase page with only the shared module header, titled by its menu entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 会员风采
 */
@SuppressLint("ValidFragment")
public class MemBerFragment extends ModuleFragment {
	public MemBerFragment(String classId, int type, int position) {
		super(position);
	}
}
