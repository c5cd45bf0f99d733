/*
 * Wraps a list of CollectEntity items, the same entity type that CollectDBDao builds from its
 * table rows.
 */
package com.dradatro.app.advancedB21295.bean;

import java.util.List;

public class NewsListBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private List<CollectEntity> list;

	public List<CollectEntity> getList() { return list; }
	public void setList(List<CollectEntity> list) { this.list = list; }
}
