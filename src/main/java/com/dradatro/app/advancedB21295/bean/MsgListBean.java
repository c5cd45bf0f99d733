/*
 * Holds one message with a title, content and msgDate; the date is a string, so ordering or
 * formatting messages requires parsing it first.
 */
package com.dradatro.app.advancedB21295.bean;

public class MsgListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String content;
	private String title;
	private String msgDate;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getMsgDate() { return msgDate; }
	public void setMsgDate(String msgDate) { this.msgDate = msgDate; }
}
