/*
 * Static helpers that turn server entities into MobileLiveRoomListItemEntity lists, or wrap a
 * single room in a MobileLiveRoomListEntity whose next-page flag is false. Converters return an
 * empty list for null input and keep input order, one item per element.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list;

import com.zaltatro.fanxing.allinone.watch.promote.entity.SlideRoomListEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entity.OfficialRecommendEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.SlidebarTopListEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoomListUtils {

    /**
     * Returns the first index with a matching room id. A null list or no match also gives 0, which
     * a caller cannot tell apart from a match at index 0.
     */
    public static int indexOfRoom(List<MobileLiveRoomListItemEntity> items, long roomId) {
        for (int i = 0; items != null && i < items.size(); i++) {
            MobileLiveRoomListItemEntity item = items.get(i);
            if (item.getRoomId() == roomId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same as buildRoomListWithMode with landscape mode off.
     */
    public static MobileLiveRoomListEntity buildRoomList(long kugouId, long roomId, String imgPath, String nickName) {
        return buildRoomListWithMode(kugouId, roomId, imgPath, nickName, false);
    }

    /**
     * Builds a one-item list from the kugouId, roomId, nickname and image path, with the landscape
     * flag passed to the entity's constructor.
     */
    public static MobileLiveRoomListEntity buildRoomListWithMode(long kugouId, long roomId, String imgPath,
            String nickName, boolean landscapeMode) {
        MobileLiveRoomListEntity entity = new MobileLiveRoomListEntity(landscapeMode);
        List<MobileLiveRoomListItemEntity> items = new ArrayList<MobileLiveRoomListItemEntity>();

        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        item.setKugouId(kugouId);
        item.setRoomId(roomId);
        item.setNickName(nickName);
        item.setImgPath(imgPath);
        items.add(item);
        entity.setLiveRoomLists(items);
        entity.setHasNextPage(false);
        return entity;
    }

    /**
     * Builds a one-item list tagged as a PC room and copies androidE, androidW and androidH as
     * given, with no kugouId set.
     */
    public static MobileLiveRoomListEntity buildPcRoomList(long roomId, String imgPath, int androidE,
            int androidW, int androidH, String nickName) {
        MobileLiveRoomListEntity entity = new MobileLiveRoomListEntity();
        List<MobileLiveRoomListItemEntity> items = new ArrayList<MobileLiveRoomListItemEntity>();

        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        item.setRoomId(roomId);
        item.setNickName(nickName);
        item.setImgPath(imgPath);
        item.setAndroidE(androidE);
        item.setAndroidW(androidW);
        item.setAndroidH(androidH);
        item.setLiveRoomType(LiveRoomType.PC);
        items.add(item);
        entity.setLiveRoomLists(items);
        entity.setHasNextPage(false);
        return entity;
    }

    /**
     * Only the string room id is set, and isMobile chooses between MOBILE and PC.
     */
    public static MobileLiveRoomListEntity buildRoomListForRoomId(String roomId, boolean isMobile) {
        MobileLiveRoomListEntity entity = new MobileLiveRoomListEntity();
        List<MobileLiveRoomListItemEntity> items = new ArrayList<MobileLiveRoomListItemEntity>();
        MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
        item.setRoomIdString(roomId);
        if (isMobile) {
            item.setLiveRoomType(LiveRoomType.MOBILE);
        } else {
            item.setLiveRoomType(LiveRoomType.PC);
        }
        items.add(item);
        entity.setLiveRoomLists(items);
        entity.setHasNextPage(false);
        return entity;
    }

    /**
     * Copies ids, image, play fields, tag and nickname from each slide entity.
     */
    public static ArrayList<MobileLiveRoomListItemEntity> slideToItems(List<SlideRoomListEntity> list, boolean appendInterval) {
        ArrayList<MobileLiveRoomListItemEntity> ret = new ArrayList<>();
        if (list == null)
            return ret;
        Iterator<SlideRoomListEntity> itor = list.iterator();
        while (itor.hasNext()) {
            SlideRoomListEntity e = itor.next();
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            item.setRoomId(e.getRoomId());
            item.setKugouId(e.getKugouId());
            item.setBusiness(e.getBusiness());
            item.setImgPath(e.getImgPath());
            item.setMusicType(e.getMusicType());
            item.setPlayUuid(e.getPlayuuid());
            item.setPlayedTime(e.getPlayedTime());
            // With appendInterval, the interval is copied and itemFrom is 2, and otherwise
            // itemFrom is 0 with no interval.
            if (appendInterval) {
                item.setInterval(e.getInterval());
                item.setItemFrom(2);
            } else {
                item.setItemFrom(0);
            }
            item.setTag(e.tag);
            item.setNickName(e.nickName);
            // Reads the public business field directly, and the flag is true only when it equals
            // 26.
            item.setMobileBusiness(e.business == 26);
            ret.add(item);
        }
        return ret;
    }

    /**
     * Each item gets itemFrom 3 and the caller's from value as recommendFrom.
     */
    public static ArrayList<MobileLiveRoomListItemEntity> officialToItems(List<OfficialRecommendEntity> list, int from) {
        ArrayList<MobileLiveRoomListItemEntity> ret = new ArrayList<>();
        if (list == null)
            return ret;
        Iterator<OfficialRecommendEntity> itor = list.iterator();
        while (itor.hasNext()) {
            OfficialRecommendEntity e = itor.next();
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            // The int room id is widened to long.
            item.setRoomId((long) e.roomId);
            item.setNickName(e.nickName);
            item.setKugouId(e.kugouId);
            item.setImgPath(e.imgPath);
            item.setRecommendFrom(from);
            item.setItemFrom(3);
            ret.add(item);
        }
        return ret;
    }

    /**
     * Every element is kept, including the one to exclude.
     */
    public static ArrayList<MobileLiveRoomListItemEntity> slidebarToItems(List<SlidebarTopListEntity.SlidebarTopEntity> list,
            int from, int excludeRoomId) {
        ArrayList<MobileLiveRoomListItemEntity> ret = new ArrayList<MobileLiveRoomListItemEntity>();
        if (list == null)
            return ret;
        Iterator<SlidebarTopListEntity.SlidebarTopEntity> itor = list.iterator();
        while (itor.hasNext()) {
            SlidebarTopListEntity.SlidebarTopEntity e = itor.next();
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            item.setRoomId((long) e.roomId);
            item.setNickName(e.nickName);
            item.setKugouId(e.kugouId);
            item.setImgPath(e.imgPath);
            item.setSlidebarFrom(from);
            // The excluded room keeps the item's default itemFrom, and the others get 4. With
            // excludeRoomId 5 and rooms 5 and 7, both are returned and only 7 is marked 4.
            boolean isx = e.roomId == excludeRoomId;
            if (!isx) {
                item.setItemFrom(4);
            }
            ret.add(item);
        }
        return ret;
    }
}
