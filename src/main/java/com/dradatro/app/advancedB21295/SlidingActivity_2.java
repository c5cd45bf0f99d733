/*
 * Hosts the app's main screen: it fetches the menu list over the network, builds a bottom tab bar
 * from it and swaps the chosen module's fragment into the centre frame. The callback for the list
 * request stores the result in static fields and in Info, colours the shared MiddleFragment views,
 * builds the tabs, then either opens the start tab via LoginMain or first offers an update. The
 * update path runs showUpdateDialog, then downLoadApk on a worker thread, getFileFromServer and
 * installApk, with failures posted to the handler, which falls back to LoginMain. changeFragment
 * maps each tab's menu id code either to a fragment in center_frame or to another activity.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.MainActivity;
import com.example.searchapp.bean.AboutUsBean;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.About_usParser;
import com.dradatro.app.advancedB21295.parser.Left_Vertical_Parser;
import com.dradatro.app.advancedB21295.tool.BaiDuPushUtils;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.Logg;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Main activity with a bottom tab bar; as IChangeFragment its changeFragment(int) is also what the
 * tab listeners call to switch modules.
 */
public class SlidingActivity_2 extends ParentActivity implements
		IChangeFragment {

	private LinearLayout mTabView = null;
	public static FrameLayout fl_left_frame;
	private FrameLayout fl_center_frame;
	public static FrameLayout fl_right_frame;
	/**
	 * Number of list items turned into bottom tabs before the extra "more" tab; item tabs get view
	 * ids 0..tabCount-1 and the more tab gets id tabCount.
	 */
	public static int tabCount = 4;
	/**
	 * Static result of the menu request, filled by newsNetTaskResultInterface; changeFragment and
	 * the tab listeners index into it, so they must not run before it is set.
	 */
	public static LeftAppInfoList list;
	public static AppColorBean mAppColorBean;
	private MyProgressDialog myProgressDialog;
	private AssetManager asm;
	/**
	 * Latest created instance, set in onCreate; getInstance returns it and addTabText passes it to
	 * UtilsTool.imageload.
	 */
	private static SlidingActivity_2 activity;
	/**
	 * Makes onResume show the loading state only on the first resume.
	 */
	private boolean isload = false;
	private SharedPreferences sp;
	private String versionName;// 获取当前的版本号
	/**
	 * what codes for messages sent to handler.
	 */
	private static final int UPDATE_CLIENT = 1;
	private static final int GET_UPDATEINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Version and download data taken from list.getInfos(); read by showUpdateDialog, downLoadApk
	 * and the version check.
	 */
	private CheckVersionBean info;
	private AboutUsBean bean;
	/**
	 * History of the fragments changeFragment placed, used to decide back-stack entries and
	 * trimmed in onBackPressed.
	 */
	private List<Fragment> list_fragment;
	/**
	 * Placeholder MiddleFragment put into center_frame by init before the menu list arrives.
	 */
	MiddleFragment newsFragment;
	MiddleFragment oldFragment;
	/*** 判断是否检测版本更新 **/
	private static boolean flag = false;
	/**
	 * Receives the parsed menu list; a null entity is ignored, so no tabs are built and no module
	 * opens.
	 */
	@SuppressLint("ParserError")
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;
				// An empty list only shows a toast; nothing else is set up.
				if (list == null || list.getList().size() <= 0) {
					Toast.makeText(SlidingActivity_2.this, "adapter 是空啊", Toast.LENGTH_SHORT).show();
				} else {
					Info.mLeftAppInfoList = list;
					mAppColorBean = list.getColorBean();
					// The app id used later is taken from the first menu item.
					Info.app_id = list.getList().get(0).getAppId();
					info = list.getInfos();
					// Uses the static views of the MiddleFragment placed by init, coloured from
					// the server's colour strings via change2RGB.
					MiddleFragment.liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
					MiddleFragment.tabs.setBackgroundColor(change2RGB(mAppColorBean
							.getMod_class_bg()));
					setBottomMenu();
					// flag is static, so the version check runs once per process; later list
					// results go straight to LoginMain.
					if (!flag) {
						// Equal versions open the start tab at once; otherwise UPDATE_CLIENT is
						// posted 100 ms later and the handler shows the update dialog.
						if (versionName.equals(info.getVerSion())) {
							LoginMain();
						} else {
							Message msg = new Message();
							msg.what = UPDATE_CLIENT;
							handler.sendMessageDelayed(msg, 100);
						}
						flag = true;
					}else{
						LoginMain();
					}
				}
			}
		}

		// Builds at most tabCount item tabs plus one more tab; with 6 items that gives ids 0-3 and
		// more id 4, with 2 items ids 0, 1 and more id 4.
		private void setBottomMenu() {
			/** 底部菜单设置 **/
			for (int i = 0; i < tabCount && i < list.getList().size(); i++) {
				mTabView.addView(addTabText(list.getList().get(i).getMenuName(),
						list.getList().get(i).getIcon(), i));

			}
			/** 更多设置 **/
			LinearLayout TabView_more = addTabText("更多内容", "icon_64_61.png", tabCount);
			// Replaces the clickTabChannel listener that addTabText set, so the more tab opens
			// MainMoreActivity instead of a fragment.
			TabView_more.setOnClickListener(clickMore);
			mTabView.addView(TabView_more);
		}

		/** ClickListeners */
		private View.OnClickListener clickTabChannel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tab's view id is its list index, so v.getId() picks the tapped item; that tab
				// gets the colours swapped (text from left_bg, background from left_text) and is
				// disabled so it cannot be tapped again, while each other tab is reset and
				// enabled.
				for (int i = 0; i < tabCount && i < list.getList().size(); i++) {
					if (i == v.getId()) {
						TextView tv = (TextView) v.findViewById(R.id.myDiyTv);
						tv.setTextColor(change2RGB(mAppColorBean.getLeft_bg()));
						v.setBackgroundColor(change2RGB(mAppColorBean
								.getLeft_text()));
						v.setEnabled(false);
						changeFragment(i);
					} else {
						LinearLayout menu = (LinearLayout) mTabView.findViewById(i);
						menu.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
						TextView tv = (TextView) menu.findViewById(R.id.myDiyTv);
						tv.setTextColor(change2RGB(mAppColorBean.getLeft_text()));
						menu.setEnabled(true);
					}
				}
			}
		};

		/** 添加底部菜单显示文字 **/
		@SuppressLint("ParserError")
		private LinearLayout addTabText(String name, String iconName, int id) {

			// Each tab is a fifth of the screen width and a tenth of its height, so four item tabs
			// plus the more tab fill the width; on 1080x1920 a tab is 216x192.
			int buttonWidth = Info.screenWidth / 5;
			int buttonHight = Info.screenHeigth / 10;
			/** 菜单 */
			LinearLayout menu = (LinearLayout) getLayoutInflater().inflate(
					R.layout.diy_imagebutton, null);
			ImageView iv = (ImageView) menu.findViewById(R.id.myDiyIv);

			TextView tv = (TextView) menu.findViewById(R.id.myDiyTv);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(buttonWidth,
					buttonHight);
			lp.topMargin = 4;
			menu.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
			menu.setId(id);
			menu.setLayoutParams(lp);
			/** 设置图标 */
			if (name.trim().equalsIgnoreCase("更多内容")) {
				try {
					InputStream inputStream = asm.open("images/" + iconName);
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					iv.setBackgroundDrawable(drawable);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				// Items with no image URL use their named icon from assets; others are loaded
				// through UtilsTool.imageload.
				if (TextUtils.isEmpty(list.getList().get(id).getImage())) {
					try {
						InputStream inputStream = asm.open("images/"
								+ list.getList().get(id).getIcon());
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						iv.setBackgroundDrawable(drawable);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					UtilsTool.imageload(activity, iv, list.getList().get(id).getImage());
				}
			}
			tv.setText(name);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(change2RGB(mAppColorBean.getLeft_text()));
			menu.setOnClickListener(clickTabChannel);
			menu.setGravity(Gravity.CENTER);
			return menu;
		}

		// Opens MainMoreActivity tagged "more" and returns every item tab to its unselected
		// colours and enabled state.
		private View.OnClickListener clickMore = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SlidingActivity_2.this, MainMoreActivity.class);
				it.putExtra("tag", "more");
				SlidingActivity_2.this.startActivity(it);

				for (int i = 0; i < tabCount && i < list.getList().size(); i++) {
					LinearLayout menu = (LinearLayout) mTabView.findViewById(i);
					menu.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
					TextView tv = (TextView) menu.findViewById(R.id.myDiyTv);
					tv.setTextColor(change2RGB(mAppColorBean.getLeft_text()));
					menu.setEnabled(true);
				}
			}
		};
	};

	/**
	 * 拨打电话回调
	 */
	public NetTaskResultInterface dialNetTaskResultInterface = new NetTaskResultInterface() {

		// On an AboutUsBean result opens the dialer prefilled with "tel:" plus the mobile number;
		// ACTION_DIAL leaves placing the call to the user.
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof AboutUsBean) {
					bean = (AboutUsBean) myBaseEntity;
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
							+ bean.getMobile()));
					startActivity(intent);
				}

			}
		}

	};

	/** 百度地图回调 */
	public NetTaskResultInterface mapNetTaskResultInterface = new NetTaskResultInterface() {
		// The company's coordinates and name are put into Info statics before BaiduMapActivity is
		// started.
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof AboutUsBean) {
					bean = (AboutUsBean) myBaseEntity;
					// 百度地图
					Intent intent = new Intent(SlidingActivity_2.this,
							BaiduMapActivity.class);
					Info.memberDetailLat = bean.getLat();
					Info.memberDetailLng = bean.getLng();
					Info.companyName = bean.getName();
					startActivity(intent);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Push setup, then the start tab index from the "position" extra (default 0), then screen
		// size into Info, which addTabText later uses for tab sizes.
		super.onCreate(savedInstanceState);
		// 百度PUSH消息推送
		initBaiduPush();
		list_fragment = new ArrayList<Fragment>();
		position_which = this.getIntent().getIntExtra("position", 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Info.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		Info.screenHeigth = this.getWindowManager().getDefaultDisplay().getHeight();
		Info.widthPixels = dm.widthPixels;
		Info.heightPixels = dm.heightPixels;
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_2);
		activity = this;
		// If the package lookup fails, versionName stays null.
		try {
			versionName = this.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Left_Vertical_Parser loginParse = new Left_Vertical_Parser(getResources()
				.getString(R.string.app_id));
		// Starts the menu request; its result arrives in newsNetTaskResultInterface.
		NetTool.netWork(newsNetTaskResultInterface, loginParse, myProgressDialog, this);
		init();// 初始化

	}

	/**
	 * 推送消息初始化
	 */
	private void initBaiduPush() {
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();

		// Push is skipped entirely when the api_key meta value is empty or the text "null".
		if (TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(this, "api_key"))
				|| BaiDuPushUtils.getMetaValue(this, "api_key")
						.equalsIgnoreCase("null")) {// 如果是空没有百度appKey则不推送
			return;
		}
		// 尚未绑定时启动推送服务
		if (!BaiDuPushUtils.hasBind(getApplicationContext())) {
			// The push service is started with the key only when not yet bound.
			PushManager.startWork(getApplicationContext(), 0,
					BaiDuPushUtils.getMetaValue(this, "api_key"));
			PushManager.enableLbs(getApplicationContext()); // 基于地理位置的消息推送
		}
		// Layout and view ids are looked up by name; any exception is logged and swallowed so push
		// setup cannot stop onCreate.
		try {
			// 动态注册消息推送
			CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
					getApplicationContext(), resource.getIdentifier(
							"notification_custom_builder", "layout", pkgName),

					resource.getIdentifier("notification_icon", "id", pkgName),
					resource.getIdentifier("notification_title", "id", pkgName),
					resource.getIdentifier("notification_text", "id", pkgName));
			cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
			cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
			cBuilder.setLayoutDrawable(resource.getIdentifier(
					"simple_notification_icon", "drawable", pkgName));
			// Registers the custom notification layout under builder id 1.
			PushManager.setNotificationBuilder(this, 1, cBuilder);
		} catch (Exception e) {
			Logg.showlog("消息推送绑定失败！------------------");
			e.printStackTrace();
		}
	}

	/** 获取当前实例 */
	public static SlidingActivity_2 getInstance() {
		// Null until the first onCreate has run.
		return activity;
	}

	/**
	 * Keeps the AssetManager for tab icons and shows the placeholder MiddleFragment in
	 * center_frame.
	 */
	private void init() {
		mTabView = (LinearLayout) findViewById(R.id.tabview);// 底部菜单
		asm = this.getAssets();
		fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		t.commit();
	}

	/**
	 * 将[199,1,0]格式颜色转为rgb
	 * 
	 * @param bean
	 * @return
	 */
	private int change2RGB(String bean) {
		// Strips brackets and splits on commas: "[199,1,0]" gives 199, 1, 0 and Color.rgb returns
		// 0xFFC70100; a space after a comma makes parseInt throw, and fewer than three parts
		// throws an index error.
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		return Color.rgb(r, g, b);
	}

	/**
	 * 改变Fragment
	 * 
	 * @param position
	 */
	@Override
	public void changeFragment(int position) {
		// Looks up the menu id code of the item at position, then either builds a module fragment
		// and replaces center_frame or launches an activity and returns early without committing
		// the transaction.
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		String menuId = null;
		MiddleFragment newsFragment = null;
		// Only positions 0 to 24 are mapped to a list item; any other position leaves menuId null.
		switch (position) {
		case 0:
			menuId = list.getList().get(0).getMenuId();
			break;
		case 1:
			menuId = list.getList().get(1).getMenuId();
			break;
		case 2:
			menuId = list.getList().get(2).getMenuId();
			break;
		case 3:
			menuId = list.getList().get(3).getMenuId();
			break;
		case 4:
			menuId = list.getList().get(4).getMenuId();
			break;
		case 5:
			menuId = list.getList().get(5).getMenuId();
			break;
		case 6:
			menuId = list.getList().get(6).getMenuId();
			break;
		case 7:
			menuId = list.getList().get(7).getMenuId();
			break;
		case 8:
			menuId = list.getList().get(8).getMenuId();
			break;
		case 9:
			menuId = list.getList().get(9).getMenuId();
			break;
		case 10:
			menuId = list.getList().get(10).getMenuId();
			break;
		case 11:
			menuId = list.getList().get(11).getMenuId();
			break;
		case 12:
			menuId = list.getList().get(12).getMenuId();
			break;
		case 13:
			menuId = list.getList().get(13).getMenuId();
			break;
		case 14:
			menuId = list.getList().get(14).getMenuId();
			break;
		case 15:
			menuId = list.getList().get(15).getMenuId();
			break;
		case 16:
			menuId = list.getList().get(16).getMenuId();
			break;
		case 17:
			menuId = list.getList().get(17).getMenuId();
			break;
		case 18:
			menuId = list.getList().get(18).getMenuId();
			break;
		case 19:
			menuId = list.getList().get(19).getMenuId();
			break;
		case 20:
			menuId = list.getList().get(20).getMenuId();
			break;
		case 21:
			menuId = list.getList().get(21).getMenuId();
			break;
		case 22:
			menuId = list.getList().get(22).getMenuId();
			break;
		case 23:
			menuId = list.getList().get(23).getMenuId();
			break;
		case 24:
			menuId = list.getList().get(24).getMenuId();
			break;

		}
		mTabView.setVisibility(View.VISIBLE);
		// The main module gets a MainFragment and its tab is set back to unselected colours and
		// enabled rather than staying highlighted.
		if (menuId.equalsIgnoreCase("MD000")) {
			newsFragment = new MainFragment(position);
			LinearLayout menu = (LinearLayout) mTabView.findViewById(position);
			menu.setBackgroundColor(change2RGB(mAppColorBean.getLeft_bg()));
			TextView tv = (TextView) menu.findViewById(R.id.myDiyTv);
			tv.setTextColor(change2RGB(mAppColorBean.getLeft_text()));
			menu.setEnabled(true);

		} else if (menuId.equalsIgnoreCase("MD001")) {
			newsFragment = new NewsFragment("0", 0, position);
		} else if (menuId.equalsIgnoreCase("MD002")) {
			newsFragment = new MemBerFragment("0", 0, position);
		} else if (menuId.equalsIgnoreCase("MD003")) {
			newsFragment = new SupplyFragment("0", 0, position);
		} else if (menuId.equalsIgnoreCase("MD004")) {
			newsFragment = new ProductFragment("0", 0, position);
		} else if (menuId.equalsIgnoreCase("MD005")) {
			newsFragment = new SingleFragment(position);
		} else if (menuId.equalsIgnoreCase("MD006")) {

			newsFragment = new ImageFragment("0", 0, position);

		} else if (menuId.equalsIgnoreCase("MD007")) {
			// The shopping tab's position is kept in Info for other screens.
			newsFragment = new ShoppingFragment("0", 0, position);
			Info.shopping_position = position;
		} else if (menuId.equalsIgnoreCase("MD008")) {
			newsFragment = new Order_2Fragment(position);
		} else if (menuId.equalsIgnoreCase("MD009")) {
			newsFragment = new GroupbuyingFragment("0", 0, position);// 团购
		} else if (menuId.equalsIgnoreCase("MD011")) {
			// Stored so onNewIntent can open the online ordering fragment for this same tab.
			Info.order_food_moudId_position = position;
			newsFragment = new OrderFoodFragment("0", 0, position);// 点餐
		} else if (menuId.equalsIgnoreCase("DingSo")) {// 定搜
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			return;
		} else if (menuId.equalsIgnoreCase("AppSearch")) {// 网站搜索
			newsFragment = new SiteSearch2Activity();
		} else if (menuId.equalsIgnoreCase("Lottery")) {// 彩票
			newsFragment = new LotteryFragment(position);
		} else if (menuId.equalsIgnoreCase("AboutUs")) {// 关于我们
			newsFragment = new AboutUsFragment();
		} else if (menuId.equalsIgnoreCase("CallTel")) {// 电话
			// Asks before fetching the phone number and dialing.
			showLoginTipDialog();
			return;
		} else if (menuId.equalsIgnoreCase("MD010")) {// 留言
			Intent intent = new Intent(this, LeaveMessageActivity.class);
			// Passes the item's module id under the extra name "position".
			intent.putExtra("position", Info.mLeftAppInfoList.getList().get(position)
					.getModuleId());
			startActivity(intent);
			return;
		} else if (menuId.equalsIgnoreCase("MyMap")) {// 我的地图
			// Fetches the about-us data first; mapNetTaskResultInterface then opens the map.
			About_usParser parser = new About_usParser(getResources().getString(
					R.string.app_id));
			NetTool.netWork(mapNetTaskResultInterface, parser, myProgressDialog, this);
			return;
		}else if (menuId.equalsIgnoreCase("Share")) {// 我要分享
			// Share text holds the app name and the download URL from the server's version info.
			String sharecontent = "我发现了一款很赞的应用:"+ getResources().getString(R.string.app_name)+"。我的小伙伴们都惊呆了！赶紧来下载吧！"+ Info.mLeftAppInfoList.getInfos().getUrl();
			Intent it = new Intent(Intent.ACTION_SEND);
			it.putExtra(Intent.EXTRA_TEXT, sharecontent);        // 分享文本内容
			it.putExtra(Intent.EXTRA_SUBJECT, "标题");            // 分享标题
			it.setType("text/plain");
			startActivity(Intent.createChooser(it, "分享"));    // 目标应用选择对话框的标题
			return;
		}else if ("Favorites".equals(menuId)) {// 我的收藏
			Intent intent = new Intent(this, CollectActivity.class);
			startActivity(intent);
			return;
		}else if ("Comment".equals(menuId)) {// 我的评论
			
			Intent intent = new Intent(this, MyCommentActivity.class);
			startActivity(intent);
			return;
		} 
		else if ("Order".equals(menuId)) {// 我的订单
			
			Intent intent = new Intent(this, MyOrdersActivity.class);
			startActivity(intent);
			return;
		}
		else if ("Cart".equals(menuId)) {//购物车
			
			Intent intent = new Intent(this, Shopping_Buy_Car.class);
			startActivity(intent);
			return;
		} else {
			// An unknown code only shows a toast; the centre frame keeps its current fragment.
			Toast.makeText(this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		// Recorded before the swap so the back-stack test below sees it as the newest entry.
		list_fragment.add(newsFragment);
		Fragment current_fragment = this.getSupportFragmentManager().findFragmentById(
				R.id.center_frame);
		// Every fragment this class places is a MiddleFragment, so the custom animations apply
		// only when the frame holds some other fragment or none.
		if (!(current_fragment instanceof MiddleFragment)) {
			t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			t.setCustomAnimations(R.anim.left_in_translate, R.anim.left_out_translate,
					R.anim.right_in_translate, R.anim.right_out_translate);
		}
		t.replace(R.id.center_frame, newsFragment);
		// A back-stack entry is added only when the previous fragment was a MainFragment: history
		// [MainFragment, NewsFragment] adds one, so Back returns to the main module.
		if (list_fragment.size() >= 2
				&& list_fragment.get(list_fragment.size() - 2) instanceof MainFragment) {
			t.addToBackStack(null);
		}
		// Allows the commit even after the state was saved, for example when a network callback
		// lands late; such a change may be lost on restore.
		t.commitAllowingStateLoss();
	}

	/**
	 * 提示登陆对话框
	 */
	public void showLoginTipDialog() {
		// Confirmation dialog; OK fetches the about-us data and dialNetTaskResultInterface opens
		// the dialer, Cancel just closes it.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleasedail)
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								About_usParser parser = new About_usParser(
										getResources().getString(R.string.app_id));
								NetTool.netWork(dialNetTaskResultInterface, parser,
										myProgressDialog,
										SlidingActivity_2.this);
							}
						})
				.setNegativeButton(R.string.dailcancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).show();
	}

	public boolean isLogin() {
		// Reads the "isLogin" flag from the private "login" preferences, false when never written.
		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	/**
	 * 得到版本名称
	 * 
	 * @return
	 * @throws Exception
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				PackageManager.GET_CONFIGURATIONS);
		// The manifest version name, compared as an exact string with the server's version.
		return packInfo.versionName;
	}

	@Override
	public void onBackPressed() {
		// super pops a back-stack entry or finishes; afterwards the newest history entry is
		// dropped, but at least one always remains.
		super.onBackPressed();
		if (list_fragment.size() > 1) {
			list_fragment.remove(list_fragment.size() - 1);
		}
	}

	/**
	 * Time of the last "press again to exit" toast, in milliseconds.
	 */
	private long exitTime = 0;
	/**
	 * Start tab index read from the launching intent; LoginMain opens it.
	 */
	private int position_which=0;


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Only a Back key-down with an empty back stack is handled here; other keys and Back while
		// entries remain go through normal dispatch and onBackPressed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& getSupportFragmentManager().getBackStackEntryCount() == 0) { // 连击两次退出程序
			// Press at 10000 ms shows the toast and stores 10000; a press at 11500 (1500 apart)
			// finishes and exits the process, while one at 12500 (2500 apart) just shows the toast
			// again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
				result = true;
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * 接收新的Intent，显示在线点餐页面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Opens the online ordering fragment for the tab stored by MD011, with the "sum" int extra
		// and the "count" double extra cut to int (2.7 becomes 2); the same values go into the
		// arguments as strings, and the entry is put on the back stack.
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		MiddleFragment newsFragment = new OrderFood_Online_Fragment(
				Info.order_food_moudId_position, intent.getIntExtra("sum", 0),
				(int) (intent.getDoubleExtra("count", 0.0)));
		Bundle bud = new Bundle();
		bud.putString("allmoney", String.valueOf(intent.getIntExtra("sum", 0)));
		bud.putString("allcount", String.valueOf((int) intent.getDoubleExtra("count", 0.0)));
		newsFragment.setArguments(bud);
		t.replace(R.id.center_frame, newsFragment);
		t.addToBackStack(null);
		t.commitAllowingStateLoss();

	}

	/**
	 * 显示更新对话框
	 */
	protected void showUpdateDialog() {
		// Shows the server's message; OK starts downLoadApk and Cancel continues to LoginMain.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		builder.setMessage(info.getMsg());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginMain();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * 下载应用
	 */
	protected void downLoadApk() {
		// The horizontal dialog is updated by getFileFromServer as bytes arrive; the download runs
		// on a worker thread because network I/O is not allowed on the main thread.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(info.getUrl(), pd);
					// Waits three seconds after the download ends before the check and the
					// install.
					sleep(3000);
					// When isSignedAsThisApp returns false the file is deleted and an exception is
					// thrown, so the catch below reports DOWN_ERROR instead of installing.
					if (!isSignedAsThisApp(file)) {
						if (file != null) {
							file.delete();
						}
						throw new IllegalStateException();
					}
					installApk(file);
					pd.dismiss();
				} catch (Exception e) {
					// Errors are posted to handler so the toast and LoginMain run on the main
					// thread.
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					pd.dismiss();
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 安装应用
	 */
	protected void installApk(File file) {
		// ACTION_VIEW on a file Uri with the package-archive MIME type hands the file to the
		// system installer.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 从服务器得到apk文件
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Returns null when external storage is not mounted; otherwise writes to updata.apk in
			// the storage root, replacing any earlier file.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setConnectTimeout(5000);
				// 获取到文件的大小
				pd.setMax(conn.getContentLength());
				InputStream is = conn.getInputStream();
				File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
				FileOutputStream fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				try {
					// Copies in 1024-byte chunks and reports the running total: a 3000-byte file
					// gives progress 1024, 2048, then 3000.
					byte[] buffer = new byte[1024];
					int len;
					int total = 0;
					while ((len = bis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;
						// 获取当前下载量
						pd.setProgress(total);
					}
				} finally {
					fos.close();
					bis.close();
					is.close();
				}
				return file;
			} finally {
				conn.disconnect();
			}
		} else {
			return null;
		}
	}

	/**
	 * Created on the main thread with the activity, so messages from the download thread are
	 * handled there; both error codes show a toast and then open the start tab.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE_CLIENT:
				showUpdateDialog();
				break;
			case GET_UPDATEINFO_ERROR:
				// 获取服务器更新信息失败
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
						.show();
				LoginMain();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG)
						.show();
				LoginMain();
				break;
			}
		}
	};

	/**
	 * Opens the start tab given by position_which once the version check is settled.
	 */
	private void LoginMain() {
		/**
		 * 默认导入主界面
		 */
		changeFragment(position_which);
		UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume shows the static progress bar of MiddleFragment and hides its
		// content view.
		if (!isload) {
			MiddleFragment.pb.setVisibility(View.VISIBLE);
			MiddleFragment.rela.setVisibility(View.GONE);
			isload = true;
		}
	}

	/**
	 * 第一次进入应用和充应用返回，调用该方法
	 */
	@Override
	public void onStart() {
		super.onStart();
		// 百度推送消息统计
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(this.getApplication(),
				"api_key"))) {
			// Reported only when the api_key is non-empty; unlike initBaiduPush, the text "null"
			// still counts as a key here.
			PushManager.activityStarted(this);
		}
	}

	/**
	 * 从应用跳到其他activity和退出应用，调用该方法
	 */
	@Override
	public void onStop() {
		super.onStop();
		// 百度推送消息统计
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(this.getApplication(),
				"api_key"))) {
			// Counterpart of activityStarted in onStart, under the same key check.
			PushManager.activityStoped(this);
		}
	}
}
