package com.zaltatro.fanxing.media.request.impl;

import com.zaltatro.fanxing.media.protocol.paging.PageRequestProtocol;

/**
 * The request of a list without its own paging order: the room list asks it after the
 * extension list.
 */
public abstract class DefaultRoomListRequest extends PageRequestProtocol {

    /**
     * Only the page size is fixed here. Subclasses supply requestPage.
     */
    public DefaultRoomListRequest(int pageSize) {
        super(pageSize);
    }
}
