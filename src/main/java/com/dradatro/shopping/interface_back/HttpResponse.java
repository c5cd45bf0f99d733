package com.dradatro.shopping.interface_back;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public interface HttpResponse {
	/** Called on the main thread with the parsed bean, or null when the request failed. */
	void comeback(BaseEntity response);
}
