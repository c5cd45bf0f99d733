/*
 * Each dragCloses call builds a new LoginActivity, drags across its SwipeBackLayout and reports
 * through isFinishing whether the screen is closing.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The swipe-back screens: a drag from the left edge past a third of the width closes the screen. */
public class SwipeBackTest extends AppTestBase {
	private static boolean dragCloses(float fromX, float toShare) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
		SwipeBackLayout layout = activity.getSwipeBackLayout();
		float toX = layout.getWidth() * toShare;
		long t = SystemClock.uptimeMillis();
		// All four events share down time t and y = 100 and come 10 ms apart: a down at fromX, a
		// move to the midpoint, a move to toX, then an up there.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 100, 0));
		return activity.isFinishing();
	}

	@Test
	public void dragFromLeftEdgePastAThirdClosesTheScreenAndShortOrInnerDragsDoNot() {
		loadMenu();
		assertTrue(dragCloses(2, 0.6f));
		assertFalse(dragCloses(2, 0.25f));
		// A drag starting at x = 150 is not at the left edge, so even a 90% drag must leave the
		// screen open.
		assertFalse(dragCloses(150, 0.9f));
	}
}
