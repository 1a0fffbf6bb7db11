package com.zaltatro.fanxing.media.protocol;

import android.util.SparseArray;

/**
 * The room list requests by id. A list page registers the request of its list under an id and
 * passes the id ("requestProtocolId") with the room it opens; the room screen looks it up here.
 */
public class RequestProtocolManager {

    private static final RequestProtocolManager INSTANCE = new RequestProtocolManager();

    /**
     * Entries are keyed by the id passed with the room. Registering an id again replaces the
     * earlier request, and an entry stays until unregister is called.
     */
    private final SparseArray<RequestProtocol> protocols = new SparseArray<RequestProtocol>();

    public static RequestProtocolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every access is synchronized, because SparseArray is not thread-safe.
     */
    public synchronized void register(int id, RequestProtocol protocol) {
        protocols.put(id, protocol);
    }

    public synchronized void unregister(int id) {
        protocols.remove(id);
    }

    /** The request registered under this id, or null. */
    public synchronized RequestProtocol getProtocol(int id) {
        return protocols.get(id);
    }
}
