/*
 * Gives the live module access to the host app: the Application, top activity and activity stack,
 * login state, user and token, details of the current room, opening of pages and links, event
 * reporting, and room actions such as enter, exit, refresh, resume and resize.
 */
package com.zaltatro.fanxing.allinone.module.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public interface LiveRoomDelegate {
    void attachPlayer(Activity activity, PrimaryPlayer primaryPlayer);

    void changeType(Context context, int type);

    void clearCache();

    void closeRoom(Context context);

    boolean checkRoomDialog(Activity activity, long roomId, Dialog dialog);

    /**
     * Takes the room id as a long plus a type and two flags; openRoom further down takes only the
     * id and type.
     */
    void enterRoom(Context context, long roomId, int type, boolean flag, boolean extraFlag);

    void exitRoom(Context context);

    Application getApplication();

    Activity getTopActivity();

    /**
     * Entries are weak references, so get() on an element returns null once its activity has been
     * garbage collected; check each one before use.
     */
    List<WeakReference<Activity>> getActivityStack();

    String getAvatar();

    String getCategory();

    int getCount();

    int getLevel();

    String getNickname();

    int getPosition();

    String getRefer();

    Bitmap getRoomCover();

    ILiveRoomListEntity getRoomEntity(Intent intent);

    <T> T getExtraOrDefault(String key, T defaultValue);

    String getRoomTitle();

    int getRoomType();

    String getRoomUrl();

    String getSource();

    String getSessionId();

    String getTag();

    int getUserId();

    String getToken();

    boolean hasPermission(Context context, String permission);

    void handleEvent(Context context, int startupType, boolean convert, int request, String output);

    boolean isLogin();

    boolean isRoomOpen();

    boolean isRoomShowing(Context context);

    boolean isRoomUrl(String url);

    void openLink(Context context, String url);

    void openPage(Context context, String url, String title, boolean isUrl, boolean needAppid, boolean share);

    void openWebPage(Context context, String url, boolean includeToken, boolean includeSource, boolean includeFullscreen, boolean encode);

    void exitRoomIfStarted(Context context);

    void refreshRoom(Context context);

    void reportJson(Context context, boolean isInit, JSONObject eventJson);

    void resumeRoom(Context context);

    void openRoom(Context context, long roomId, int type);

    void setRoomSize(Context context, int width, int height);

    void setExtraObject(Object extraObject);

    int getSourceId();

    String getExtra();

    String getLabel();

    String getChannelId();

    int getRoomId();

    int getState();

    int getStatus();

    boolean isRunning();

}
