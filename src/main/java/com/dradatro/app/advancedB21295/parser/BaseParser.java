package com.dradatro.app.advancedB21295.parser;

import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedB21295.bean.BaseEntity;

/** One server request: its path (relative to main_url), its parameters in order, and the bean its JSON answer fills. */
public abstract class BaseParser {
	private final String path;
	private final Class<? extends BaseEntity> beanClass;
	/**
	 * Insertion-ordered, so the query lists parameters as they were put. Putting a name again
	 * replaces its value in its old place.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	protected BaseParser(String path, Class<? extends BaseEntity> beanClass) {
		this.path = path;
		this.beanClass = beanClass;
	}

	/** A null value is sent as "". */
	protected void put(String name, String value) {
		params.put(name, value == null ? "" : value);
	}

	public String getPath() {
		return path;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * Throws on JSON that does not fit the bean; NetTool turns that into a null bean.
	 */
	public BaseEntity parse(String json) {
		return JSON.parseObject(json, beanClass);
	}
}
