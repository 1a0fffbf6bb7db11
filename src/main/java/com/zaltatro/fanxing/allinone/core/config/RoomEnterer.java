/*
 * Declares the ways to open a live room. Some take a numeric id, some a Source, some a
 * LiveRoomType, and some take Intent extras or an entity that is already loaded. A second group
 * answers whether an Activity may enter, whether a room is active or open, and signals leaving.
 */
package com.zaltatro.fanxing.allinone.core.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

/**
 * 直播间进入接口
 */
public interface RoomEnterer {

    // ── 通用直播间入口 ──

    void enterRoomWithHandler(Context context, Handler callback, Source source,
                              int roomId, ILiveRoomListEntity entity);

    /**
     * Passes the entity along with the id, so the caller can hand over room data it already holds.
     */
    void enterRoomById(Context context, long roomId, ILiveRoomListEntity entity);

    void enterRoomBySource(Context context, Intent intent, Source source);

    void enterRoomWithSource(Context context, Source source, long roomId, LiveRoomType roomType,
                             Intent extraIntent, boolean forceRefresh, ILiveRoomListEntity entity);

    void enterRoomByType(Context context, LiveRoomType roomType);

    /**
     * Apart from the Intent and room type, the caller supplies three long values.
     */
    void enterRoomWithIntent(Context context, Intent intent, LiveRoomType roomType,
                             long sourceId, long authToken, long userId);

    // ── 直播间查询 & 内部状态 ──

    boolean canEnter(Activity activity);

    void onExit();

    boolean isInRoom();

    /**
     * The tagged form of canEnter; both take the Activity that wants to enter.
     */
    boolean canEnterWithTag(Activity activity, String tag);

    boolean isRoomActive();

    /**
     * Takes the same seven parameters, in the same order, as enterRoomWithSource.
     */
    void startRoom(Context context, Source source, long roomId, LiveRoomType roomType,
                   Intent extraIntent, boolean forceRefresh, ILiveRoomListEntity entity);
}
