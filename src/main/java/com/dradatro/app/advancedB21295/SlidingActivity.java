/*
 * Hosts the app's main screen: a drawer layout with left and right menu fragments and a center
 * area that shows one module at a time. onCreate registers push messaging, saves the screen size
 * and requests the app's menu and color configuration. The result arrives in
 * newsNetTaskResultInterface, which stores it in static fields, colors the fragments' views and
 * compares the installed version with the server's. It then either offers an update download or
 * calls changeFragment, which maps the chosen menu entry's id to a center fragment, another
 * activity, a dialog, a share chooser or a further network request. LoginMain and changeFragment
 * read list and mAppColorBean, so they need the configuration callback to have run first.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.dradatro.app.advancedB21295.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.About_usParser;
import com.dradatro.app.advancedB21295.parser.LeftParser;
import com.dradatro.app.advancedB21295.tool.BaiDuPushUtils;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.Logg;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class SlidingActivity extends ParentActivity implements IChangeFragment {
	/**
	 * Set in onCreate to the most recently created instance; getInstance returns it, and the dial
	 * callback uses it as the Toast context.
	 */
	private static SlidingActivity activity;
	// 声明控件
	public static DrawerLayout mDrawerLayout;
	/**
	 * Static so the drawer and its left frame can be reached without an instance; changeFragment
	 * closes the left frame after each switch it carries out in place.
	 */
	public static FrameLayout fl_left_frame, fl_right_frame;

	LeftFragment leftFragment;// 自定义的左边Fragment
	RightFragment rightFragment;// 自定义的右边Fragment
	MiddleFragment oldFragment;
	MiddleFragment newsFragment;

	/**
	 * Menu entries from the server, set by the configuration callback; an index into
	 * list.getList() is the menu position used by changeFragment.
	 */
	public static LeftAppInfoList list;
	public static AppColorBean mAppColorBean;
	/**
	 * Version record from the server; showUpdateDialog reads its message and downLoadApk reads its
	 * download URL.
	 */
	private CheckVersionBean info;
	private static final String TAG = "SlidingActivity";
	/**
	 * 1：下载新版本 2：获取服务器版本信息失败 3：下载新版本失败
	 */
	private static final int UPDATE_CLIENT = 1;
	/**
	 * Like DOWN_ERROR, this code makes the handler show a toast and still call LoginMain, so the
	 * user reaches a module even when the update path fails.
	 */
	private static final int GET_UPDATEINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	private MyProgressDialog myProgressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE_CLIENT:
				showUpdateDialog();
				break;
			case GET_UPDATEINFO_ERROR:
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
						.show();
				LoginMain();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			}
		}
	};
	
	private SharedPreferences sp;
	
	
	/**
	 * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint.
	 */
	private long exitTime = 0;
	
	/**
	 * Menu index taken from the launch intent's "position" extra, 0 when absent; opened through
	 * LoginMain once the configuration has arrived.
	 */
	private int position_which = 0;
	/**
	 * Static, so it outlives this instance within the process; the version check runs only for the
	 * first configuration result and later results go straight to LoginMain.
	 */
	private static boolean flag = false;
	/**
	 * Lets onResume show the loading spinner only on the first resume.
	 */
	private boolean isload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		initBaiduPush();
		position_which = intent.getIntExtra("position", 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Info.widthPixels = dm.widthPixels;
		Info.heightPixels = dm.heightPixels;
		// Android requires window features to be requested before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		activity = this;
		try {
			// Read later for the version comparison; if the lookup throws, the field keeps its
			// previous value.
			versionName = this.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Requests the menu configuration for this app id; the result goes to
		// newsNetTaskResultInterface, which uses leftFragment and rightFragment, so init must have
		// created them before the result is handled.
		LeftParser loginParse = new LeftParser(getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, loginParse,
				myProgressDialog, SlidingActivity.this);
		init();
	}

	private String versionName;

	// 初始化百度推送
	private void initBaiduPush() {
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();
		// Push is started only when getMetaValue returns a non-empty api_key that is not the text
		// "null".
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(SlidingActivity.this,
				"api_key"))
				&& !BaiDuPushUtils.getMetaValue(SlidingActivity.this, "api_key")
						.equalsIgnoreCase("null")) {
			// startWork and enableLbs run only when hasBind reports no existing binding.
			if (!BaiDuPushUtils.hasBind(getApplicationContext())) {
				PushManager.startWork(getApplicationContext(),
						0,
						BaiDuPushUtils.getMetaValue(SlidingActivity.this,
								"api_key"));
				PushManager.enableLbs(getApplicationContext());
			}

			try {
				// Layout and view ids are looked up by name at runtime; Resources.getIdentifier
				// returns 0 for a name it cannot find. Any exception is logged and the push
				// binding above stays in place.
				CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
						getApplicationContext(), resource.getIdentifier(
								"notification_custom_builder", "layout",
								pkgName), resource.getIdentifier(
								"notification_icon", "id", pkgName), resource
								.getIdentifier("notification_title", "id",
										pkgName), resource.getIdentifier(
								"notification_text", "id", pkgName));
				// Notifications clear when tapped and use the default sound and vibration.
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
	}
	/**
	 * Handles the configuration response: a null entity skips everything except hiding the
	 * spinner, otherwise the entity is cast to LeftAppInfoList and shared through list and Info.
	 */
	public  NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@SuppressLint("ShowToast")
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();
					info = list.getInfos();
					mAppColorBean = list.getColorBean();
					// Takes the app id from the first entry, so the list must hold at least one
					// entry here.
					Info.app_id = list.getList().get(0).getAppId();
					// Server color strings are converted by UtilsTool.change2RGB and applied to
					// the static views of the middle, left and right fragments.
					MiddleFragment.liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
					MiddleFragment.tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
					MiddleFragment.tabs.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_class_bg()));
					 // Tab strip colors are fixed ARGB values rather than server values:
					 // 0x1a000000 is black at alpha 26 of 255, about 10% opacity, and 0xff666666
					 // is opaque grey.
					 PagerSlidingTabStrip.dividerColor = 0x1a000000;
					 PagerSlidingTabStrip.underlineColor =0x1a000000;
					 PagerSlidingTabStrip.indicatorColor =0xff666666;
					LeftFragment.left.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getLeft_bg()));
					RightFragment.right.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getRight_bg()));
					
					/**
					 * 检测更新
					 */
					if(!flag){
						// Versions match after trimming both sides and ignoring case, so "1.0 "
						// equals "1.0" and LoginMain runs; any other value posts UPDATE_CLIENT,
						// delayed 100 ms, so the update dialog appears on the UI thread.
						if (versionName.trim().equalsIgnoreCase(list.getInfos().getVerSion().trim())) {
							LoginMain();
						} else {
							new Thread(new Runnable() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.what = UPDATE_CLIENT;
									SlidingActivity.this.handler.sendMessageDelayed(msg, 100);
								}
							}).start();
						}
						// Set whatever the comparison's outcome, so a later configuration result
						// does not prompt again.
						flag = true;
					}else{
						LoginMain();
					}
					
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空啊", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs on every result, null included, so the spinner is always replaced by the
			// content area.
			MiddleFragment.pb.setVisibility(View.GONE);
			MiddleFragment.rela.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Returns null until the first onCreate has run.
	 */
	public static SlidingActivity getInstance() {
		return activity;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// All three frames are filled in a single transaction; commit schedules it rather than
		// running it at once.
		mDrawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		//当滑动抽屉的时候，在和主页交界的地方显示的图片，分割线，也就是有阴影的的那个边框 。–
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);
		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		// 将左右两边的 左右Fragment用Fragment管理器添加进去
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);
		rightFragment = new RightFragment();
		t.replace(R.id.right_frame, rightFragment);
		// 添加主界面的中间Fragment
		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		t.commit();
	}

	/**
	 * 弹出版本升级提示
	 */
	protected void showUpdateDialog() {
		// Confirming starts the download; cancelling opens the module chosen at launch. Needs info
		// to have been set by the configuration callback.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		builder.setMessage(info.getMsg());
		builder.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				downLoadApk();
			}
		});
		builder.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginMain();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 从服务器下载最新版本
	 */
	protected void downLoadApk() {
		// A horizontal bar, so getFileFromServer can set the maximum to the content length and
		// advance it byte by byte.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			public void run() {
				try {
					// getFileFromServer returns null when external storage is not mounted, hence
					// the null check before delete. A rejected file throws, and every exception
					// ends in the catch, which reports DOWN_ERROR.
					File file = getFileFromServer(info.getUrl(), pd);
					sleep(3000);
					if (!isSignedAsThisApp(file)) {
						if (file != null) {
							file.delete();
						}
						throw new IllegalStateException();
					}
					// Starts the installer before the progress dialog is dismissed.
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					// DOWN_ERROR goes through the handler so the toast and LoginMain run on the UI
					// thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = DOWN_ERROR;
							SlidingActivity.this.handler.sendMessage(msg);
						}
					}).start();
				}
			}
		}.start();
	}

	/**
	 * 下载完成后自动安装apk
	 * 
	 * @param file
	 */
	protected void installApk(File file) {
		// An ACTION_VIEW intent with the package-archive MIME type hands the file to the system
		// package installer.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 从服务器中下载APK
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Downloads into "updata.apk" at the external storage root, replacing any earlier
			// file. HttpURLConnection.getContentLength returns -1 when the length is unknown,
			// which then becomes the bar's maximum.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setConnectTimeout(5000);
				// 获取到文件的大小
				pd.setMax(conn.getContentLength());
				InputStream is = conn.getInputStream();
				File file = new File(Environment.getExternalStorageDirectory(),
						"updata.apk");
				FileOutputStream fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				// Copies in 1024-byte reads and sets progress to the running total: after three
				// full reads the bar shows 3072. The inner finally closes the streams and the
				// outer one disconnects, even when a read throws.
				try {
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
			// Storage not mounted: nothing is downloaded.
			return null;
		}
	}

	/**
	 * 获取版本号
	 * 
	 * @return当前应用的版本号
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// Flags 0 request only the basic PackageInfo, which carries versionName.
		return packInfo.versionName;
	}

	/**
	 * 进入登陆的用户中心界面
	 */
	private void LoginMain() {
		// Reached when the versions match, when the update is declined or fails, or on any later
		// configuration result.
		changeFragment(position_which);
		UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());  //将颜色值转换为自己看得懂得颜色
	}


	@Override
	@SuppressLint("ParserError")
	public void changeFragment(int position) {
		// The transaction is committed only by branches that place a fragment in the center frame;
		// the others return without using it.
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		String menuId = null;  //模块id值
		// Each case reads the entry at the same index, covering positions 0 to 25; the position
		// must be a valid index into list.getList().
		switch (position) {
		case 0:
			menuId = list.getList().get(0).getMenuId();break;
		case 1:
			menuId = list.getList().get(1).getMenuId();break;
		case 2:
			menuId = list.getList().get(2).getMenuId();break;
		case 3:
			menuId = list.getList().get(3).getMenuId();break;
		case 4:
			menuId = list.getList().get(4).getMenuId();break;
		case 5:
			menuId = list.getList().get(5).getMenuId();break;
		case 6:
			menuId = list.getList().get(6).getMenuId();break;
		case 7:
			menuId = list.getList().get(7).getMenuId();break;
		case 8:
			menuId = list.getList().get(8).getMenuId();break;
		case 9:
			menuId = list.getList().get(9).getMenuId();break;
		case 10:
			menuId = list.getList().get(10).getMenuId();break;
		case 11:
			menuId = list.getList().get(11).getMenuId();break;
		case 12:
			menuId = list.getList().get(12).getMenuId();break;
		case 13:
			menuId = list.getList().get(13).getMenuId();break;
		case 14:
			menuId = list.getList().get(14).getMenuId();break;
		case 15:
			menuId = list.getList().get(15).getMenuId();break;
		case 16:
			menuId = list.getList().get(16).getMenuId();break;
		case 17:
			menuId = list.getList().get(17).getMenuId();break;
		case 18:
			menuId = list.getList().get(18).getMenuId();break;
		case 19:
			menuId = list.getList().get(19).getMenuId();break;
		case 20:
			menuId = list.getList().get(20).getMenuId();break;
		case 21:
			menuId = list.getList().get(21).getMenuId();break;
		case 22:
			menuId = list.getList().get(22).getMenuId();break;
		case 23:
			menuId = list.getList().get(23).getMenuId();break;
		case 24:
			menuId = list.getList().get(24).getMenuId();break;
		case 25:
			menuId = list.getList().get(25).getMenuId();break;	
		}
		MiddleFragment newsFragment;
		// Ids are compared ignoring case. The MD codes and named ids select a MiddleFragment
		// subclass; the shopping and order-food branches also store the position in Info, and
		// onNewIntent later reads the order-food one.
		if (menuId.equalsIgnoreCase("MD000")) {
			newsFragment = new MainFragment(position);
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
		}  else if (menuId.equalsIgnoreCase("MD007")) {
			Info.shopping_position = position;
			newsFragment = new ShoppingFragment("0", 0, position);
		}  else if (menuId.equalsIgnoreCase("MD008")) {
			newsFragment = new Order_2Fragment(position);
		} else if (menuId.equalsIgnoreCase("MD009")) {
			newsFragment = new GroupbuyingFragment("0", 0, position);
		}  else if (menuId.equalsIgnoreCase("MD011")) {
			Info.order_food_moudId_position = position;
			newsFragment = new OrderFoodFragment("0", 0, position);
		} else if (menuId.equalsIgnoreCase("Lottery")) {
			newsFragment = new LotteryFragment(position);
		}  else if (menuId.equalsIgnoreCase("DingSo")) {
			// This branch and the MD010, CallTel, Share and MyMap branches leave the center frame
			// unchanged and return before any commit.
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			return;
		} else if (menuId.equalsIgnoreCase("MD010")) {
			Intent intent = new Intent(this,LeaveMessageActivity.class);
			// The "position" extra carries the entry's module id, not its menu index.
			intent.putExtra("position", Info.mLeftAppInfoList.getList().get(position).getModuleId());
			startActivity(intent);
			return;
		} else if (menuId.equalsIgnoreCase("AppSearch")) {
			newsFragment = new SiteSearch2Activity();
		} else if (menuId.equalsIgnoreCase("AboutUs")) {
			newsFragment = new AboutUsFragment();
		} else if (menuId.equalsIgnoreCase("CallTel")) {
			showLoginTipDialog();
			return;
		} else if (menuId.equalsIgnoreCase("Share")) {
			// The share text joins the app name with the download URL from the server's version
			// record.
			String sharecontent = "我发现了一款很赞的应用:"+this.getResources().getString(R.string.app_name)+"。我的小伙伴们都惊呆了！赶紧来下载吧！" +Info.mLeftAppInfoList.getInfos().getUrl();
			Intent it = new Intent(Intent.ACTION_SEND);
			it.putExtra(Intent.EXTRA_TEXT, sharecontent); // 添加分享内容
			it.putExtra(Intent.EXTRA_SUBJECT, "标题");
			it.setType("text/plain");
			this.startActivity(Intent.createChooser(it, "分享")); // 目标应用选择对话框的标题
			mDrawerLayout.closeDrawer(fl_left_frame);
			return;
		} else if (menuId.equalsIgnoreCase("MyMap")) {
			// The location is fetched from the server; mapNetTaskResultInterface opens the map
			// once the response arrives.
			About_usParser parser = new About_usParser(
					getResources().getString(R.string.app_id));
			NetTool.netWork(mapNetTaskResultInterface, parser,
					myProgressDialog, SlidingActivity.this);
			return;
		} else {
			Toast.makeText(this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Read before the commit, so this is the fragment being replaced. The transition and
		// custom animations apply only when that fragment is not a MiddleFragment.
		Fragment oldFM = getSupportFragmentManager().findFragmentById(
				R.id.center_frame);
		if (!(oldFM instanceof MiddleFragment)) {
			t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			t.setCustomAnimations(R.anim.left_in_translate,
					R.anim.left_out_translate, R.anim.right_in_translate,
					R.anim.right_out_translate);
		}
		t.replace(R.id.center_frame, newsFragment);
		// Also read before the commit: only when a MainFragment is being replaced is the step put
		// on the back stack, so Back then returns to the main page, and dispatchKeyEvent passes
		// that Back to the framework.
		if (getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MainFragment) {
			t.addToBackStack(null);
		}
		// Permits the commit after the activity state has been saved, such as from a network
		// callback, at the cost of the change possibly not being restored.
		t.commitAllowingStateLoss();
		mDrawerLayout.closeDrawer(fl_left_frame);
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		current_fragment = fragment;
	}
	
	private AboutUsBean bean;
	/**
	 * Opens the dialer with the fetched number filled in; ACTION_DIAL does not place the call.
	 * Responses of any other type are ignored.
	 */
	public  NetTaskResultInterface dialNetTaskResultInterface = new NetTaskResultInterface() {
		@SuppressLint("ShowToast")
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
				bean = (AboutUsBean) myBaseEntity;
				if (bean != null && bean.getMobile() != null) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:"+bean.getMobile());
					intent.setData(data);
					startActivity(intent);
				} else {
					Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT).show();
				}
			} 
		}
	};
	
	/**
	 * Copies the coordinates and name into static Info fields before starting BaiduMapActivity;
	 * responses of any other type are ignored.
	 */
	public  NetTaskResultInterface mapNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
				bean = (AboutUsBean) myBaseEntity;
				Intent intent = new Intent(SlidingActivity.this,BaiduMapActivity.class);
				Info.memberDetailLat = bean.getLat();
				Info.memberDetailLng = bean.getLng();
				Info.companyName = bean.getName();
				startActivity(intent);
			} 
		}
	};
	
	
	// 弹出拨打电话提示
	public void showLoginTipDialog() {
			// The phone number is fetched only after the user confirms.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.dialogtip);
			dialog.setMessage(R.string.pleasedail).setPositiveButton(
					R.string.dialok, new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							About_usParser parser = new About_usParser(
									getResources().getString(R.string.app_id));
							NetTool.netWork(dialNetTaskResultInterface, parser,
									myProgressDialog, SlidingActivity.this);
						}
					}).setNegativeButton(R.string.dailcancel,
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
	}
	private Fragment current_fragment ;
	
	/**
	 * Reads "isLogin" from the private "login" preferences, defaulting to false.
	 */
	public boolean isLogin() {
		sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean b = false;
		// Back is handled here only on key-down with an empty back stack. Two presses within 2000
		// ms finish the activity and kill the process: with presses at t and t+1500 the app exits,
		// with t and t+2500 the hint shows again. Every other event, including Back with a
		// non-empty stack, goes to the framework.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getSupportFragmentManager().getBackStackEntryCount()==0) {
			Logg.showlog("getBackStackEntryCount---" +getSupportFragmentManager().getBackStackEntryCount());
			if((System.currentTimeMillis()-exitTime) > 2000){  //System.currentTimeMillis()无论何时调用，肯定大于2000
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				Process.killProcess(Process.myPid());
				b = true;
			}
		} else {
			b = super.dispatchKeyEvent(event);
		}
		return b;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Shows the spinner on the first resume only; the configuration callback hides it again.
		if(!isload){
			MiddleFragment.pb.setVisibility(View.VISIBLE);
			MiddleFragment.rela.setVisibility(View.GONE);
			isload = true;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The bitmap memory cache is cleared on every pause and again on destroy.
		UtilsTool.getInstance_FinalBitmap(this).clearMemoryCache();
	}
	
    @Override
    public void onDestroy() {
    	UtilsTool.getInstance_FinalBitmap(this).clearMemoryCache();
    	super.onDestroy();
    }
	
    @SuppressLint("Recycle")
	@Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		// Opens the online order fragment for the order-food entry saved by changeFragment, using
		// the "sum" extra truncated to an int (12.9 becomes 12) and the "count" extra, and adds it
		// to the back stack so Back returns to the previous fragment.
		MiddleFragment order_food = new OrderFood_Online_Fragment(Info.order_food_moudId_position,(int)intent.getDoubleExtra("sum", 0), intent.getIntExtra("count", 0));
		t.replace(R.id.center_frame, order_food);
		t.addToBackStack(null);
		t.commitAllowingStateLoss();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Lifecycle calls reach the push service only when getMetaValue returns a non-empty
    	// api_key.
    	if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(SlidingActivity.this.getApplication(), "api_key"))) {
  			PushManager.activityStarted(this);
  		}
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(SlidingActivity.this.getApplication(), "api_key"))) {
    		PushManager.activityStoped(this);
 		}
    }
    
}
