package com.zaltatro.fanxing.pro.imp.classify;

import java.util.List;

/**
 * A page of rooms as the list servers send it: {list, hasNextPage, total}.
 */
public class RoomInfoList {
    public List<RoomInfo> list;
    public int hasNextPage;
    public int total;

    public List<RoomInfo> getRoomInfoList() {
        return list;
    }

    public int getRoomInfoCount() {
        // A null list counts as 0 rooms, though getRoomInfoList still returns null.
        return list == null ? 0 : list.size();
    }
}
