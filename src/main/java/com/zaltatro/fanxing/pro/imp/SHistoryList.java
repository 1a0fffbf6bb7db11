package com.zaltatro.fanxing.pro.imp;

import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.List;

/**
 * A page of the viewer's watch history: the rooms and whether more pages follow.
 */
public class SHistoryList {
    public List<RoomInfo> list;
    public boolean hasNext;

    /**
     * Null, not empty, when the answer carries no list.
     */
    public List<RoomInfo> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
