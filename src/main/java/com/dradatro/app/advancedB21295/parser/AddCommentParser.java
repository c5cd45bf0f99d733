/*
 * Builds the comment-add request with six parameters sent in the order they are put: moduleId,
 * menuId, id, title, content, userId. Null values go out as empty strings.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.EntityAddComment;

/** Api/Comment/add.php -> EntityAddComment */
public class AddCommentParser extends BaseParser {
	public AddCommentParser(String moduleId, String menuId, String id, String title, String content, String userId) {
		super("Api/Comment/add.php", EntityAddComment.class);
		put("moduleId", moduleId);
		put("menuId", menuId);
		put("id", id);
		put("title", title);
		put("content", content);
		put("userId", userId);
	}
}
