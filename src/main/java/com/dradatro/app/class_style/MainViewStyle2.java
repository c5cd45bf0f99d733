/*
 * Home layout of tiles three per row, with the banner strip placed above them only when HASAD is
 * set.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.BannerListBean;
import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;

import java.util.List;

/**
 * 首页样式 Index01/Index03：九宫格，HASAD 时上方加广告条
 */
public class MainViewStyle2 extends MainViewStyle {
	/**
	 * When false, the banner list is still stored but never drawn.
	 */
	private boolean HASAD;

	public MainViewStyle2(FragmentActivity activity, List<MianViewstlyBean> list_MianViewstlyBean,
			boolean HASAD, List<BannerListBean> list_banner) {
		super(activity, list_MianViewstlyBean, list_banner);
		this.HASAD = HASAD;
	}

	@Override
	protected void addViews() {
		if (HASAD) {
			addBanners();
		}
		addTiles(3);
	}
}
