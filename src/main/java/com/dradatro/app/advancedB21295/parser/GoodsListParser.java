/*
 * Requests the goods list of one module and fills a GoodsListBean with GoodsInfoDetailBean
 * entries.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.GoodsListBean;

/** Api/Goods/list.php -> GoodsListBean */
public class GoodsListParser extends BaseParser {
	public GoodsListParser(String moduleId) {
		super("Api/Goods/list.php", GoodsListBean.class);
		put("moduleId", moduleId);
	}
}
