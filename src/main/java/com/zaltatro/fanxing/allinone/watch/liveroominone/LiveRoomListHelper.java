/*
 * Builds the swipe list of a room page from hall items that may be Room or RoomInfo objects,
 * copying each one's ids, name and cover into a MobileLiveRoomListItemEntity. convertRoomList does
 * the work, and toLiveRoomList and getLiveRoomListEntity only delegate to convertRoomList and
 * createEntity. updateCurrentRoom runs on a built list to patch the tapped room's kugou id
 * afterwards.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.pro.imp.classify.Room;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a live-hall list into the list a room page swipes through: the live rooms (and the one
 * tapped), each with its star, cover and room type.
 */
public class LiveRoomListHelper {

    public static ILiveRoomListEntity createEntity() {
        return new MobileLiveRoomListEntity();
    }

    public static ILiveRoomListEntity getLiveRoomListEntity() {
        return createEntity();
    }

    /** The rooms of a list of Room or RoomInfo; offline rooms are left out, except the tapped one. */
    public static ArrayList<MobileLiveRoomListItemEntity> convertRoomList(List<?> rooms, long currentRoomId) {
        ArrayList<MobileLiveRoomListItemEntity> list = new ArrayList<>();
        if (rooms == null) {
            return list;
        }
        for (Object o : rooms) {
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            int status;
            if (o instanceof Room) {
                Room room = (Room) o;
                item.setRoomId(room.getRoomId());
                item.setKugouId(room.kugouId);
                item.setUserId(room.getUserid());
                item.setNickName(room.getNickName());
                item.setImgPath(room.getImgPath());
                status = room.getStatus();
            } else if (o instanceof RoomInfo) {
                RoomInfo info = (RoomInfo) o;
                item.setRoomId(info.getRoomId());
                item.setKugouId(info.kugouId);
                item.setUserId(info.getUserId());
                item.setNickName(info.getNickName());
                item.setImgPath(info.getImgPath());
                // A RoomInfo marked as mobile live counts as status 2, whatever its own status
                // says.
                status = info.isMobileLive == 1 ? 2 : info.getStatus();
            } else {
                // Items of any other type are skipped and add nothing.
                continue;
            }
            // Status 2 means a mobile room; every other status, offline 0 included, is typed PC.
            item.setLiveRoomType(status == 2 ? LiveRoomType.MOBILE : LiveRoomType.PC);
            // A positive id is required, then the room stays if its status is nonzero or it is the
            // tapped room: id 88 with status 0 stays only when currentRoomId is 88, and id 0 never
            // stays.
            if (item.getRoomId() > 0 && (status != 0 || item.getRoomId() == currentRoomId)) {
                list.add(item);
            }
        }
        return list;
    }

    public static ArrayList<MobileLiveRoomListItemEntity> toLiveRoomList(List<?> rooms, long currentRoomId) {
        return convertRoomList(rooms, currentRoomId);
    }

    /** Gives the tapped room its star's kugou id. */
    public static void updateCurrentRoom(List<MobileLiveRoomListItemEntity> list, long roomId, long kugouId) {
        for (MobileLiveRoomListItemEntity item : list) {
            // Every entry with the id is updated, and a kugouId of 0 or less leaves the list
            // unchanged.
            if (item.getRoomId() == roomId && kugouId > 0) {
                item.setKugouId(kugouId);
            }
        }
    }
}
