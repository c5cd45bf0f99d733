/*
 * Wraps a list of EntityComment records; the list stays null until setComments runs and is
 * returned as stored.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class EntityComments extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<EntityComment> comments;

	public List<EntityComment> getComments() { return comments; }
	public void setComments(List<EntityComment> comments) { this.comments = comments; }
}
