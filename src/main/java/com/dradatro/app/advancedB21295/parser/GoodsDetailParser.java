/*
 * Fetches the details of one goods id into the same GoodsInfoDetailBean type that GoodsListBean
 * holds in its list.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.shopping.bean.GoodsInfoDetailBean;

/** Api/Goods/detail.php -> GoodsInfoDetailBean */
public class GoodsDetailParser extends BaseParser {
	public GoodsDetailParser(String goodsId) {
		super("Api/Goods/detail.php", GoodsInfoDetailBean.class);
		put("goodsId", goodsId);
	}
}
