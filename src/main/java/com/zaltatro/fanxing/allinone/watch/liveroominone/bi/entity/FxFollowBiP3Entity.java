/*
 * Builds the fields reported when a follow succeeds or when follow is tapped on P3. The
 * constructor reads anchor, room and follow state once, from LiveRoomState or, inside an official
 * channel room, from OfficialChannelManager. Later state changes are not reflected unless a setter
 * is called.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

/**
 * 关注成功及P3点击关注时上报的字段
 */
public class FxFollowBiP3Entity implements BaseEntity {
    /**
     * This is the only field renamed for JSON, to tfid; the others keep their Java names as keys.
     */
    @SerializedName("tfid")
    private long followUserId;
    private long aid;
    private long rid;
    private int room_isfollow;
    private long channel_aid;
    private int channel_isfollow;

    public FxFollowBiP3Entity(long followUserId) {
        this.followUserId = followUserId;
        if (LiveRoomState.isOfficialChannel()) {//官方频道直播间
            // getStarInfo is called twice, and when it returns null aid is set to 0.
            this.aid = (com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager.getStarInfo() != null ? com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager.getStarInfo().getUserId() : 0);
            // With no current room, rid keeps its default of 0.
            if (com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager.getCurrentRoom() != null) {
                this.rid = com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager.getCurrentRoom().getRoomId();
            }
            this.room_isfollow = com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager.isFollowed() ? 1 : 0;

            // Here the live room's own anchor and follow flag go into the channel_ fields, while
            // aid, rid and room_isfollow come from OfficialChannelManager.
            this.channel_aid = LiveRoomState.getAid();
            this.channel_isfollow = LiveRoomState.isFollowed() ? 1 : 0;
        } else {
            // Outside an official channel, channel_aid and channel_isfollow stay 0.
            this.aid = LiveRoomState.getAid();
            this.rid = LiveRoomState.getRoomId();
            this.room_isfollow = LiveRoomState.isFollowed() ? 1 : 0;
        }
    }

    public long getFollowUserId() {
        return followUserId;
    }

    public void setFollowUserId(long followUserId) {
        this.followUserId = followUserId;
    }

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
