/*
 * Requests the main screen for an app and style number, filling MianViewBean with entries, banners
 * and an index image.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.MianViewBean;

/** Api/App/index.php -> MianViewBean */
public class Main_view_Parser extends BaseParser {
	public Main_view_Parser(String appId, String styleNO) {
		super("Api/App/index.php", MianViewBean.class);
		put("appId", appId);
		put("styleNO", styleNO);
	}
}
