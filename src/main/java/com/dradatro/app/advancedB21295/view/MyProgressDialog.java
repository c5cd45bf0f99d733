/*
 * Wraps a single ProgressDialog that is created on first use, so repeated show and close calls
 * reuse it instead of stacking dialogs.
 */
package com.dradatro.app.advancedB21295.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** A ProgressDialog with a fixed message, created on first show. */
public class MyProgressDialog {
	private final Context context;
	private final String message;
	private ProgressDialog dialog;

	public MyProgressDialog(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void showProgressDialog() {
		// Nothing is shown for a finishing activity, but close still dismisses a dialog shown
		// earlier.
		if (context instanceof Activity && ((Activity) context).isFinishing()) return;
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
		}
		if (!dialog.isShowing()) dialog.show();
	}

	public void closeProgressDialog() {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}
}
