package com.zaltatro.fanxing.livehall.logic;

/**
 * The request proxy of a sub list: a refresh is its reload.
 */
public abstract class SubRequestProxy extends HallRequestProxy {

    public abstract void reload();

    @Override
    public void refresh() {
        // Subclasses implement reload only; refresh always forwards to it.
        reload();
    }
}
