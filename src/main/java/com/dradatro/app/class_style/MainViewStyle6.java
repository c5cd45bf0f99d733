/*
 * Home layout of tiles two per row, taken from the bean's tile list, with no banners.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.MianViewBean;

/**
 * 首页样式 Index06：团购磁贴，两列
 */
public class MainViewStyle6 extends MainViewStyle {

	public MainViewStyle6(FragmentActivity activity, MianViewBean bean) {
		super(activity, bean.getList_MianViewstlyBean(), null);
	}

	@Override
	protected void addViews() {
		addTiles(2);
	}
}
