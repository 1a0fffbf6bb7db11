/*
 * Immutable value object: the constructor sets all four drawable resource ids once and the getters
 * only return them. Nothing here checks that an id refers to a real resource.
 */
package com.zaltatro.fanxing.allinone.adapter.loading;

/**
 * Icons the host wants the loading, empty and error states drawn with; 0 keeps the module's own.
 */
public class LoadingStyle {
    private final int loadingIconRes;
    private final int emptyIconRes;
    private final int errorIconRes;
    private final int networkErrorIconRes;

    /**
     * All four arguments are ints in the order loading, empty, error, network error. Swapping two
     * still compiles, so callers must keep this order.
     */
    public LoadingStyle(int loadingIconRes, int emptyIconRes, int errorIconRes, int networkErrorIconRes) {
        this.loadingIconRes = loadingIconRes;
        this.emptyIconRes = emptyIconRes;
        this.errorIconRes = errorIconRes;
        this.networkErrorIconRes = networkErrorIconRes;
    }

    public int getLoadingIconRes() {
        return loadingIconRes;
    }

    public int getEmptyIconRes() {
        return emptyIconRes;
    }

    public int getErrorIconRes() {
        return errorIconRes;
    }

    public int getNetworkErrorIconRes() {
        return networkErrorIconRes;
    }
}
