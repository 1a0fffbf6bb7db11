/*
 * Supplies the page size that a paged room list request reports through getPageSize, which is 20
 * unless the subclass passes another, plus an empty prepare. Subclasses still implement
 * requestPage.
 */
package com.zaltatro.fanxing.media.protocol.paging;

import com.zaltatro.fanxing.media.protocol.RequestProtocol;

/**
 * A page-numbered room list request with a fixed page size.
 */
public abstract class PageRequestProtocol implements RequestProtocol {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private final int pageSize;

    public PageRequestProtocol() {
        this(DEFAULT_PAGE_SIZE);
    }

    public PageRequestProtocol(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }
}
