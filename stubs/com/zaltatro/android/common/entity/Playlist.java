/*
 * Stand-in for the host app's Playlist: a playlist of the host's music library.
 */
package com.zaltatro.android.common.entity;

public class Playlist {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
