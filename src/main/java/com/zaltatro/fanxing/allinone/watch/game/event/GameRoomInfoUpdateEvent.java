/*
 * Event carrying a room id and that room's player list, both set only by the constructor since
 * there are no setters.
 */
package com.zaltatro.fanxing.allinone.watch.game.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.game.entity.GameRoomInfoEntity;

import java.util.List;

/**
 * 房间信息更新事件
 */

public class GameRoomInfoUpdateEvent implements BaseEvent {
    private int roomId;
    private List<GameRoomInfoEntity.Player> playerList;

    public int getRoomId() {
        return roomId;
    }

    public List<GameRoomInfoEntity.Player> getPlayerList() {
        return playerList;
    }

    /**
     * Keeps the given list as is, so later changes to it are seen through getPlayerList.
     */
    public GameRoomInfoUpdateEvent(int roomId, List<GameRoomInfoEntity.Player> playerList) {
        this.roomId = roomId;
        this.playerList = playerList;
    }
}
