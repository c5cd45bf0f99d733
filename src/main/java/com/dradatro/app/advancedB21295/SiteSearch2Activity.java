/*
 * Site search page: a module page with a fixed title, so its -1 position never reaches the menu
 * list.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 站内搜索
 */
@SuppressLint("ValidFragment")
public class SiteSearch2Activity extends ModuleFragment {
	public SiteSearch2Activity() {
		super(-1);
	}

	@Override
	protected String getTitle() {
		return "站内搜索";
	}
}
