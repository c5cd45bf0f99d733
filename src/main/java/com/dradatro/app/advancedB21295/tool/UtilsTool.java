/*
 * Static helpers shared by screens: they parse a bracketed colour triple, create a cache, load an
 * image URL into a view through UrlImageLoader, find a device id and show a progress dialog. None
 * of the methods keeps state in the class; only the fallback device id persists, in the
 * preferences file named device.
 */
package com.dradatro.app.advancedB21295.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dradatro.stubs.image.UrlImageLoader;

import java.util.UUID;

public class UtilsTool {
	/** 将[199,1,0]格式颜色转为rgb */
	public static int change2RGB(String bean) {
		// Both brackets are removed and the rest is split on commas, so "[199,1,0]" gives 199, 1
		// and 0; a space after a comma or fewer than three parts makes parsing throw.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		return Color.rgb(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));
	}

	public static ACache getInstanceAcache(Context context) {
		return new ACache(context);
	}

	public static UrlImageLoader getInstance_FinalBitmap(Context context) {
		// The context argument is not used here.
		return UrlImageLoader.getInstance();
	}

	public static void imageload(Context context, ImageView imageView, String url) {
		getInstance_FinalBitmap(context).display(imageView, url);
	}

	/** A stable id of this device: ANDROID_ID, else a UUID kept in preferences. */
	public static String getDeviceIEME(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) return id;
		// Reached only when ANDROID_ID is empty: the first call stores a UUID with its hyphens
		// removed (32 hex characters), and later calls read the same value back, so the id stays
		// stable until app data is cleared.
		SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		id = sp.getString("device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_id", id).commit();
		}
		return id;
	}

	public static ProgressDialog showProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// The dialog is already on screen when returned, and the caller must dismiss it.
		dialog.show();
		return dialog;
	}
}
