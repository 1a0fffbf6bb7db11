/*
 * Builds viewer room-list data: three factories each wrap one room item in a
 * MobileLiveRoomListEntity marked as having no next page, and the collectors turn a list of
 * CategoryAnchorInfo into PC room items. The factories differ only in which fields they fill:
 * numeric kugou and room ids with an image, PC stream, live and pk modes, or a room id given as a
 * string. collectLivingRooms delegates to collectLiveRoomItems, which filters anchors and copies
 * their fields into new items.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.builder;

import com.zaltatro.fanxing.allinone.watch.category.entity.CategoryAnchorInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.LiveRoomHelper;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveRoomBuilder {
    public static MobileLiveRoomListEntity createSingleRoomList(long kugouId, long roomId, String imgUrl, boolean mobile) {
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        ArrayList<MobileLiveRoomListItemEntity> slist = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        item.setKugouId(kugouId);
        item.setRoomId(roomId);
        item.setImgPath(imgUrl);
        slist.add(item);
        // The type is set after the item is added, which still takes effect because the list holds
        // the same object.
        if (mobile)
            item.setLiveRoomType(LiveRoomType.MOBILE);
        else
            item.setLiveRoomType(LiveRoomType.PC);
        list.setLiveRoomLists(slist);
        // Each factory returns exactly one item, so the list is marked as the last page.
        list.setHasNextPage(false);
        return list;
    }


    /**
     * The kugou id is not set here, and the type is always PC.
     */
    public static MobileLiveRoomListEntity createPcRoomList(long roomId, String imgUrl, int streamType, int liveMode, int pkMode){
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        ArrayList<MobileLiveRoomListItemEntity> slist = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        item.setRoomId(roomId);
        item.setImgPath(imgUrl);
        item.setStreamType(streamType);
        item.setLiveMode(liveMode);
        item.setPkMode(pkMode);
        item.setLiveRoomType(LiveRoomType.PC);
        slist.add(item);
        list.setLiveRoomLists(slist);
        list.setHasNextPage(false);
        return list;
    }

    public static MobileLiveRoomListEntity createRoomListFromString(String roomId, boolean mobile) {
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        ArrayList<MobileLiveRoomListItemEntity> slist = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        // Only the string room id and the type are set; numeric ids and the image stay at the
        // entity defaults.
        item.setRoomIdString(roomId);
        if (mobile)
            item.setLiveRoomType(LiveRoomType.MOBILE);
        else
            item.setLiveRoomType(LiveRoomType.PC);
        slist.add(item);
        list.setLiveRoomLists(slist);
        list.setHasNextPage(false);
        return list;
    }

    /**
     * 根据一个anchorInfo的List收集直播间
     */
    public static ArrayList<MobileLiveRoomListItemEntity> collectLivingRooms(List<CategoryAnchorInfo> anchorInfos, int roomId) {
        // Passing false makes each item's follow flag come from its anchor instead of being forced
        // on.
        return collectLiveRoomItems(anchorInfos, false, roomId);
    }

    /**
     * 根据一个anchorInfo的List收集直播间
     */
    public static ArrayList<MobileLiveRoomListItemEntity> collectLiveRoomItems(List<CategoryAnchorInfo> anchorInfos, boolean containsFollow, int roomId) {
        ArrayList<MobileLiveRoomListItemEntity> roomList = new ArrayList<MobileLiveRoomListItemEntity>();
        // A null input yields an empty list, never null.
        if (anchorInfos != null) {
            MobileLiveRoomListItemEntity roomItem;
            for (CategoryAnchorInfo info : anchorInfos) {
                // 被排除的房间不收集
                if (!LiveRoomHelper.isExcludedRoom(info.getRoomId())
                        && (info.isLivingPc() || (-1 != roomId && info.getRoomId() == roomId))) {
                    roomItem = new MobileLiveRoomListItemEntity();
                    roomItem.setRoomId(info.getRoomId());
                    roomItem.setKugouId(info.getKugouId());
                    roomItem.setImgPath(info.getImgPath());
                    roomItem.setStreamType(info.getStreamType());
                    roomItem.setLiveMode(info.getLiveMode());
                    // pkMode and isPk are merged into 0 or 1: pkMode 1 or isPk 1 gives 1, while
                    // pkMode 2 with isPk 0 gives 0.
                    roomItem.setPkMode(info.getPkMode() == 1 || info.getIsPk() == 1 ? 1 : 0);
                    roomItem.setLiveRoomType(LiveRoomType.PC);
                    // containsFollow forces every collected item to be marked as followed.
                    if (containsFollow) {
                        roomItem.setFollow(true);
                    } else {
                        roomItem.setFollow(info.isFollow());
                    }
                    roomList.add(roomItem);
                }
            }
        }
        // Items keep the order of the input list.
        return roomList;
    }
}
