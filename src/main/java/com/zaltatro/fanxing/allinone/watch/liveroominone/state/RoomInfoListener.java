package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import com.zaltatro.fanxing.allinone.watch.liveroom.entity.LiveRoomInfoEntity;

/**
 * 房间信息回调接口
 */
public interface RoomInfoListener {

    /**
     * 房间信息回调
     *
     * @param roomInfo 房间信息
     */
    void onRoomInfoLoaded(LiveRoomInfoEntity roomInfo);
}
