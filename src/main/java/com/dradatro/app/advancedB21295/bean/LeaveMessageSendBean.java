/*
 * Carries only the ret string of a sent message, null until set.
 */
package com.dradatro.app.advancedB21295.bean;

public class LeaveMessageSendBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String ret;

	public String getRet() { return ret; }
	public void setRet(String ret) { this.ret = ret; }
}
