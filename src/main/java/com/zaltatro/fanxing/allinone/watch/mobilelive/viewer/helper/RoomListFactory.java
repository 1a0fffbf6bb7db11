/*
 * Builds the room lists the viewer pages through. Single-room builders create a one-entry list for
 * a mobile, PC or raw-JSON room, mark it as having no next page and, except the JSON one, set the
 * current position from the room id. Converters turn slide, official, top-list and category feeds
 * into item lists. They return an empty list for null input and tag items with a source type that
 * tells feeds apart.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import com.zaltatro.fanxing.allinone.watch.category.entity.CategoryAnchorInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.HomePageLauncher;
import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.OfficialRecommendEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.SlidebarTopListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表数据工厂：集中管理各种直播间列表数据的创建逻辑
 * 
 */
public class RoomListFactory {

    /** 在直播间列表中查找指定房间的索引位置 */
    public static int findRoomIndex(List<MobileLiveRoomListItemEntity> list, long roomId) {
        // The result starts at 0, so a missing room or a null list returns 0, the same as a match
        // in the first slot. For rooms [5, 9] and roomId 7 the result is 0.
        int index = 0;
        for (int j = 0; list != null && j < list.size(); j++) {
            if (list.get(j).getRoomId() == roomId) {
                index = j;
                // With duplicate room ids the first match wins.
                break;
            }
        }
        return index;
    }

    /** 创建单个直播间列表 */
    public static MobileLiveRoomListEntity createRoomList(long kugouId, long roomId, String imgPath, String nickName) {
        // Same as the mode variant with mode set to false.
        return createRoomListWithMode(kugouId, roomId, imgPath, nickName, false);
    }

    /** 创建单个直播间列表（可指定模式） */
    public static MobileLiveRoomListEntity createRoomListWithMode(long kugouId, long roomId, String imgPath, String nickName, boolean mode) {
        MobileLiveRoomListEntity obtainViewer = new MobileLiveRoomListEntity(mode);
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity viewerItem = new MobileLiveRoomListItemEntity();
        viewerItem.setKugouId(kugouId);
        viewerItem.setRoomId(roomId);
        viewerItem.setNickName(nickName);
        viewerItem.setImgPath(imgPath);
        arrayList.add(viewerItem);
        obtainViewer.setLiveRoomLists(arrayList);
        obtainViewer.setHasNextPage(false);
        // The int cast wraps room ids above Integer.MAX_VALUE; for example, 2147483648 becomes
        // -2147483648.
        obtainViewer.setCurrentPositionRoom((int) roomId);
        return obtainViewer;
    }

    /** 创建 PC 直播间列表 */
    public static MobileLiveRoomListEntity createPcRoomList(long roomId, String imgPath, int streamType, int liveMode, int isPkMode, String nickName) {
        // Unlike the mobile builder, this one sets no kugouId and passes no mode to the list.
        MobileLiveRoomListEntity obtainViewer = new MobileLiveRoomListEntity();
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity viewerItem = new MobileLiveRoomListItemEntity();
        viewerItem.setRoomId(roomId);
        viewerItem.setNickName(nickName);
        viewerItem.setImgPath(imgPath);
        viewerItem.setStreamType(streamType);
        viewerItem.setLiveMode(liveMode);
        viewerItem.setPkState(isPkMode);
        // Marks the single item as a PC room, along with stream type, live mode and PK state.
        viewerItem.setLiveRoomType(LiveRoomType.PC);
        arrayList.add(viewerItem);
        obtainViewer.setLiveRoomLists(arrayList);
        obtainViewer.setHasNextPage(false);
        obtainViewer.setCurrentPositionRoom((int) roomId);
        return obtainViewer;
    }

    /** 创建指定类型（mobile/PC）的直播间列表 */
    public static MobileLiveRoomListEntity createTypedRoomList(String jsonStr, boolean isMobile) {
        // Only the raw JSON and the room type are set: no room id, name or current position.
        MobileLiveRoomListEntity obtainViewer = new MobileLiveRoomListEntity();
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity viewerItem = new MobileLiveRoomListItemEntity();
        viewerItem.setRoomJson(jsonStr);
        if (isMobile) {
            viewerItem.setLiveRoomType(LiveRoomType.MOBILE);
        } else {
            viewerItem.setLiveRoomType(LiveRoomType.PC);
        }
        arrayList.add(viewerItem);
        obtainViewer.setLiveRoomLists(arrayList);
        obtainViewer.setHasNextPage(false);
        return obtainViewer;
    }

