/*
 * A mutable playlist: an ordered list of items, each holding a position and a URL.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    public List<PlayItem> items = new ArrayList<>();

    public static class PlayItem {
        public int position;
        public String url;
    }
}
