package com.dradatro.app.advancedB21295.bean;

import java.io.Serializable;

/** Base of every result bean: beans go into Bundles and the ACache. */
public class BaseEntity implements Serializable {
	/**
	 * Keep this fixed, or beans serialized earlier into Bundles or the cache will no longer
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
