/*
 * Holds the answer to a login: a ret status string plus the user's id, name and group, all
 * strings.
 */
package com.dradatro.app.advancedB21295.bean;

public class LoginBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as the raw string from the reply, so callers compare it as text.
	 */
	private String ret;
	private String userId;
	private String username;
	private String group;

	public String getRet() { return ret; }
	public void setRet(String ret) { this.ret = ret; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getGroup() { return group; }
	public void setGroup(String group) { this.group = group; }
}
