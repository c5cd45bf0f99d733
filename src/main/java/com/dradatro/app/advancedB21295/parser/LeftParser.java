/*
 * Requests the menu list for an app, filling LeftAppInfoList with menu entries, colours and
 * version info.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;

/** Api/App/left.php -> LeftAppInfoList */
public class LeftParser extends BaseParser {
	public LeftParser(String appId) {
		super("Api/App/left.php", LeftAppInfoList.class);
		put("appId", appId);
	}
}
