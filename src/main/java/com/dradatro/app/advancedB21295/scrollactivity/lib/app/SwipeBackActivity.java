/*
 * Wraps each screen's content in a SwipeBackLayout and adds helpers for storing beans through
 * BeanStore and for showing a progress dialog. The layout is created in onCreate but attached in
 * onPostCreate, after the subclass has set its content, so that the content views are moved into
 * the layout.
 */
package com.dradatro.app.advancedB21295.scrollactivity.lib.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.stubs.db.BeanStore;

import java.util.List;

/** A FragmentActivity whose content can be swiped away from the left edge. */
public class SwipeBackActivity extends FragmentActivity {
	private SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSwipeBackLayout = new SwipeBackLayout(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mSwipeBackLayout.attachToActivity(this);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return mSwipeBackLayout;
	}

	public void scrollToFinishActivity() {
		finish();
	}

	/**
	 * Each call builds a new BeanStore on this activity; no store is kept between calls.
	 */
	public <T> List<T> dbFindAll(Class<T> clazz) {
		return new BeanStore(this).findAll(clazz);
	}

	public void dbSave(Object bean, String id) {
		new BeanStore(this).save(bean, id);
	}

	public void dbDeleteById(Class<?> clazz, Object id) {
		new BeanStore(this).deleteById(clazz, id);
	}

	public ProgressDialog showProgressDialog(String message) {
		return UtilsTool.showProgressDialog(this, message);
	}
}
