/*
 * Holds routes in registration order and offers the params to each one until a route handles them.
 */
package com.zaltatro.fanxing.media.entrance.route;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.entrance.route.EntranceRoute;

import java.util.ArrayList;
import java.util.Map;

public class EntranceRegistry {

    static EntranceRegistry instance;

    private ArrayList<EntranceRoute> handlers = new ArrayList<EntranceRoute>();

    public void register(EntranceRoute route)
    {
	handlers.add(route);
    }

    /**
     * Null or empty params are never offered to any route. Otherwise the first route that returns
     * true ends the loop, so registration order sets priority; with no routes registered the
     * result is false.
     */
    public boolean dispatch(Context context, Map params, EnterProxy.Entrance extraCallback)
    {
	// 参数为空时不分发
	if (params == null || params.size() == 0) {
	    return false;
	}

	boolean invoked = false;

	for (EntranceRoute route : handlers) {
	    invoked = route.handle(context, params, extraCallback);
	    if (invoked) {
		break;
	    }
	}

	return invoked;
    }
}
