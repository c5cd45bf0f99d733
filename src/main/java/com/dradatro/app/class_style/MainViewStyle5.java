/*
 * Home layout of a header image, then the banner strip, then tiles four per row.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.BannerListBean;
import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;

import java.util.List;

/**
 * 首页样式 Index05：首页大图、广告条、四列磁贴
 */
public class MainViewStyle5 extends MainViewStyle {
	private String indexImg;

	public MainViewStyle5(FragmentActivity activity, List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner, String indexImg) {
		super(activity, list_MianViewstlyBean, list_banner);
		this.indexImg = indexImg;
	}

	@Override
	protected void addViews() {
		// The header is a third of the screen width in height, e.g. 360 pixels on a 1080-pixel
		// screen.
		addImage(indexImg, screenWidth / 3);
		addBanners();
		addTiles(4);
	}
}
