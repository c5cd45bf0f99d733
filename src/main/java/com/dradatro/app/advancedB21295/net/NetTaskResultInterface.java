package com.dradatro.app.advancedB21295.net;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

/**
 * The callback NetTool uses; each request calls it exactly once.
 */
public interface NetTaskResultInterface {
	/** Called on the main thread with the parsed bean, or null when the request failed. */
	void netTaskResultInterface(BaseEntity myBaseEntity);
}
