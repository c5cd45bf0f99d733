/*
 * Takes the same appId parameter and returns the same LeftAppInfoList reply as LeftParser, but
 * calls the left_vertical endpoint instead of left.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;

/** Api/App/left_vertical.php -> LeftAppInfoList */
public class Left_Vertical_Parser extends BaseParser {
	public Left_Vertical_Parser(String appId) {
		super("Api/App/left_vertical.php", LeftAppInfoList.class);
		put("appId", appId);
	}
}
