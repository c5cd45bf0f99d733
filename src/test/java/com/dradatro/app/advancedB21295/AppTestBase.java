package com.dradatro.app.advancedB21295;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.BaseParser;
import com.dradatro.app.advancedB21295.parser.LeftParser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Starts the stand-in server on main_url's port for each test and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		context = RuntimeEnvironment.getApplication();
		String url = context.getString(R.string.main_url);
		// The port is taken from main_url, e.g. a URL with ":8765/" gives 8765, so the server
		// listens where the app already points. A URL without a port makes parseInt throw.
		server = StandInServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1")));
		// Statics outlive a single test in one JVM, so packing way, the activities' flag fields,
		// menu and login are reset each time.
		DemoApplication.PackWay = context.getString(R.string.pack_way);
		ReflectionHelpers.setStaticField(SlidingActivity.class, "flag", false);
		ReflectionHelpers.setStaticField(SlidingActivity_2.class, "flag", false);
		Info.mLeftAppInfoList = null;
		Info.islogin = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected JSONObject data() {
		return server.data();
	}

	/** Runs the main looper until the condition holds, letting background requests finish. */
	protected static void waitUntil(Callable<Boolean> condition) {
		// Gives up after 10 s. Each pass runs the main looper for 20 ms, then sleeps 20 ms so
		// background threads can post their results.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// An exception thrown by the condition fails the test as an AssertionError.
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	protected static void waitForToast(final String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected void logIn() {
		// Fills person_info, login and Info.islogin together so every login check agrees. commit
		// writes synchronously.
		context.getSharedPreferences("person_info", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
				.putString("userId", "1001").putString("username", "demo").putString("group", "普通会员").commit();
		context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
				.putString("userId", "1001").commit();
		Info.islogin = true;
	}

	/** The class name of the next activity the given one started, or null. */
	protected static String nextStarted(Activity activity) {
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when nothing was started or the intent names no component.
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** Starts the drawer packing and waits for its first module. */
	protected SlidingActivity startDrawer() {
		return waitForHome(Robolectric.buildActivity(SlidingActivity.class).setup().get());
	}

	/** Starts the tab packing and waits for its first module. */
	protected SlidingActivity_2 startTabs() {
		// Overrides the pack_way value set in startServer, so the tab packing is used.
		DemoApplication.PackWay = "Vertical";
		return waitForHome(Robolectric.buildActivity(SlidingActivity_2.class).setup().get());
	}

	private static <T extends FragmentActivity> T waitForHome(final T activity) {
		// Home is ready once a MainFragment sits in center_frame.
		waitUntil(() -> centre(activity) instanceof MainFragment);
		return activity;
	}

	protected static Fragment centre(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** Sends one request through NetTool and waits for its bean (null on failure). */
	protected BaseEntity fetch(BaseParser parser) {
		// Arrays let the anonymous callback hand its result back to the test thread.
		final BaseEntity[] result = new BaseEntity[1];
		final boolean[] done = new boolean[1];
		NetTool.netWork(new NetTaskResultInterface() {
			public void netTaskResultInterface(BaseEntity bean) {
				result[0] = bean;
				done[0] = true;
			}
		}, parser, null, context);
		// done is needed because a null bean is also a valid, failed result.
		waitUntil(() -> done[0]);
		return result[0];
	}

	/** What the start leaves behind for the other screens: the menu and colours. */
	protected void loadMenu() {
		// The cast expects a LeftAppInfoList; a failed request leaves the menu null.
		Info.mLeftAppInfoList = (LeftAppInfoList) fetch(new LeftParser("21295"));
	}
}
