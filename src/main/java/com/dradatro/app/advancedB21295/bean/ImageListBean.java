/*
 * Holds one image entry: a text content, a url, and a width and height, all as plain strings that
 * stay null until set.
 */
package com.dradatro.app.advancedB21295.bean;

public class ImageListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String content;
	private String url;
	/**
	 * Width and height are strings, not numbers, so layout math must parse them and handle null or
	 * non-numeric values.
	 */
	private String imgWidth;
	private String imgHeight;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getImgWidth() { return imgWidth; }
	public void setImgWidth(String imgWidth) { this.imgWidth = imgWidth; }
	public String getImgHeight() { return imgHeight; }
	public void setImgHeight(String imgHeight) { this.imgHeight = imgHeight; }
}
