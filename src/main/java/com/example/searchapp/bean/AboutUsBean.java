/*
 * About-us record of a name, a mobile number, a latitude and a longitude. All four are strings, so
 * the coordinates stay text and are not parsed here.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public class AboutUsBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String name;
	private String mobile;
	private String lat;
	private String lng;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getLat() { return lat; }
	public void setLat(String lat) { this.lat = lat; }
	public String getLng() { return lng; }
	public void setLng(String lng) { this.lng = lng; }
}
