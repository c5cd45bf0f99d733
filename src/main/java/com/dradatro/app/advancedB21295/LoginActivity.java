/*
 * Login screen: checks that both fields are filled, then sends the credentials through NetTool
 * with a progress dialog. On a successful reply it stores the login state in shared preferences
 * and in Info, then closes. The right drawer reads the person_info values written here to show the
 * user's group and name.
 */
package com.dradatro.app.advancedB21295;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LoginBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.LoginParser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

/**
 * 用户登录
 */
public class LoginActivity extends TitleActivity {
	private EditText et_username, et_password;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		initHeader(getString(R.string.login));
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		et_username = (EditText) findViewById(R.id.login_username);
		et_password = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the username is trimmed; the password is sent exactly as typed, so spaces
				// in it count.
				String username = et_username.getText().toString().trim();
				String password = et_password.getText().toString();
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					Toast.makeText(LoginActivity.this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				NetTool.netWork(loginBack, new LoginParser(username, password), myProgressDialog,
						LoginActivity.this);
			}
		});
	}

	public NetTaskResultInterface loginBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			LoginBean bean = (LoginBean) myBaseEntity;
			// Success means a non-null reply whose ret equals "1"; a null reply or any other value
			// shows the failure toast.
			if (bean != null && "1".equals(bean.getRet())) {
				getSharedPreferences("person_info", Context.MODE_PRIVATE).edit()
						.putBoolean("isLogin", true)
						.putString("userId", bean.getUserId())
						.putString("username", bean.getUsername())
						.putString("group", bean.getGroup())
						.commit();
				// A second preferences file named "login" gets only the flag and the user id.
				getSharedPreferences("login", Context.MODE_PRIVATE).edit()
						.putBoolean("isLogin", true)
						.putString("userId", bean.getUserId())
						.commit();
				// Also mirrored in Info.islogin for in-memory checks.
				Info.islogin = true;
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(LoginActivity.this, "登录失败，请检查用户名和密码", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
