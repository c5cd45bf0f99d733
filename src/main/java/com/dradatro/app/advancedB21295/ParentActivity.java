package com.dradatro.app.advancedB21295;

import android.support.v4.app.FragmentActivity;

/** Base of the two main packings. */
public class ParentActivity extends FragmentActivity {
}
