package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;

/**
 * The topic lists' name for the room grid in columns (see {@link LiveHallAdapter}).
 */
public class GridWrapperAdapter<A extends LiveListAdapter> extends LiveHallAdapter<A> {

    /**
     * Adds nothing, so columns and taps behave as in LiveHallAdapter.
     */
    public GridWrapperAdapter(Context context, A adapter) {
        super(context, adapter);
    }
}
