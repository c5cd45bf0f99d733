/*
 * Tracks a horizontal drag that starts at the left edge and slides the wrapped content along with
 * it. A touch is tracked when left tracking is enabled and the touch starts within edgeSize of
 * that edge. It becomes a drag once it moves right past the touch slop and further horizontally
 * than vertically. Once dragging, onInterceptTouchEvent takes the gesture from the children, and
 * onTouchEvent then shifts every child by the distance moved. On release it either finishes the
 * activity or snaps the content back to zero.
 */
package com.dradatro.app.advancedB21295.scrollactivity.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag that starts within 20dp of the tracked edge and is
 * released more than a third of the width away from it finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
	public static final int EDGE_LEFT = 1;

	private int edgeFlags = EDGE_LEFT;
	private final int edgeSize, touchSlop;
	private Activity activity;
	private boolean tracking, dragging;
	private float downX, downY;

	public SwipeBackLayout(Context context) {
		super(context);
		// This is 20dp rounded to pixels; at density 2.0 it gives 40px.
		edgeSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	/** Moves the activity's content views into this layout and puts it in their place. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		// A layout that already has a parent is not moved again, though the activity reference is
		// still updated.
		if (getParent() != null) return;
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Only the left-edge bit is checked; any other bits in edgeFlags are ignored.
			tracking = (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkDrag(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = dragging = false;
			break;
		}
		// Returning true once dragging hands the rest of the gesture to onTouchEvent, and the
		// children receive a cancel event.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return tracking;
		case MotionEvent.ACTION_MOVE:
			checkDrag(ev);
			// The offset is clamped at 0, so moving back past the start point never shifts the
			// content left.
			if (dragging) setOffset(Math.max(0, ev.getX() - downX));
			return tracking;
		case MotionEvent.ACTION_UP:
			// With a width of 900px, for example, the release must land more than 300px right of
			// the down point to finish the activity.
			boolean finish = dragging && ev.getX() - downX > getWidth() / 3f;
			tracking = dragging = false;
			if (finish && activity != null) activity.finish();
			else setOffset(0);
			return true;
		case MotionEvent.ACTION_CANCEL:
			tracking = dragging = false;
			setOffset(0);
			return true;
		}
		return false;
	}

	private void checkDrag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		// A drag starts only when the motion is rightward, beyond the slop, and larger than the
		// vertical motion, so vertical scrolls stay with the children.
		if (tracking && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) dragging = true;
	}

	private void setOffset(float x) {
		for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(x);
	}
}
