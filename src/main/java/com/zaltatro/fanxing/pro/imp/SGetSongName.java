package com.zaltatro.fanxing.pro.imp;

import com.zaltatro.fanxing.allinone.watch.category.entity.ISong;

import java.util.List;

/**
 * The songs now playing in a set of rooms.
 */
public class SGetSongName {
    public List<ISong> songs;

    public List<ISong> getSongs() {
        // Null when the answer carries no songs key.
        return songs;
    }
}
