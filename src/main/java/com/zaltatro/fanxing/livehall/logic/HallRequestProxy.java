package com.zaltatro.fanxing.livehall.logic;

/**
 * How a live-hall list asks for its data: one page, or a reload from the first page.
 */
public abstract class HallRequestProxy {

    public abstract void requestPage(int page);

    /**
     * Each subclass decides what a reload is; SubRequestProxy forwards it to reload().
     */
    public abstract void refresh();
}
