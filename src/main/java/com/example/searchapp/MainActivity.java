/*
 * Search screen that only opens its titled page and adds no content of its own.
 */
package com.example.searchapp;

import android.os.Bundle;

import com.dradatro.app.advancedB21295.TitleActivity;

/**
 * 定搜
 */
public class MainActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("定搜");
	}
}
