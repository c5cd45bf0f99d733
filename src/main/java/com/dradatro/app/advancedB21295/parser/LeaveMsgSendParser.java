/*
 * Sends message content for an app and module; the ret string in the LeaveMessageSendBean reply
 * carries the outcome.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.LeaveMessageSendBean;

/** Api/Message/send.php -> LeaveMessageSendBean */
public class LeaveMsgSendParser extends BaseParser {
	public LeaveMsgSendParser(String appId, String content, String moduleId) {
		super("Api/Message/send.php", LeaveMessageSendBean.class);
		put("appId", appId);
		put("content", content);
		put("moduleId", moduleId);
	}
}
