package com.zaltatro.fanxing.allinone.watch.liveroominone.enterchain;

import android.content.Context;

/**
 * The room screen as a stream load sees it.
 */
public interface ProcessHost {

    Context getContext();

    /**
     * Check this before using getContext() from a late callback.
     */
    boolean isFinishing();
}
