package com.dradatro.app.advancedB21295;

/** Opens the menu entry at position. */
public interface IChangeFragment {
	/**
	 * LeftFragment casts its host activity to this type, so every activity hosting a drawer must
	 * implement it.
	 */
	void changeFragment(int position);
}
