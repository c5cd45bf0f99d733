/*
 * One named entry with an image string and a menuId, all plain strings that stay null until set.
 */
package com.dradatro.app.advancedB21295.bean;

public class MianViewstlyBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String name;
	private String image;
	private String menuId;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getMenuId() { return menuId; }
	public void setMenuId(String menuId) { this.menuId = menuId; }
}
