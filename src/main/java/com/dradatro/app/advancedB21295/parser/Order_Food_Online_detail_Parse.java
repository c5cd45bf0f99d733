/*
 * Fetches a single order by orderId and fills one OrderFoodOnlineBean, the same type that
 * OrderListBean holds in a list.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.OrderFoodOnlineBean;

/** Api/Order/detail.php -> OrderFoodOnlineBean */
public class Order_Food_Online_detail_Parse extends BaseParser {
	public Order_Food_Online_detail_Parse(String orderId) {
		super("Api/Order/detail.php", OrderFoodOnlineBean.class);
		put("orderId", orderId);
	}
}
