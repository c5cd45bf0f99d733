/*
 * Requests the comments of one user, keyed by userId, and reads the reply into EntityComments.
 */
package com.dradatro.app.advancedB21295.parser;

import com.dradatro.app.advancedB21295.bean.EntityComments;

/** Api/Comment/my.php -> EntityComments */
public class CommentParser extends BaseParser {
	public CommentParser(String userId) {
		super("Api/Comment/my.php", EntityComments.class);
		put("userId", userId);
	}
}
