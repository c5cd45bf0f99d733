/*
 * Base for swipe-back screens with a coloured title bar. It saves the shared menu list and
 * restores it when the screen is recreated. initHeader colours the bar from that list, sets the
 * title and makes the left icon swipe the screen out. showPage sets the generic layout and keeps
 * its content area, which addText then fills.
 */
package com.dradatro.app.advancedB21295;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

/**
 * 带彩色标题栏（liner、img_left、conn_tv_title、img_right）的可滑动返回界面
 */
public abstract class TitleActivity extends SwipeBackActivity {
	private LinearLayout page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the shared menu list on recreation, since initHeader reads its colour bean.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	/**
	 * 设置标题栏：配色、标题、返回键（在 setContentView 之后调用）
	 */
	protected void initHeader(String title) {
		// Only the left edge starts a swipe-back gesture.
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		findViewById(R.id.liner).setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText(title);
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		// INVISIBLE hides the right icon but keeps its layout space.
		findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
	}

	/**
	 * 通用页面 title_page：标题栏加内容区，返回内容区
	 */
	protected LinearLayout showPage(String title) {
		setContentView(R.layout.title_page);
		initHeader(title);
		page = (LinearLayout) findViewById(R.id.page_contains);
		return page;
	}

	/** 在内容区加一行文字（showPage 之后调用） */
	protected TextView addText(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setPadding(0, 10, 0, 10);
		// page stays null until showPage runs, so calling this first throws NullPointerException.
		page.addView(tv);
		return tv;
	}
}
