/*
 * Maps room lists from two source types into MobileLiveRoomListItemEntity lists, filtering each
 * input and setting a live type, and finds a room's position in such a list; it also creates a
 * room-list container by reflection. Both converters return an empty list for null input, skip
 * null elements and keep input order.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.pro.imp.classify.Room;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomListConverter {
    /**
     * Returns null when the class cannot be loaded or instantiated, with the exception logged, or
     * when the instance does not implement ILiveRoomListEntity.
     */
    public static ILiveRoomListEntity createRoomListEntity() {
        try {
            // Instantiated reflectively by class name
            Object entity = Class.forName("com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity").newInstance();
            if (entity instanceof ILiveRoomListEntity) {
                return (ILiveRoomListEntity) entity;
            }
        } catch (Exception e) {
            AppLog.printException(e);
        }
        return null;
    }

    public static ArrayList<MobileLiveRoomListItemEntity> convertRooms(List<Room> rooms, long roomId) {
        return convertRoomsWithFlag(rooms, roomId, false);
    }

    public static ArrayList<MobileLiveRoomListItemEntity> convertRoomsWithFlag(List<Room> rooms, long roomId, boolean flag) {
        ArrayList<MobileLiveRoomListItemEntity> cacheList = new ArrayList();
        if (rooms == null) {
            return cacheList;
        }
        for (Room room : rooms) {
            if (room != null) {
                // Rooms with a status, or the given room when it is not a mobile live
                if (room.getStatus() != 0 || (!room.isLivingMobile() && room.getRoomId() == roomId)) {
                    MobileLiveRoomListItemEntity entity = new MobileLiveRoomListItemEntity();
                    entity.setRoomId((long) room.getRoomId());
                    entity.setKugouId(room.kugouId);
                    entity.setNickName(room.getNickName());
                    entity.setImgPath(room.getImgPath());
                    entity.setChannelRoom(room.isChannelRoom());
                    // The flag is only ever set to true here; passing false leaves the entity's
                    // default.
                    if (flag) {
                        entity.setFlag(true);
                    }
                    // Mobile is checked first, so a room flagged both ways becomes MOBILE; a room
                    // flagged neither way keeps its default live type.
                    if (room.isLivingMobile()) {
                        entity.setLiveType(LiveRoomType.MOBILE.getType());
                    } else if (room.isLivingPc()) {
                        entity.setLiveType(LiveRoomType.PC.getType());
                    }
                    cacheList.add(entity);
                }
            }
        }
        return cacheList;
    }

    public static ArrayList<MobileLiveRoomListItemEntity> convertRoomInfos(List<RoomInfo> rooms, long roomId) {
        ArrayList<MobileLiveRoomListItemEntity> cacheList = new ArrayList();
        if (rooms == null) {
            return cacheList;
        }
        for (RoomInfo room : rooms) {
            if (room != null) {
                // No status check here: a RoomInfo is kept if it is live on PC or has the given
                // id, and nickname and channel flag are not copied.
                if (room.isLivingPc() || room.getRoomId() == roomId) {
                    MobileLiveRoomListItemEntity entity = new MobileLiveRoomListItemEntity();
                    entity.setRoomId((long) room.getRoomId());
                    entity.setKugouId(room.getKugouId());
                    // PC is checked first here, the reverse of convertRoomsWithFlag.
                    if (room.isLivingPc()) {
                        entity.setLiveType(LiveRoomType.PC.getType());
                    } else if (room.isLivingMobile()) {
                        entity.setLiveType(LiveRoomType.MOBILE.getType());
                    }
                    // The photo path wins when it is non-empty; otherwise imgPath is used.
                    if (TextUtils.isEmpty(room.getPhotoPath())) {
                        entity.setImgPath(room.getImgPath());
                    } else {
                        entity.setImgPath(room.getPhotoPath());
                    }
                    cacheList.add(entity);
                }
            }
        }
        return cacheList;
    }

    /**
     * Returns the first index whose kugouId and roomId both match, or 0 when none match or the
     * list is null, which looks the same as a match at index 0. For [(room 1, kugou 10), (room 2,
     * kugou 20)], the pair (2, 20) gives 1 and (3, 30) gives 0.
     */
    public static int findRoomIndex(List<MobileLiveRoomListItemEntity> list, long roomId, long kugouId) {
        int index = 0;
        int i = 0;
        while (list != null && i < list.size()) {
            MobileLiveRoomListItemEntity entity = list.get(i);
            if (entity.getKugouId() == kugouId && entity.getRoomId() == roomId) {
                index = i;
                break;
            }
            i++;
        }
        return index;
    }
}
