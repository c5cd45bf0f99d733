/*
 * Builds the about request, sending appId as its only parameter and filling an AboutUsBean from
 * the reply.
 */
package com.dradatro.app.advancedB21295.parser;

import com.example.searchapp.bean.AboutUsBean;

/** Api/App/about.php -> AboutUsBean */
public class About_usParser extends BaseParser {
	public About_usParser(String appId) {
		super("Api/App/about.php", AboutUsBean.class);
		put("appId", appId);
	}
}
