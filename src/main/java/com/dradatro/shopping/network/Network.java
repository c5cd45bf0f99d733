package com.dradatro.shopping.network;

import android.content.Context;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.BaseParser;
import com.dradatro.shopping.interface_back.HttpResponse;

public class Network {
	/** The parser's request as a form POST (through NetTool); the answer goes to response.comeback on the main thread. */
	public static void httppost(Context context, BaseParser parser, final HttpResponse response) {
		NetTool.request(context, parser, true, new NetTaskResultInterface() {
			public void netTaskResultInterface(BaseEntity myBaseEntity) {
				// A null bean from a failed request is passed on unchanged, so comeback must
				// handle null.
				response.comeback(myBaseEntity);
			}
		});
	}
}
