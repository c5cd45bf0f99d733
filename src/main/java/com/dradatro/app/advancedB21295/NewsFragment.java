package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;

/**
 * 新闻资讯
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends ModuleFragment {
	public NewsFragment(String classId, int type, int position) {
		super(position);
	}
}
