/*
 * Holds a fixed room id and status byte, plus an expiry timestamp that callers set after
 * construction; isExpired compares that timestamp with the current wall-clock millis.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.model;

/**
 * 房间状态数据模型
 */
public class RoomState {

    /** 房间id */
    public final long roomId;

    /** 房间状态 */
    public final byte status;

    private long expireTime;

    public RoomState(long roomId, byte status) {
        this.roomId = roomId;
        this.status = status;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * expireTime stays 0 until setExpireTime is called, so a fresh instance reports expired at
     * once.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= expireTime;
    }

    @Override
    public String toString() {
        return "RoomState{" +
                "roomId=" + roomId +
                ", status=" + status +
                '}';
    }
}
