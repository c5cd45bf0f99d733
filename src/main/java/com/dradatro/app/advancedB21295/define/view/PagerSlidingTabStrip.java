/*
 * Draws a bottom line after the children of a LinearLayout, so the line is painted over them.
 */
package com.dradatro.app.advancedB21295.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of tabs with an underline drawn in underlineColor. */
public class PagerSlidingTabStrip extends LinearLayout {
	/**
	 * These colors are static, so changing one affects every strip the next time it draws.
	 */
	public static int dividerColor = 0x1A000000;
	public static int underlineColor = 0x1A000000;
	public static int indicatorColor = 0xFF666666;
	private final Paint paint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		paint.setColor(underlineColor);
		// The line is 2dp high: on a density-3.0 screen h is 6px, covering the bottom six pixel
		// rows.
		float h = 2 * getResources().getDisplayMetrics().density;
		canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), paint);
	}
}
