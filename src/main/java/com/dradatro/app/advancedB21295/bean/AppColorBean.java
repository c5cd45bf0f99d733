/*
 * Holds the app's colour settings as strings, which callers turn into colours with
 * UtilsTool.change2RGB: the module title bar and title text, plus background, text and divider
 * colours for the rows of each drawer.
 */
package com.dradatro.app.advancedB21295.bean;

public class AppColorBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * mod_top_bg and mod_name colour the title bar background and title text in ModuleFragment and
	 * TitleActivity.
	 */
	private String mod_top_bg;
	private String mod_name;
	private String mod_class_bg;
	/**
	 * Read by LeftFragment.getRowColors in background, text, divider order.
	 */
	private String left_bg;
	private String left_text;
	private String left_line;
	/**
	 * Read by RightFragment.getRowColors in the same order; right_line also colours the right
	 * drawer's top divider.
	 */
	private String right_bg;
	private String right_text;
	private String right_line;

	public String getMod_top_bg() { return mod_top_bg; }
	public void setMod_top_bg(String mod_top_bg) { this.mod_top_bg = mod_top_bg; }
	public String getMod_name() { return mod_name; }
	public void setMod_name(String mod_name) { this.mod_name = mod_name; }
	public String getMod_class_bg() { return mod_class_bg; }
	public void setMod_class_bg(String mod_class_bg) { this.mod_class_bg = mod_class_bg; }
	public String getLeft_bg() { return left_bg; }
	public void setLeft_bg(String left_bg) { this.left_bg = left_bg; }
	public String getLeft_text() { return left_text; }
	public void setLeft_text(String left_text) { this.left_text = left_text; }
	public String getLeft_line() { return left_line; }
	public void setLeft_line(String left_line) { this.left_line = left_line; }
	public String getRight_bg() { return right_bg; }
	public void setRight_bg(String right_bg) { this.right_bg = right_bg; }
	public String getRight_text() { return right_text; }
	public void setRight_text(String right_text) { this.right_text = right_text; }
	public String getRight_line() { return right_line; }
	public void setRight_line(String right_line) { this.right_line = right_line; }
}
