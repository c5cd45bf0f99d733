/*
 * Server reply carrying only a ret string, as a BaseEntity.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public class OrderMsgBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String ret;

	public String getRet() { return ret; }
	public void setRet(String ret) { this.ret = ret; }
}
