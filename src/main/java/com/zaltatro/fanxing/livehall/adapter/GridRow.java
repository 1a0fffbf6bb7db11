package com.zaltatro.fanxing.livehall.adapter;

/**
 * A row of the room grid (see {@link LiveHallAdapter}).
 */
public class GridRow {

    /** A tap on a room of a row: the row and the room's index in the room list. */
    public interface OnItemClickListener extends LiveItemBinder.OnItemClickListener {
    }
}
