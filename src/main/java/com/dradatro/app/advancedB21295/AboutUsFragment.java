/*
 * Shows the about-us page: a module page with a fixed title that requests the company record using
 * the app id from string resources, then appends the company name and phone as two text rows once
 * the reply arrives.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.parser.About_usParser;
import com.example.searchapp.bean.AboutUsBean;

/**
 * 关于我们：公司名称和电话
 */
@SuppressLint("ValidFragment")
public class AboutUsFragment extends ModuleFragment {
	public AboutUsFragment() {
		// Position is -1 because getTitle is overridden below, so the base class never uses it to
		// index the menu list.
		super(-1);
	}

	@Override
	protected String getTitle() {
		return "关于我们";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		load(new About_usParser(activity.getString(R.string.app_id)));
		return root;
	}

	@Override
	protected void show(BaseEntity result) {
		AboutUsBean bean = (AboutUsBean) result;
		addText("名称：" + bean.getName());
		addText("电话：" + bean.getMobile());
	}
}
