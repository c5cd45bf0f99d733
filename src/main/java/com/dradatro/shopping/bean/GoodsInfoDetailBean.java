/*
 * Goods detail record of id, name and content text, each a plain string with a getter and setter,
 * carried as a BaseEntity.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public class GoodsInfoDetailBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String goodsId;
	private String goodsName;
	private String content;

	public String getGoodsId() { return goodsId; }
	public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
