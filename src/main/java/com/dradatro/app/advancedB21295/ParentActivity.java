/*
 * Shared base activity with one check: whether an APK file on disk has this app's package name and
 * exactly the same signing certificates as the installed app.
 */
package com.dradatro.app.advancedB21295;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.util.Arrays;

/** Base of the two main packings. */
public class ParentActivity extends FragmentActivity {
	/**
	 * 下载的apk须与当前应用包名相同且签名一致
	 */
	protected boolean isSignedAsThisApp(File file)
			throws PackageManager.NameNotFoundException {
		if (file == null || !file.isFile()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// An unreadable archive, missing signatures or a different package name all return false
		// before the installed package is looked up.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		PackageInfo installed = pm.getPackageInfo(getPackageName(),
				PackageManager.GET_SIGNATURES);
		return installed.signatures != null
				&& Arrays.equals(installed.signatures, archive.signatures);
	}
}
