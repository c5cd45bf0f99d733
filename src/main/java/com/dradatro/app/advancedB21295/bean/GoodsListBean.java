/*
 * Carries a list of GoodsInfoDetailBean entries as one BaseEntity; getList returns the very list
 * given to setList, or null.
 */
package com.dradatro.app.advancedB21295.bean;

import com.dradatro.shopping.bean.GoodsInfoDetailBean;

import java.util.List;

public class GoodsListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<GoodsInfoDetailBean> list;

	public List<GoodsInfoDetailBean> getList() { return list; }
	public void setList(List<GoodsInfoDetailBean> list) { this.list = list; }
}
