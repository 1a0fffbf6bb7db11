/*
 * Holds a growing list of room ids and hands out tails of it by moving an offset forward by a step
 * size on each request. It also counts requests and compares two timestamps to decide whether an
 * update check is due.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list;

import java.util.ArrayList;
import java.util.List;

public class PagedRoomList {

    private List<String> roomList = new ArrayList<String>();
    private int offset;
    private int maxOffset;
    private long lastUpdateTime;
    private long newTime;
    private int reqCount;

    public void shouldIgnoreOne(String roomId) {
        roomList.add(roomId);
    }

    public void reset() {
        this.maxOffset = 0;
        this.lastUpdateTime = 0;
        this.roomList.clear();
    }

    public void setMaxOffset(int size) {
        this.maxOffset = size;
    }

    /**
     * Each call moves offset forward by maxOffset before slicing, and returns a subList view
     * backed by roomList. With step 10 and 25 ids, the first call gives indices 10 to 24, and once
     * offset passes the size it returns null.
     */
    public List<String> getNextPage() {
        reqCount++;
        int next = (offset + maxOffset);
        this.offset = next;
        if (offset < roomList.size()) {
            return roomList.subList(offset, roomList.size());
        }
        return null;
    }

    public void resetRequestCount() {
        reqCount = 0;
    }

    /**
     * True only when no page has been requested since the last resetRequestCount and the two times
     * differ by more than 5000 units.
     */
    public boolean needCheckUpdate() {
        return reqCount < 1 && Math.abs(newTime - lastUpdateTime) > ((long) 1000 * 5);
    }

    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setNewTime(long time) {
        newTime = time;
    }
}
