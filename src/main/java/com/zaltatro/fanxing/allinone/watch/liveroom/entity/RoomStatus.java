/*
 * Caches a room's tags, type and live status with a millisecond timestamp; both checks compare the
 * current clock with lastUpdateTime.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class RoomStatus implements BaseEntity {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long CACHE_EXPIRE_TIME = 5 * 60 * 1000;// 缓存5分钟
    private static final long REFRESH_INTERVAL = 1000;// 精确到s 的差值

    public int roomId;
    public List<Integer> roomTag;
    public int roomType;
    public int transientStatus;
    public int liveType;
    /**
     * Starts at 0, so both checks return true until it is set.
     */
    public long lastUpdateTime = 0; // 单位是ms

    /**
     * True only after strictly more than 1000 ms: updated at 10000 and checked at 11000 gives
     * false.
     */
    public boolean isValidRefresh() {
        return System.currentTimeMillis() - lastUpdateTime > REFRESH_INTERVAL;
    }

    public boolean isExpire() {
        return System.currentTimeMillis() - lastUpdateTime > CACHE_EXPIRE_TIME;
    }
}
