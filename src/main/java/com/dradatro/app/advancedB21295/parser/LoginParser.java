/*
 * Sends a username and password and reads the status and user details into a LoginBean.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.LoginBean;

/** Api/User/login.php -> LoginBean */
public class LoginParser extends BaseParser {
	public LoginParser(String username, String password) {
		super("Api/User/login.php", LoginBean.class);
		put("username", username);
		put("password", password);
	}
}
