/*
 * Opens, replaces and finishes live room screens and tells whether an activity is a room activity.
 * The overloads differ in what the caller already has: a room id with a list entity, a room type,
 * an Intent, or a Source; openRoomFull and replaceRoom take the full set of source, id, type,
 * Intent, sharing flag and entity.
 */
package com.zaltatro.fanxing.allinone.module.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

public interface LiveRoomLauncher {
    void openRoom(Context context, long roomId, ILiveRoomListEntity entity);

    void openRoomType(Context context, LiveRoomType type);

    void openRoomWithIntent(Context context, Intent intent, LiveRoomType liveRoomType, long first, long second, long third);

    void openRoomFromSource(Context context, Intent intent, Source source);

    void openRoomForResult(Context context, Handler handler, Source source, int requestCode, ILiveRoomListEntity entity);

    void openRoomFull(Context context, Source source, long roomId, LiveRoomType type, Intent intent, boolean isSharing, ILiveRoomListEntity entity);

    void replaceRoom(Context context, Source source, long roomId, LiveRoomType type, Intent intent, boolean isSharing, ILiveRoomListEntity entity);

    boolean isRoomActivity(Activity activity);

    boolean isRoomActivityOf(Activity activity, String packageName);

    void finishRoom();
}
