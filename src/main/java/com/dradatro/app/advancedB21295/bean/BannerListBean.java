/*
 * Serializable bean holding one banner's image and title as plain strings.
 */
package com.dradatro.app.advancedB21295.bean;

public class BannerListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String image;
	private String title;

	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
}
