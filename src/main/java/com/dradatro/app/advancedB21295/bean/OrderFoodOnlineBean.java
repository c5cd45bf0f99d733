/*
 * Describes one order: its id, creation date and title, the GoodsOnlineBean lines it contains, and
 * a list of ReserveInfoBean field/value pairs.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class OrderFoodOnlineBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String createDate;
	private String title;
	private List<GoodsOnlineBean> list_Goods;
	/**
	 * Extra order details arrive as generic field/value pairs rather than as named properties of
	 * this class.
	 */
	private List<ReserveInfoBean> list_ReserveInfo;

	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getCreateDate() { return createDate; }
	public void setCreateDate(String createDate) { this.createDate = createDate; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public List<GoodsOnlineBean> getList_Goods() { return list_Goods; }
	public void setList_Goods(List<GoodsOnlineBean> list_Goods) { this.list_Goods = list_Goods; }
	public List<ReserveInfoBean> getList_ReserveInfo() { return list_ReserveInfo; }
	public void setList_ReserveInfo(List<ReserveInfoBean> list_ReserveInfo) { this.list_ReserveInfo = list_ReserveInfo; }
}
