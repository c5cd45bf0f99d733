/*
 * Loads one page of messages for an app and module, reusing EntityComments as the reply type, so
 * each message arrives as an EntityComment.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.EntityComments;

/** Api/Message/list.php -> EntityComments */
public class LeaveMessageInitParser extends BaseParser {
	public LeaveMessageInitParser(String appId, String page, String size, String moduleId) {
		super("Api/Message/list.php", EntityComments.class);
		put("appId", appId);
		put("page", page);
		put("size", size);
		put("moduleId", moduleId);
	}
}