    /** 从幻灯片推荐数据创建直播间列表 */
    public static ArrayList<MobileLiveRoomListItemEntity> slideRoomsToItems(List<SlideRoomListEntity> slideRooms, boolean hasAutoPlay) {
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        if (slideRooms == null) return arrayList;
        for (SlideRoomListEntity cache : slideRooms) {
            MobileLiveRoomListItemEntity obtainViewer = new MobileLiveRoomListItemEntity();
            obtainViewer.setRoomId(cache.getRoomId());
            obtainViewer.setKugouId(cache.getKugouId());
            obtainViewer.setBusiness(cache.getBusiness());
            obtainViewer.setImgPath(cache.getImgPath());
            obtainViewer.setMusicType(cache.getMusicType());
            obtainViewer.setPlayUuid(cache.getPlayuuid());
            obtainViewer.setPlayedTime(cache.getPlayedTime());
            // With auto play, the item gets the entry's interval and source type 2. Without it,
            // source type is 0 and the interval is left unset.
            if (hasAutoPlay) {
                obtainViewer.setInterval(cache.getInterval());
                obtainViewer.setSourceType(2);
            } else {
                obtainViewer.setSourceType(0);
            }
            // tag, nickName and business are read as fields, the rest through getters.
            obtainViewer.setTag(cache.tag);
            obtainViewer.setNickName(cache.nickName);
            obtainViewer.setRecomJson(cache.getRecomJson());
            // Special business is true only when business equals 26.
            obtainViewer.setSpecialBusiness(cache.business == 26);
            arrayList.add(obtainViewer);
        }
        return arrayList;
    }

    /** 从官方推荐数据创建直播间列表 */
    public static ArrayList<MobileLiveRoomListItemEntity> officialRecommendToItems(List<OfficialRecommendEntity> officialRecommends, int position) {
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        if (officialRecommends == null) return arrayList;
        for (OfficialRecommendEntity entry : officialRecommends) {
            MobileLiveRoomListItemEntity obtainAutoViewer = new MobileLiveRoomListItemEntity();
            // The int room id widens to long without loss.
            obtainAutoViewer.setRoomId((long) entry.roomId);
            obtainAutoViewer.setNickName(entry.nickName);
            obtainAutoViewer.setKugouId(entry.kugouId);
            obtainAutoViewer.setImgPath(entry.imgPath);
            // Every item in one call shares the same recommend position and gets source type 3.
            obtainAutoViewer.setRecommendPosition(position);
            obtainAutoViewer.setSourceType(3);
            arrayList.add(obtainAutoViewer);
        }
        return arrayList;
    }

    /** 从置顶推荐数据创建直播间列表 */
    public static ArrayList<MobileLiveRoomListItemEntity> slidebarTopToItems(List<SlidebarTopListEntity.SlidebarTopEntity> entries, int position, int currentRoomId) {
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        if (entries == null) return arrayList;
        for (SlidebarTopListEntity.SlidebarTopEntity entry : entries) {
            MobileLiveRoomListItemEntity obtainAutoViewer = new MobileLiveRoomListItemEntity();
            obtainAutoViewer.setRoomId((long) entry.roomId);
            obtainAutoViewer.setNickName(entry.nickName);
            obtainAutoViewer.setKugouId(entry.kugouId);
            obtainAutoViewer.setImgPath(entry.imgPath);
            obtainAutoViewer.setTopListPosition(position);
            // The entry for the current room keeps the item's default source type; every other
            // entry gets 4. For currentRoomId 1001, an entry with roomId 1001 stays unset and 1002
            // gets 4.
            if (entry.roomId != currentRoomId) obtainAutoViewer.setSourceType(4);
            arrayList.add(obtainAutoViewer);
        }
        return arrayList;
    }

    /** 从分类主播数据创建直播间列表 */
    public static ArrayList<MobileLiveRoomListItemEntity> categoryAnchorsToItems(List<CategoryAnchorInfo> anchors, boolean followListOnly, int currentRoomId) {
        ArrayList<MobileLiveRoomListItemEntity> arrayList = new ArrayList<MobileLiveRoomListItemEntity>();
        if (anchors == null) return arrayList;
        for (CategoryAnchorInfo info : anchors) {
            // Special room ids are always skipped. An anchor not live on PC is skipped too, unless
            // currentRoomId is set (not -1) and equals its room. With currentRoomId -1, every
            // non-live anchor is dropped. With 1001, a non-live anchor in room 1001 is kept.
            if (HomePageLauncher.isSpecialRoomId(info.getRoomId()) || (!info.isLivingPc() && (-1 == currentRoomId || info.getRoomId() != currentRoomId))) {
                continue;
            }
            MobileLiveRoomListItemEntity entity = new MobileLiveRoomListItemEntity();
            entity.setRoomId((long) info.getRoomId());
            entity.setNickName(info.getNickName());
            entity.setKugouId(info.getKugouId());
            entity.setImgPath(info.getImgPath());
            entity.setStreamType(info.getStreamType());
            entity.setLiveMode(info.getLiveMode());
            // PK state is 1 if either the pkMode or the isPk flag equals 1.
            entity.setPkState((info.getPkMode() == 1 || info.getIsPk() == 1) ? 1 : 0); // 是否存在PK，1存在PK，0不存在PK
            entity.setLiveRoomType(LiveRoomType.PC);
            entity.setRoomCast(info.roomCast);
            entity.setLiveCast(info.liveCast);
            // followListOnly marks every kept item as followed, whatever the anchor's own flag
            // says.
            if (followListOnly) {
                entity.setFollow(true);
            } else {
                entity.setFollow(info.isFollow());
            }
            arrayList.add(entity);
        }

        return arrayList;
    }
}
