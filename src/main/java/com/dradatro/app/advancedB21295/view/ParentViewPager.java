/*
 * A ViewPager with only the two constructors, one for creation in code and one for XML inflation
 * with attributes.
 */
package com.dradatro.app.advancedB21295.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ParentViewPager extends ViewPager {
	public ParentViewPager(Context context) {
		super(context);
	}

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
