/*
 * Opens a full-page WebView titled with the company name and loads the server's map page. The page
 * gets the member coordinates held in Info and the URL-encoded company name as query parameters.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dradatro.app.advancedB21295.tool.Info;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的地图：地图网页显示公司位置
 */
public class BaiduMapActivity extends TitleActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = showPage(Info.companyName);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		web.setWebViewClient(new WebViewClient());
		page.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		String name = "";
		try {
			// If encoding fails, the name stays empty and the page still loads with an empty name
			// parameter.
			name = URLEncoder.encode(Info.companyName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		web.loadUrl("http://" + getString(R.string.main_url) + "Wap/Map.php?lat=" + Info.memberDetailLat
				+ "&lng=" + Info.memberDetailLng + "&name=" + name);
	}
}
