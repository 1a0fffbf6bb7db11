/*
 * Fetches live-room streams and room info, and reacts when a PC room's stream means the viewer
 * must leave the horizontal layout. The stream calls map the room type to a numeric stream type
 * and hand it to StreamLoader. checkAndSwitch reads the shared LiveRoomState and requests the
 * stream, then either reports through OnStreamCheckedCallback or calls showTipAndStop.
 * showTipAndStop shows a toast and drops the cached stream entry for the given key, and one second
 * later posts a ChangeStreamEvent for that key on the default EventBus.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.media.mobilelive.event.ChangeStreamEvent;
import com.zaltatro.fanxing.media.mobilelive.state.LiveRoomState;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.pro.mobilelive.MobileRoomInfoProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RoomInfoProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;

import de.greenrobot.event.EventBus;

/**
 * 手机直播流操作工具类（无状态）
 */
public final class MobileLiveStreamUtils {

    /**
     * 根据直播场景获取拉流信息（callback 版本）
     *
     * @param context  上下文
     * @param roomType 直播场景类型
     * @param roomId   直播间 ID
     * @param callback 拉流结果回调
     */
    public static void startStream(Context context,
                                   LiveRoomType roomType, long roomId,
                                   StreamLoader.StreamCallback callback) {
        // MOBILE maps to stream type 2 and every other room type, PC included, maps to 1; an
        // example is PC giving 1.
        int type = (roomType == LiveRoomType.MOBILE) ? 2 : 1;
        StreamLoader.loadStream(context, false, type, roomId, callback);
    }

    /**
     * 拉流方法：type 固定为 1
     *
     * @param context  上下文
     * @param roomId   直播间 ID
     * @param callback 拉流结果回调
     */
    public static void startStreamForRoom(Context context, long roomId,
                                          StreamLoader.StreamCallback callback) {
        StreamLoader.loadStream(context, false, 1, roomId, callback);
    }

    /**
     * Tells the viewer the room is switching to its PK (horizontal) stream and relaunches on it.
     */
    public static void switchToPkStream(Activity activity, long roomId, String msg) {
        // The room id, narrowed to int, serves as the key both for the cache removal and for the
        // posted event.
        showTipAndStop(activity, (int) roomId, msg);
    }

    /**
     * 显示横屏提示
     */
    public static void showLandscapeTip(Activity activity, int type) {
        showTipAndStop(activity, type, "主播已切到横屏模式");
    }

    /** 显示提示 + 更新流缓存 + 发 EventBus 事件（1s 延迟） */
    public static void showTipAndStop(Activity activity, int type, String msg) {
        // Returns before the toast, the cache removal and the event when the activity is null or
        // finishing.
        if (activity == null || activity.isFinishing()) return;
        FxToast.showFor(activity, msg, Gravity.CENTER);
        StreamInfoCache.getInstance().remove(type);
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one; the event goes out 1000 ms after the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChangeStreamEvent(type, true, true));
            }
        }, 1000L);
    }

    /**
     * 拉取进房信息（根据 LiveRoomType 分发到不同 service）
     *
     * @param context  上下文
     * @param roomType 直播场景类型
     * @param roomId   直播间 ID
     * @param callback 结果回调
     */
    public static void fetchEnterRoomInfo(Context context,
                                          LiveRoomType roomType, long roomId,
                                          ProtocolCallback<EnterRoomInfo> callback) {
        // Mobile rooms go through MobileRoomInfoProtocol and all other types through
        // RoomInfoProtocol; both receive the id narrowed to int.
        if (roomType == LiveRoomType.MOBILE) {
            new MobileRoomInfoProtocol(context).request((int) roomId, callback);
        } else {
            new RoomInfoProtocol(context).queryRoomInfo((int) roomId, callback);
        }
    }

    /**
     * 统一检查入口：仅在 PC 直播间且满足条件时检查拉流状态
     */
    public static void checkAndSwitch(Activity activity,
                                      OnStreamCheckedCallback callback) {
        // When the layout is not horizontal or the room is not PC, nothing is requested and
        // onChecked is never invoked, so callers must not depend on it arriving.
        if (LiveRoomState.INSTANCE.isHorizontalLayout() && LiveRoomState.INSTANCE.getRoomType() == LiveRoomType.PC) {
            switchStreamWithCallback(activity, LiveRoomState.INSTANCE.getRoomType(),
                    (int) LiveRoomState.INSTANCE.getRoomId(), callback);
        }
    }

    /**
     * 请求拉流信息：无数据、状态为 0 或失败时回调，否则显示横屏提示
     */
    private static void switchStreamWithCallback(Activity activity,
                                                 LiveRoomType roomType, int roomId,
                                                 OnStreamCheckedCallback callback) {
        startStream(activity, roomType, roomId,
                new StreamLoader.StreamCallback() {
                    @Override
                    public void onSuccess2(LiveStreamInfo streamInfo, boolean isDown) {
                        if (streamInfo == null) {
                            callback.onChecked();
                            return;
                        }
                        // Status 0 reports back through onChecked; any other status, such as 1,
                        // shows the landscape tip with the room id as the cache key and never
                        // calls onChecked.
                        if (streamInfo.getStatus() == 0) {
                            callback.onChecked();
                        } else {
                            showLandscapeTip(activity, roomId);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg, ProtocolError errorCode) {
                        // Errors and missing network are handled like status 0: the caller is
                        // notified and no tip is shown.
                        callback.onChecked();
                    }

                    @Override
                    public void onNoNetwork() {
                        callback.onChecked();
                    }
                });
    }

    /**
     * 拉流检查结果回调
     */
    public interface OnStreamCheckedCallback {
        void onChecked();
    }
}
