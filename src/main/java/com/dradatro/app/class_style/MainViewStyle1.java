/*
 * Home layout of tiles only, two per row, with no banners because the banner list passed up is
 * null.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;

import java.util.List;

/**
 * 首页样式 Index02：两列磁贴
 */
public class MainViewStyle1 extends MainViewStyle {

	public MainViewStyle1(FragmentActivity activity, List<MianViewstlyBean> list_MianViewstlyBean) {
		super(activity, list_MianViewstlyBean, null);
	}

	@Override
	protected void addViews() {
		addTiles(2);
	}
}
