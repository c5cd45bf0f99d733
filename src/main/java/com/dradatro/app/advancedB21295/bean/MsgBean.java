/*
 * Wraps a list of MsgListBean messages; getMsglistBean returns the same list that was given to
 * setMsglistBean.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class MsgBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<MsgListBean> msglistBean;

	public List<MsgListBean> getMsglistBean() { return msglistBean; }
	public void setMsglistBean(List<MsgListBean> msglistBean) { this.msglistBean = msglistBean; }
}
