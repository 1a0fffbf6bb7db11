/*
 * Declares what the enter steps use on the room screen: queries such as getIntent, isReleased and
 * isForceRefresh, and one callback per outcome of finding a random room, loading relevance and
 * room info, and preparing the stream. It adds these to ProcessHost's context and finishing check.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter2;

import android.content.Intent;

import com.zaltatro.fanxing.allinone.watch.liveroominone.enterchain.ProcessHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

/**
 * What the room-enter steps read from and report to the room screen.
 */
public interface RoomEnterHost extends ProcessHost {

    Intent getIntent();

    boolean isReleased();

    boolean isChannelRoom();

    boolean isForceRefresh();

    void initRoom();

    /**
     * roomId is an int here, while setStarRoomId and onStreamReady take long room ids.
     */
    void onRandomRoomFound(int roomId, long kugouId);

    void onRandomRoomEmpty();

    /**
     * code is a boxed Integer and may be null, so unboxing it without a check can throw.
     */
    void onEnterFailed(Integer code, String msg);

    void onRelevanceLoaded(MobileLiveRoomListItemEntity item, MobileLiveRoomListItemEntity channelItem);

    void setStarRoomId(long starRoomId);

    void refreshView();

    void switchToChannelRoom(long channelRoomId);

    void onRoomStatusReady(int roomId, int layout, int status);

    void onRoomInfoLoaded(LiveRoomInOneEnterRoomInfo info);

    void onRoomInfoMissing();

    void onRoomInfoFailed();

    void onEnterError(Integer code, String msg);

    void setRoomInfo(LiveRoomInOneEnterRoomInfo info);

    void refreshRoom();

    void resumeRoom();

    void showLoading();

    void onStreamReady(long roomId, int status, int layout);

    void onStreamFailed(boolean retry, Integer code, String msg);
}
