/*
 * Wraps a list of OrderFoodOnlineBean orders, each of which carries its own goods and reserve-info
 * lists.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class OrderListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<OrderFoodOnlineBean> list;

	public List<OrderFoodOnlineBean> getList() { return list; }
	public void setList(List<OrderFoodOnlineBean> list) { this.list = list; }
}
