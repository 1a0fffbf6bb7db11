/*
 * A cursor over a list of endpoints that subclasses fill and reset, used to step to the next
 * candidate endpoint. All access is synchronized on the instance.
 */
package com.zaltatro.fanxing.allinone.common.socket.cursor;

import com.zaltatro.fanxing.allinone.base.net.socket.endpoint.Endpoint;
import com.zaltatro.fanxing.allinone.base.net.socket.endpoint.EndpointProvider;

import java.util.List;

public abstract class PagedList implements EndpointProvider {
    protected List<Endpoint> items;
    /**
     * -1 means before the first item; reset sets it there so the next moveNext yields index 0.
     */
    protected int index;
    protected boolean enabled = true;

    public synchronized Endpoint moveNext() {
        index++;
        return current();
    }

    /**
     * Returns null for a negative index, a null or empty list, or an index past the end.
     */
    public synchronized Endpoint current() {
        if (index < 0) {
            return null;
        }
        if (items != null && items.size() > 0) {
            if (index >= items.size()) {
                return null;
            }
            return items.get(index);
        }
        return null;
    }

    public synchronized boolean hasMore() {
        return items != null && !items.isEmpty() && !isAtEnd() && enabled;
    }


    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * With three items, index 2 is at the end and index -1 is not. Callers must ensure items is
     * non-null, as hasMore does first.
     */
    protected synchronized boolean isAtEnd() {
        return index != -1 && index >= (items.size() - 1);
    }

    protected synchronized void reset() {
        index = -1;
    }
}
