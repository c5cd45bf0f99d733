/*
 * Sets the test data's version to 2.0 so that a drawer activity shows an update prompt. Each
 * update test then presses a prompt button and waits for the main screen, a failure toast or an
 * install request. The home test sets each style in turn on the first menu entry and rebuilds the
 * drawer every time.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The version update and the home page styles. */
public class UpdateAndHomeTest extends AppTestBase {
	private AlertDialog updateDialogOf(Class<? extends FragmentActivity> packing) {
		data().getJSONObject("version").put("verSion", "2.0");
		// Clearing the recorded dialogs means only this activity's dialog can end the wait below.
		// Otherwise a dialog left from an earlier loop pass would end it at once.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(packing).setup();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否立即更新？", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void waitForHome(final FragmentActivity activity) {
		waitUntil(() -> centre(activity) instanceof MainFragment);
	}

	@Test
	public void cancelOnUpdateDialogOpensMainScreen() {
		AlertDialog dialog = updateDialogOf(SlidingActivity.class);
		// The main fragment is not in the centre before the press, so the later wait shows that
		// the cancel is what opened it.
		assertFalse(centre(SlidingActivity.getInstance()) instanceof MainFragment);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForHome(SlidingActivity.getInstance());
	}

	@Test
	public void bothPackingsRefuseDownloadNotSignedAsThisApp() {
		// Unlike the next test, the app's signatures are not made to match the archive here. So
		// each packing must toast the failure, reach the main screen and start no activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int packing = 0; packing < 2; packing++) {
			ShadowToast.reset();
			updateDialogOf(packing == 0 ? SlidingActivity.class : SlidingActivity_2.class)
					.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForToast("下载新版本失败");
			FragmentActivity activity = packing == 0 ? SlidingActivity.getInstance() : SlidingActivity_2.getInstance();
			waitForHome(activity);
			assertEquals(null, nextStarted(activity));
		}
	}

	@Test
	public void tabPackingDownloadsAndAsksToInstallWhenSignedAsThisApp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo archive = new PackageInfo();
		archive.packageName = context.getPackageName();
		// The archive at updata.apk and the app's installed package get the same one-signature
		// array, so the download counts as signed like this app.
		archive.signatures = new Signature[] { new Signature("0a0b") };
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = archive.signatures;
		shadowOf(context.getPackageManager()).setPackageArchiveInfo(
				new java.io.File(Environment.getExternalStorageDirectory(), "updata.apk").getAbsolutePath(), archive);
		updateDialogOf(SlidingActivity_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final SlidingActivity_2 activity = SlidingActivity_2.getInstance();
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void failedDownloadToastsAndOpensMainScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// StandInServer replaces {host} with the request's host and has no route for
		// Down/missing.apk. Its api method returns null for that path, so the download gets a 404.
		data().getJSONObject("version").put("url", "{host}Down/missing.apk");
		updateDialogOf(SlidingActivity_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("下载新版本失败");
		waitForHome(SlidingActivity_2.getInstance());
	}

	@Test
	public void eachHomeStyleLaysOutTheTilesAndATileOpensItsEntry() {
		String[] styles = { "Index01", "Index02", "Index03", "Index04", "Index05", "Index06" };
		// rows[i] is the expected child count of the scrolled content for styles[i], for example
		// 10 for Index04. The search title is gone only for i >= 4.
		int[] rows = { 3, 5, 4, 10, 5, 5 };
		for (int i = 0; i < styles.length; i++) {
			data().getJSONArray("menu").getJSONObject(0).put("styleNO", styles[i]);
			final SlidingActivity activity = startDrawer();
			final View page = centre(activity).getView();
			// The wait ends once main_layout has exactly one child. The next line reads that child
			// as a ScrollView whose first child holds the tiles.
			waitUntil(() -> ((ViewGroup) page.findViewById(R.id.main_layout)).getChildCount() == 1);
			ViewGroup content = (ViewGroup) ((ScrollView) ((ViewGroup) page.findViewById(R.id.main_layout)).getChildAt(0)).getChildAt(0);
			assertEquals(styles[i], rows[i], content.getChildCount());
			assertEquals(styles[i], i >= 4 ? View.GONE : View.VISIBLE, page.findViewById(R.id.search_title).getVisibility());
			if (i == 0) {
				// The tile is the parent of the TextView with this label. Clicking it must put a
				// NewsFragment in the centre.
				View tile = (View) findText(content, "新闻资讯").getParent();
				tile.performClick();
				waitUntil(() -> centre(activity) instanceof NewsFragment);
			}
		}
	}

	/**
	 * Searches depth-first in child order and returns the first TextView whose characters equal
	 * text, or null when none matches.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
