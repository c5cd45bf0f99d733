/*
 * All three request parameters are set in the constructor, so each order and user needs its own
 * parser instance.
 */
package com.dradatro.shopping.parser;

import com.dradatro.app.advancedB21295.parser.BaseParser;
import com.dradatro.shopping.bean.UpdatePayOrderBean;

/** Api/Order/pay.php -> UpdatePayOrderBean */
public class Update_pay_order_Parse extends BaseParser {
	public Update_pay_order_Parse(String appId, String userId, String orderId) {
		super("Api/Order/pay.php", UpdatePayOrderBean.class);
		put("appId", appId);
		put("userId", userId);
		put("orderId", orderId);
	}
}
