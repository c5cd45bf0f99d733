/*
 * Sends a star value for a goods id and reads the reply into an OrderMsgBean from the shopping
 * package.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.shopping.bean.OrderMsgBean;

/** Api/Goods/star.php -> OrderMsgBean */
public class Give_star_Parse extends BaseParser {
	public Give_star_Parse(String goodsId, String star) {
		super("Api/Goods/star.php", OrderMsgBean.class);
		put("goodsId", goodsId);
		put("star", star);
	}
}
