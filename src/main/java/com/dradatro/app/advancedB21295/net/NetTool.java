/*
 * Runs each server request on a new background thread and delivers the result on the main thread.
 * request builds the url from the main_url string resource and the parser's path, encodes the
 * parser's parameters, and sends them through fetch either as a query string or as a form body. It
 * then hands the response text to the parser. Any exception, including a non-200 status or a parse
 * failure, becomes a null result passed to the callback.
 */
package com.dradatro.app.advancedB21295.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradatro.app.advancedB21295.R;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.parser.BaseParser;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

/** Requests a parser's path on the server (main_url) off the main thread and calls back on the main thread. */
public class NetTool {
	/**
	 * Applied separately to connecting and to reading, so each phase gives up after about five
	 * seconds.
	 */
	private static final int TIMEOUT_MS = 5000;
	private static final String UTF8 = "UTF-8";

	/** GET with the parser's params as query; shows the dialog (if any) first, the callback closes it. */
	public static void netWork(NetTaskResultInterface callback, BaseParser parser, MyProgressDialog dialog, Context context) {
		if (dialog != null) {
			dialog.showProgressDialog();
		}
		request(context, parser, false, callback);
	}

	/** The one request of the app: GET (params as query) or POST (params as form body); null bean on any failure. */
	public static void request(Context context, final BaseParser parser, final boolean post, final NetTaskResultInterface callback) {
		// The scheme is fixed to http, and getPath is appended with no separator, so main_url must
		// end where the path can follow directly.
		final String url = "http://" + context.getString(R.string.main_url) + parser.getPath();
		// Bound to the main looper, so the callback runs on the UI thread whichever thread called
		// request.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				BaseEntity bean = null;
				try {
					bean = parser.parse(fetch(url, encode(parser.getParams()), post));
				} catch (Exception e) {
					bean = null;
				}
				// Copied into a final local because the anonymous Runnable can only capture final
				// variables.
				final BaseEntity result = bean;
				handler.post(new Runnable() {
					public void run() {
						callback.netTaskResultInterface(result);
					}
				});
			}
		}).start();
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Entries follow the parser's insertion order, and both key and value are form-encoded;
		// for example, key "a b" with value "x&y" gives "a+b=x%26y".
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), UTF8)).append('=').append(URLEncoder.encode(e.getValue(), UTF8));
		}
		return sb.toString();
	}

	private static String fetch(String url, String query, boolean post) throws IOException {
		// The query is joined with '?' or '&' depending on whether the url already has a '?'; an
		// empty query leaves the url unchanged.
		if (!post && query.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setUseCaches(false);
			if (post) {
				byte[] body = query.getBytes(UTF8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length streaming sends a Content-Length header and writes the body without
				// buffering it in full.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			// Any status other than 200, including other 2xx codes, is turned into an IOException
			// and therefore a null bean.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				// The bytes are collected first and decoded once as UTF-8, so a multi-byte
				// character split across two 4096-byte reads stays intact.
				return new String(buf.toByteArray(), UTF8);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
