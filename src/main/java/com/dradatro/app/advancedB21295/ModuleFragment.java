package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

/**
 * 模块页面的公共部分：按配色设置标题栏，标题为该位置的菜单名，隐藏分类标签
 */
@SuppressLint("ValidFragment")
public class ModuleFragment extends MiddleFragment {
	protected int position;

	public ModuleFragment(int position) {
		this.position = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tv_title.setText(getTitle());
		tabs.setVisibility(View.GONE);
		return root;
	}

	protected String getTitle() {
		return Info.mLeftAppInfoList.getList().get(position).getMenuName();
	}

	/** 在内容区加一行文字 */
	protected TextView addText(String text) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setPadding(20, 20, 20, 20);
		liner_contains.addView(tv);
		return tv;
	}
}
