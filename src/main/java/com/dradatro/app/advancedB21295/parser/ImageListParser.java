/*
 * Requests one page of images for a module and class; page and size are passed as strings, and the
 * reply fills a ClassBeanList.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.ClassBeanList;

/** Api/Image/list.php -> ClassBeanList */
public class ImageListParser extends BaseParser {
	public ImageListParser(String moduleId, String classId, String page, String size) {
		super("Api/Image/list.php", ClassBeanList.class);
		put("moduleId", moduleId);
		put("classId", classId);
		put("page", page);
		put("size", size);
	}
}
