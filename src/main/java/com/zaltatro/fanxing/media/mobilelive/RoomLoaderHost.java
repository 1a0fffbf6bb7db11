/*
 * Defines what a loader needs from its owner. This covers the shared room list and position that
 * loaders edit in place, and change and failure callbacks tagged with the loader's source type. It
 * also covers next-page caches for preloads, the current room, and the request parameters sent to
 * the server.
 */
package com.zaltatro.fanxing.media.mobilelive;

import com.zaltatro.fanxing.entity.DataRequest;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

import java.util.List;

public interface RoomLoaderHost {
    void onDataChange(int type, boolean isAnimated);

    void onDataRequestFail(int type, DataRequest request);
    void addListToNextPageCache(List<MobileLiveRoomListItemEntity> result);
    void onlyAddListToNextPageCache(List<MobileLiveRoomListItemEntity> result);

    MobileLiveRoomListItemEntity getCurrent();

    List<MobileLiveRoomListItemEntity> getCurrentList();

    int getCurrentPosition();

    int getEnterRoomListSize();

    int getRecommendType();

    String getEnterRoomSource();

    String getCid();

    String getSongName();

    String getSongHash();

    String getSingerName();

    List<MobileLiveRoomListItemEntity> insertRecommendData(List<MobileLiveRoomListItemEntity> items);
}
