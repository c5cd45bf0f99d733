/*
 * Describes one menu entry through seven string fields that link a menu to a module and an app,
 * plus a style number and two picture references. Every field is a plain string property with no
 * checks on what it holds.
 */
package com.dradatro.app.advancedB21295.bean;

public class LeftAppInfoBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String menuId;
	private String menuName;
	private String moduleId;
	private String appId;
	/**
	 * Kept as text rather than an int, so comparisons against it are string comparisons.
	 */
	private String styleNO;
	private String icon;
	private String image;

	public String getMenuId() { return menuId; }
	public void setMenuId(String menuId) { this.menuId = menuId; }
	public String getMenuName() { return menuName; }
	public void setMenuName(String menuName) { this.menuName = menuName; }
	public String getModuleId() { return moduleId; }
	public void setModuleId(String moduleId) { this.moduleId = moduleId; }
	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getStyleNO() { return styleNO; }
	public void setStyleNO(String styleNO) { this.styleNO = styleNO; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
}
