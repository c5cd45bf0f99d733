/*
 * Requests a module's news list; the items arrive as CollectEntity, the type that CollectDBDao
 * stores.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.NewsListBean;

/** Api/News/list.php -> NewsListBean */
public class NewsListParser extends BaseParser {
	public NewsListParser(String moduleId) {
		super("Api/News/list.php", NewsListBean.class);
		put("moduleId", moduleId);
	}
}
