/*
 * Tests MainMoreActivity and LoginActivity. The More tests start the tab packing first and then
 * build More on top of it. logInWith fills both login fields and clicks login, then returns the
 * activity, so each test checks the result on its own: the toasts, the finish, the values stored
 * in the two SharedPreferences files and Info.islogin.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.tool.Info;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The More list and logging in. */
public class MoreAndLoginTest extends AppTestBase {
	@Test
	public void moreListsEntriesAfterTheTabsAndOpensTappedOneInTabPacking() {
		final SlidingActivity_2 tabs = startTabs();
		MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.right_lv_sx);
		// More lists 19 entries, and the entry at position 4 is the image page. Tapping it
		// finishes More and switches the tab screen to ImageFragment.
		assertEquals(19, list.getAdapter().getCount());
		assertEquals("图片展示", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.title)).getText());
		list.performItemClick(null, 4, 4);
		assertTrue(more.isFinishing());
		waitUntil(() -> centre(tabs) instanceof ImageFragment);

		more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
		// Logged out, the login row starts LoginActivity. Logged in, the same tap starts nothing,
		// as the next test shows.
		more.findViewById(R.id.rl_login).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(more));
	}

	@Test
	public void moreShowsGroupAndUserNameWhenLoggedIn() {
		startTabs();
		logIn();
		MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class).setup().get();
		// The group and user name are read from MainMoreActivity's static text views.
		assertEquals("普通会员", MainMoreActivity.mine_tv_name.getText().toString());
		assertEquals("用户名:demo", MainMoreActivity.mine_tv_ph.getText().toString());
		more.findViewById(R.id.rl_login).performClick();
		assertEquals(null, nextStarted(more));
	}

	private LoginActivity logInWith(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(user);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void loginStoresWhatTheScreensRead() {
		loadMenu();
		LoginActivity login = logInWith("demo", "123456");
		// Login ends by finishing the activity. By then the user's state is stored in both
		// "person_info" and "login", and Info.islogin is set.
		waitUntil(login::isFinishing);
		SharedPreferences person = context.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		assertTrue(person.getBoolean("isLogin", false));
		assertEquals("1001", person.getString("userId", ""));
		assertEquals("demo", person.getString("username", ""));
		assertEquals("普通会员", person.getString("group", ""));
		assertTrue(context.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("isLogin", false));
		assertEquals("1001", context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", ""));
		assertTrue(Info.islogin);
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		loadMenu();
		// An empty password only toasts. A wrong password toasts, keeps the screen open and stores
		// no login.
		logInWith("demo", "");
		waitForToast("用户名和密码不能为空");
		LoginActivity login = logInWith("demo", "654321");
		waitForToast("登录失败，请检查用户名和密码");
		assertFalse(login.isFinishing());
		assertFalse(context.getSharedPreferences("person_info", Context.MODE_PRIVATE).getBoolean("isLogin", false));
	}
}
