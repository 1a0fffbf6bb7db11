/*
 * Adds follow fields to the slide room-entry reporting entity: ids for the current user, the room
 * and the oc singer, and int follow flags for the room and the singer. Its getters are named after
 * the fields, and no setter checks its input.
 */
package com.zaltatro.fanxing.allinone.watch.follow.entity;

import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.SlideEnterRoomBiEntity;

/**
 * 描述：进房时关注相关的bi参数
 */
public class SlideEnterRoomBi4FollowParam extends SlideEnterRoomBiEntity {

    /**
     * 当前用户id
     */
    private long aid;

    /**
     * 当前用户房间id
     */
    private long rid;

    /**
     * 当前用户对房间的关注状态 1 已关注, 0 未关注
     */
    private int room_isfollow;

    /**
     * oc歌手的用户id
     */
    private long channel_aid;

    /**
     * 当前用户对oc歌手的关注状态 1 已关注, 0 未关注
     */
    private int channel_isfollow;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    /**
     * Both follow flags stay ints, 1 for followed and 0 for not, rather than booleans.
     */
    public int getRoom_isfollow() {
        return room_isfollow;
    }

    public void setRoom_isfollow(int room_isfollow) {
        this.room_isfollow = room_isfollow;
    }

    public long getChannel_aid() {
        return channel_aid;
    }

    public void setChannel_aid(long channel_aid) {
        this.channel_aid = channel_aid;
    }

    public int getChannel_isfollow() {
        return channel_isfollow;
    }

    public void setChannel_isfollow(int channel_isfollow) {
        this.channel_isfollow = channel_isfollow;
    }
}
