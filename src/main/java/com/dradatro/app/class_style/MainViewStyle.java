/*
 * Base for home-page layouts built in code. loadView puts a vertical LinearLayout inside a
 * ScrollView, lets the subclass fill it through addViews, and then publishes the scroll view as
 * mainView. Subclasses combine three builders: a full-width image, a horizontally scrolling banner
 * strip, and a grid of tiles with a chosen column count. Tapping a tile looks up its menu id in
 * Info.mLeftAppInfoList and asks the activity, which must implement IChangeFragment, to switch to
 * that position.
 */
package com.dradatro.app.class_style;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.IChangeFragment;
import com.dradatro.app.advancedB21295.bean.BannerListBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

import java.util.List;

/**
 * 首页样式的公共部分：磁贴（图片+名称，点击打开其菜单）、广告条、整图；
 * 各样式只决定排列（addViews）
 */
public abstract class MainViewStyle {
	/**
	 * Null until loadView runs; afterwards it holds the built ScrollView.
	 */
	public View mainView;
	protected FragmentActivity activity;
	protected List<MianViewstlyBean> list_MianViewstlyBean;
	protected List<BannerListBean> list_banner;
	protected LinearLayout content;
	/**
	 * Screen width in pixels, read once in the constructor; every image size below is derived from
	 * it.
	 */
	protected int screenWidth;

	public MainViewStyle(FragmentActivity activity, List<MianViewstlyBean> list_MianViewstlyBean,
			List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list_MianViewstlyBean = list_MianViewstlyBean;
		this.list_banner = list_banner;
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * content must exist before addViews runs, because every builder appends to it. The parent
	 * argument is not used, so the caller attaches mainView itself.
	 */
	public void loadView(ViewGroup parent) {
		ScrollView scroll = new ScrollView(activity);
		content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(content);
		addViews();
		mainView = scroll;
	}

	/** 按本样式排列内容到 content */
	protected abstract void addViews();

	/** 一张占满屏宽的图片 */
	protected void addImage(String url, int height) {
		ImageView img = new ImageView(activity);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setBackgroundColor(0xFFCCCCCC);
		UtilsTool.imageload(activity, img, url);
		// The image spans the full screen width, and its height is given by the caller in pixels.
		content.addView(img, new LinearLayout.LayoutParams(screenWidth, height));
	}

	/** 广告条：横向滑动的广告图片 */
	protected void addBanners() {
		// A null list adds nothing, but an empty list still adds an empty strip.
		if (list_banner == null) {
			return;
		}
		HorizontalScrollView strip = new HorizontalScrollView(activity);
		LinearLayout row = new LinearLayout(activity);
		for (BannerListBean banner : list_banner) {
			ImageView img = new ImageView(activity);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setBackgroundColor(0xFFCCCCCC);
			UtilsTool.imageload(activity, img, banner.getImage());
			// Each banner is screen-wide and half as tall, e.g. 1080 by 540, so one banner fills
			// the width and the strip scrolls to show the rest.
			row.addView(img, new LinearLayout.LayoutParams(screenWidth, screenWidth / 2));
		}
		strip.addView(row);
		content.addView(strip);
	}

	/** 磁贴按 columns 列排列 */
	protected void addTiles(int columns) {
		LinearLayout row = null;
		for (int i = 0; i < list_MianViewstlyBean.size(); i++) {
			// A new row starts at each multiple of columns. With 3 columns and 7 tiles the rows
			// hold 3, 3 and 1 tiles, and because weightSum stays 3 the last tile keeps only a
			// third of the width.
			if (i % columns == 0) {
				row = new LinearLayout(activity);
				row.setWeightSum(columns);
				content.addView(row);
			}
			// A zero width with weight 1 gives every tile an equal share of its row.
			row.addView(tileView(list_MianViewstlyBean.get(i)),
					new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	protected View tileView(final MianViewstlyBean bean) {
		LinearLayout tile = new LinearLayout(activity);
		tile.setOrientation(LinearLayout.VERTICAL);
		tile.setGravity(Gravity.CENTER);
		tile.setPadding(10, 20, 10, 20);
		ImageView img = new ImageView(activity);
		img.setBackgroundColor(0xFFCCCCCC);
		UtilsTool.imageload(activity, img, bean.getImage());
		// The icon side is a fifth of the screen width whatever the column count, e.g. 216 pixels
		// on a 1080-pixel screen.
		int size = screenWidth / 5;
		tile.addView(img, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(activity);
		name.setText(bean.getName());
		name.setGravity(Gravity.CENTER);
		tile.addView(name);
		tile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMenu(bean.getMenuId());
			}
		});
		return tile;
	}

	/** 打开菜单号为 menuId 的模块 */
	protected void openMenu(String menuId) {
		// The list position is what changeFragment takes. Ids are compared ignoring case, the
		// first match wins, and an id with no match does nothing.
		List<LeftAppInfoBean> menus = Info.mLeftAppInfoList.getList();
		for (int i = 0; i < menus.size(); i++) {
			if (menus.get(i).getMenuId().equalsIgnoreCase(menuId)) {
				((IChangeFragment) activity).changeFragment(i);
				return;
			}
		}
	}
}
