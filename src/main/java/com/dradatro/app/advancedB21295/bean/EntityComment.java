/*
 * Holds one comment record as four strings: its title and content, plus a reply and the time of
 * that reply. Each getter returns exactly what its setter last stored, and returns null until that
 * setter runs.
 */
package com.dradatro.app.advancedB21295.bean;

public class EntityComment extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String content;
	private String title;
	private String replyTime;
	private String reply;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getReplyTime() { return replyTime; }
	public void setReplyTime(String replyTime) { this.replyTime = replyTime; }
	public String getReply() { return reply; }
	public void setReply(String reply) { this.reply = reply; }
}
