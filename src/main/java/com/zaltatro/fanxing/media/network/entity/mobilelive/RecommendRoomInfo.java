/*
 * Carries the id of a recommended room, which is readable both as a public field and through
 * getRoomId.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RecommendRoomInfo implements BaseEntity{
    public RecommendRoomInfo() {
    }
    /**
     * 推荐直播间房间id
     */
    public int roomId;

    public int getRoomId() {
        return roomId;
    }

}
