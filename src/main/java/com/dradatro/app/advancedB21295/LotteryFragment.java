/*
 * Shows a lottery web page inside a WebView under the header inherited from MiddleFragment.
 * onCreateView inflates the layout, tints the header from the shared colour bean and then calls
 * init. init builds the page URL from the stored user id, or from the device id when none is
 * stored, then configures the WebView and starts loading. The menu list in Info and this
 * fragment's position are saved to and restored from the instance-state bundle, so the title
 * lookup in initHeader still works after the fragment is recreated.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.tool.Logg;
import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

@SuppressLint("ValidFragment")
public class LotteryFragment extends MiddleFragment{
	WebView web_lottery;
	private String lotteryUrl;
	private ProgressDialog dialog;
	
	private FragmentActivity activity;
	/**
	 * The host must be a FragmentActivity; any other Activity makes the cast below throw
	 * ClassCastException. init reads resources and preferences through this field, so it can only
	 * run after attachment.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}
	/**
	 * Index into Info.mLeftAppInfoList's menu list that selects this fragment's title; the
	 * no-argument constructor leaves it at 0 until onCreate restores a saved value.
	 */
	private int position;
	public LotteryFragment() {

	}
	public LotteryFragment(int position) {
        this.position = position;
	}
	@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles", "SetJavaScriptEnabled" })
	public  void init()
	{
		SharedPreferences sp = activity.getSharedPreferences("person_info", Activity.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		StringBuffer sb = new StringBuffer();
		// An empty stored userId means no one is logged in, so the device identifier fills the mid
		// parameter instead; with userId "42" the URL ends in &mid=42.
		if(userId.equalsIgnoreCase("")){
			sb.append("http://");
			sb.append(activity.getString(R.string.main_url));
			sb.append("Wap/Ext/Lottery.php?rid=").append(activity.getString(R.string.app_id)).append("&mid=").append(UtilsTool.getDeviceIEME(activity));
		}else{
			sb.append("http://");
			sb.append(activity.getString(R.string.main_url));
			sb.append("Wap/Ext/Lottery.php?rid=").append(activity.getString(R.string.app_id)).append("&mid=").append(userId);
		}
		lotteryUrl = sb.toString();

		// The same dialog is shown on every page start and dismissed on every page finish, so it
		// follows each navigation, not just the first load.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");
		web_lottery.getSettings().setDefaultTextEncodingName("utf-8");
		web_lottery.setSelected(true);
		web_lottery.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动
		WebSettings webSetting = web_lottery.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);// 启用DOM存储
		webSetting.setAllowFileAccess(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许js自动打开窗口
		webSetting.setPluginsEnabled(true);// 是否加载插件
		webSetting.setNeedInitialFocus(false);// 设置焦点
		webSetting.setSupportZoom(true);// 是否支持缩放
		webSetting.setBuiltInZoomControls(true);// 启用内置的缩放控件
		webSetting.setDefaultFontSize(14);// 设置字体默认大小
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// LOAD_DEFAULT:默认缓存模式
		web_lottery.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				dialog.show();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logg.showlog("url--stop"+url);
				dialog.dismiss();
			}
			// Loading the URL here and returning true keeps every link inside this WebView instead
			// of handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 接受所有网页的请求
				view.loadUrl(url);// 在当前Webview中加载
				Logg.showlog("url--super"+url);
				return true;
			}
		});
		web_lottery.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, 
					WebStorage.QuotaUpdater quotaUpdater) {
				super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
			}
			@Override
			public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){
				super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
			}
		});
		if(lotteryUrl!=null){
			Logg.showlog(lotteryUrl);
			web_lottery.loadUrl(lotteryUrl);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate adds the layout to the inherited root and returns that
		// root, so the WebView is found by searching the whole root.
		View view = inflater.inflate(R.layout.lottery_layout,(ViewGroup)root, true);
		
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		tabs.setVisibility(View.GONE);
		web_lottery = (WebView)view.findViewById(R.id.lottery_web);
		// Must come after the findViewById above, because init configures web_lottery at once.
		init();
		return view;
	}
	/**
	 * Parses a colour string such as "[12,34,56]": the brackets are stripped and the rest split on
	 * commas, giving Color.rgb(12, 34, 56). A space before a number makes parseInt throw
	 * NumberFormatException, and fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		return Color.rgb(r, g, b);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring overwrites the static list in Info, so every reader of that list sees the
		// restored copy.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean",Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}
	@Override
	protected void initHeader(Button img_left, Button img_right, TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// Only an exact case-insensitive "Vertical" hides the buttons; the value is not trimmed
		// here.
		if(DemoApplication.PackWay.equalsIgnoreCase("Vertical"))
		{
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		LeftAppInfoBean bean = Info.mLeftAppInfoList.getList().get(position);
		tv_title.setText(bean.getMenuName());
	}
}
