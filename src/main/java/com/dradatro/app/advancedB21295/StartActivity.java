/*
 * Launch activity that opens one of the two main packings, then finishes so it leaves no screen
 * behind.
 */
package com.dradatro.app.advancedB21295;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动入口：按 DemoApplication.PackWay 打开底部标签版（Vertical）或侧滑版
 */
public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any value other than Vertical, compared ignoring case, picks SlidingActivity.
		startActivity(new Intent(this, DemoApplication.PackWay.equalsIgnoreCase("Vertical")
				? SlidingActivity_2.class : SlidingActivity.class));
		finish();
	}
}
