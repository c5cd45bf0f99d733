/*
 * Describes one goods line with a title, count and price, all kept as strings, so any numeric use
 * must parse them and cope with null.
 */
package com.dradatro.app.advancedB21295.bean;

public class GoodsOnlineBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String title;
	private String count;
	private String price;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public String getCount() { return count; }
	public void setCount(String count) { this.count = count; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
}
