/*
 * Stand-in for the image-loading library the app used: that library is not available.
 * One loader per app: loads a URL's bitmap off the main thread (HttpURLConnection +
 * BitmapFactory), sets it on the ImageView on the main thread, keeps bitmaps in a memory cache.
 */
package com.dradatro.stubs.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class UrlImageLoader {
	private static UrlImageLoader instance;

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return Math.max(1, value.getByteCount());
		}
	};
	/** The URL each ImageView should show last (a late answer for an older URL is dropped). */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized UrlImageLoader getInstance() {
		if (instance == null) instance = new UrlImageLoader();
		return instance;
	}

	/** Call on the main thread. */
	public void display(final ImageView imageView, final String url) {
		if (imageView == null || TextUtils.isEmpty(url)) return;
		Bitmap cached = cache.get(url);
		if (cached != null) {
			wanted.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		wanted.put(imageView, url);
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) return;
				main.post(new Runnable() {
					@Override
					public void run() {
						cache.put(url, bitmap);
						if (url.equals(wanted.get(imageView))) {
							wanted.remove(imageView);
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
		t.setDaemon(true);
		t.start();
	}

	public void clearMemoryCache() {
		cache.evictAll();
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
