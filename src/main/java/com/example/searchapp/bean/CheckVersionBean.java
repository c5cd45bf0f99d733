/*
 * Reply to a version check, holding the version, a message and a URL as strings; any comparison of
 * versions is left to the caller.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public class CheckVersionBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String verSion;
	private String msg;
	private String url;

	public String getVerSion() { return verSion; }
	public void setVerSion(String verSion) { this.verSion = verSion; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
