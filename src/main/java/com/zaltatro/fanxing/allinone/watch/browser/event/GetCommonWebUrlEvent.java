/*
 * Event carrying a web URL and its WebParams, tagged with a request id that callers either pass or
 * leave to a fixed default.
 */
package com.zaltatro.fanxing.allinone.watch.browser.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.browser.entity.WebParams;

public class GetCommonWebUrlEvent implements BaseEvent
{
	public int reqId;
	public String url;
	public WebParams params;

	public GetCommonWebUrlEvent(String url, WebParams params)
	{
		this.url = url;
		this.params = params;
		// Fixed request id used when the caller gives none.
		this.reqId = 923340312;
	}

	public GetCommonWebUrlEvent(String url, WebParams params, int reqId)
	{
		this.url = url;
		this.params = params;
		this.reqId = reqId;
	}
}
