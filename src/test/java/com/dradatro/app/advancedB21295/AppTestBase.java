package com.dradatro.app.advancedB21295;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
		server = StandInServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1")));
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
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	protected static void waitForToast(final String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected void logIn() {
		context.getSharedPreferences("person_info", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
				.putString("userId", "1001").putString("username", "demo").putString("group", "普通会员").commit();
		context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
				.putString("userId", "1001").commit();
		Info.islogin = true;
	}

	/** The class name of the next activity the given one started, or null. */
	protected static String nextStarted(Activity activity) {
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}
}
