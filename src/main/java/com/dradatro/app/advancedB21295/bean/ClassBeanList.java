/*
 * Result bean carrying a category's image list; ImageFragment shows it in its grid and ignores a
 * reply whose list is null.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class ClassBeanList extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<ImageListBean> image_list;

	public List<ImageListBean> getImage_list() { return image_list; }
	public void setImage_list(List<ImageListBean> image_list) { this.image_list = image_list; }
}
