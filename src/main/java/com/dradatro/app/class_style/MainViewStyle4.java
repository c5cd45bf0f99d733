/*
 * Home layout of the banner strip with the tiles below it, one per row, so each tile spans the
 * full width.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.BannerListBean;
import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;

import java.util.List;

/**
 * 首页样式 Index04：广告条，下面磁贴排成列表
 */
public class MainViewStyle4 extends MainViewStyle {

	public MainViewStyle4(FragmentActivity activity, List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		super(activity, list_MianViewstlyBean, list_banner);
	}

	@Override
	protected void addViews() {
		addBanners();
		addTiles(1);
	}
}
