/*
 * Requests all orders of one user, each parsed into an OrderFoodOnlineBean inside an
 * OrderListBean.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.OrderListBean;

/** Api/Order/list.php -> OrderListBean */
public class OrderListParser extends BaseParser {
	public OrderListParser(String userId) {
		super("Api/Order/list.php", OrderListBean.class);
		put("userId", userId);
	}
}
