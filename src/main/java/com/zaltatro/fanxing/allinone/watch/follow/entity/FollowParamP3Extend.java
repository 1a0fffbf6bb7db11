/*
 * Captures follow state for the current room once, in the constructor, by reading the static
 * LiveRoomState and OfficialChannelManager. In an official channel, the cur fields come from the
 * channel manager's star and room, and the ocSing fields come from LiveRoomState. Otherwise the
 * cur fields come from LiveRoomState, and the ocSing fields keep their defaults of 0 and false.
 * The setters can overwrite any value after that snapshot, and toString prints all five fields for
 * logging.
 */
package com.zaltatro.fanxing.allinone.watch.follow.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

/**
 * 描述：p3生成的继承参数
 */
public class FollowParamP3Extend implements BaseEntity {

    /**
     * 当前用户id
     */
    private long curUserId;

    /**
     * 当前房间id
     */
    private long curRoomId;

    /**
     * 当前房间关注状态
     */
    private boolean curIsFollow;

    /**
     * oc频道对应的用户id
     */
    private long ocSingUserId;

    /**
     * oc频道关注状态
     */
    private boolean ocSingIsFollow;

    /**
     * Snapshots room state at construction; later changes to LiveRoomState or OfficialChannelManager
     * are not reflected, so build a new instance when fresh values are needed.
     */
    public FollowParamP3Extend() {
        // This branch decides which source fills the cur fields; only the channel branch sets the
        // ocSing fields.
        if(LiveRoomState.isOfficialChannel()) {
            // If getStarInfo returns null the user id falls back to 0; getStarInfo is called a
            // second time for the id.
            curUserId =OfficialChannelManager.getStarInfo() != null ? OfficialChannelManager.getStarInfo().getUserId() : 0;
            // Without a current room, curRoomId keeps its default of 0.
            if(OfficialChannelManager.getCurrentRoom() != null) {
                curRoomId =OfficialChannelManager.getCurrentRoom().getRoomId();
            }
            curIsFollow =OfficialChannelManager.isFollowed();
            // In a channel, LiveRoomState's star id and follow flag are stored as the oc singer's,
            // not the room's.
            ocSingIsFollow =LiveRoomState.isFollowed();
            ocSingUserId =LiveRoomState.getStarFxId();
        } else {
            // Outside a channel, the star's id in LiveRoomState is stored as curUserId.
            curUserId =LiveRoomState.getStarFxId();
            curRoomId =LiveRoomState.getRoomId();
            curIsFollow =LiveRoomState.isFollowed();
        }

    }

    public long getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(long curUserId) {
        this.curUserId = curUserId;
    }

    public long getCurRoomId() {
        return curRoomId;
    }

    public void setCurRoomId(long curRoomId) {
        this.curRoomId = curRoomId;
    }

    public boolean isCurIsFollow() {
        return curIsFollow;
    }

    public void setCurIsFollow(boolean curIsFollow) {
        this.curIsFollow = curIsFollow;
    }

    public long getOcSingUserId() {
        return ocSingUserId;
    }

    public void setOcSingUserId(long ocSingUserId) {
        this.ocSingUserId = ocSingUserId;
    }

    public boolean isOcSingIsFollow() {
        return ocSingIsFollow;
    }

    public void setOcSingIsFollow(boolean ocSingIsFollow) {
        this.ocSingIsFollow = ocSingIsFollow;
    }

    @Override
    public String toString() {
        return "FollowParamP3Extend{" +
                "curUserId=" + curUserId +
                ", curRoomId=" + curRoomId +
                ", curIsFollow=" + curIsFollow +
                ", ocSingUserId=" + ocSingUserId +
                ", ocSingIsFollow=" + ocSingIsFollow +
                '}';
    }
}
