package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * A free-mic link between two rooms: the user on the mic, the web room it belongs to and the
 * web room it is miced into.
 */
public class FreeMicEntity implements BaseEntity {
    private long userId;
    /**
     * Both room ids are web room ids. All fields have getters only.
     */
    private long webRoomId;
    private long micedWebRoomId;

    public long getUserId() {
        return userId;
    }

    public long getWebRoomId() {
        return webRoomId;
    }

    public long getMicedWebRoomId() {
        return micedWebRoomId;
    }
}
