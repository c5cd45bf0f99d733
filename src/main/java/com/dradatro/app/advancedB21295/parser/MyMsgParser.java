/*
 * Requests the messages of one user within an app and reads them into the list in MsgBean.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.MsgBean;

/** Api/Msg/list.php -> MsgBean */
public class MyMsgParser extends BaseParser {
	public MyMsgParser(String appId, String userId) {
		super("Api/Msg/list.php", MsgBean.class);
		put("appId", appId);
		put("userId", userId);
	}
}
