package com.zaltatro.fanxing.media.request.impl;

import com.zaltatro.fanxing.media.protocol.paging.PageRequestProtocol;

/**
 * The request of a paged list page: the room list asks it for further pages before anything else.
 */
public abstract class PagedRoomListRequest extends PageRequestProtocol {

    /**
     * The page size is fixed at construction. Subclasses supply requestPage.
     */
    public PagedRoomListRequest(int pageSize) {
        super(pageSize);
    }
}
