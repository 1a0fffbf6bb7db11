package com.zaltatro.fanxing.allinone.core.callback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.util.Pair;

import com.zaltatro.fanxing.allinone.base.fastream.agent.callback.RoomCallback;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 直播间核心服务统一接口。
 */
public interface LiveRoomService {

    boolean isRoomEntering();

    String getRoomTitle();

    boolean isRoomActive();

    /**
     * Room ids are Strings here and in checkRoom, unlike the numeric ids of joinRoom and
     * openRoomById.
     */
    boolean isRoomPlaying(String roomId);

    Application getApplication();

    /**
     * joinRoom takes a long room id while leaveRoom takes an int; ids above Integer.MAX_VALUE
     * cannot be passed to leaveRoom.
     */
    void joinRoom(Context context, long roomId, int source);

    int getCount();

    void leaveRoom(Context context, int roomId);

    boolean checkRoom(Context context, String roomId);

    int getState();

    void resetState(Context context);

    void updateState(Context context, String state);

    int getEnterCount();

    void closeRoom(Context context);

    int getMode();

    void refreshRoom(Context context);

    void setRoomFlag(Context context, int flag);

    String getRoomName();

    String getRoomUrl();

    String getRoomPath();

    int getRetryCount();

    int getPriority();

    boolean isPriorityRoom(Context context);

    String getRoomKey();

    void saveRoom(Context context);

    int getPlayMode();

    void resetMode(Context context);

    String getRoomSource();

    String getRoomExtra();

    String getRoomNote();

    int getIndex();

    String getRoomDesc();

    int getOffset();

    String getRoomLabel();

    Activity getActivity();

    /**
     * Returns weak references, so callers must null-check each get() because activities may
     * already be collected.
     */
    List<WeakReference<Activity>> getActivities();

    String getRoomHost();

    String getRoomAddress();

    boolean isRoomReady();

    void clearRoomCache();

    Bitmap getRoomCover();

    String getRoomId();

    void finishRoom();

    String[] getTags();

    int getRoomType();

    int getSourceType();

    int getRoomStatus();

    /**
     * Takes a delay in milliseconds together with an existing Message.
     */
    Message buildMessage(long delayMs, Message message);

    ILiveRoomListEntity parseRoomEntity(Intent intent);

    <T> T getExtra(String key, T defaultValue);

    void enterRoom(Activity caller, RoomCallback callback);

    void openRoom(Context context, int roomType, int type);

    void openRoomWithTab(Context context, int type, boolean showDetail,
                          int tabIndex, String tabId);

    void openRoomById(Context context, long roomId, int type, boolean isPrivate,
                      boolean fromPush);

    void openRoomByUrl(Context context, String roomUrl, String title,
                       boolean autoPlay, String liveType, String path);

    void openRoomByName(Context context, String name, String address,
                        boolean isFollow, boolean isPrivate, boolean fromPush);

    void openRoomByType(Context context, String type, boolean publicRoom,
                        boolean fromPage, boolean showDetail, boolean isPrivate);

    void openRoomWithOptions(Context context, String liveType, boolean autoPlay,
                              boolean fromHistory, boolean isFollow, boolean isPrivate,
                              boolean withGift, boolean isEmail, boolean fromPush);

    /**
     * The rooms, params and flags lists are passed side by side; pos indexes into them.
     */
    void openRoomList(Context context, List<String> rooms,
                      List<android.support.v4.util.Pair<Integer, Integer>> params,
                      List<android.support.v4.util.Pair<Integer, Integer>> flags,
                      int type, int pos, boolean showUI, boolean trial);

    void openRoomWithJson(Context context, boolean focus, JSONObject jsonObject);

    void bindTarget(Object target);

    boolean showRoomDialog(Activity activity, long roomId, Dialog dialog);
}
