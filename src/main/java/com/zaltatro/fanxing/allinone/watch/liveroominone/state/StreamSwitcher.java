/*
 * Static helpers that request stream addresses and room info and switch a live room's stream
 * orientation. Each request builds a new StreamRequestClient or StreamAddrProtocol, so no
 * connection state is shared between calls. In each switching flow, a stream is requested, the
 * callback discards it if LiveRoomState has moved to another room, and a usable stream is stored
 * in StreamServiceManager. Its orientation is then switched, the official channel mode is updated
 * when official mode is on, and a ChangeStreamEvent is posted. A stale or unsuitable result can
 * end without any listener call.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.common.protocol.mobile.MobileRoomInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.PcRoomInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamRequestClient;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamServiceManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ChangeStreamEvent;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

/**
 * 直播流切换器 - 职责：请求直播流地址、切换横竖屏
 * <p>
 * 使用方式：
 * <ul>
 *   <li>{@link #requestHorizontalStream} — 请求横屏流地址</li>
 *   <li>{@link #requestStream} — 按指定模式请求流地址</li>
 *   <li>{@link #requestRoomInfo} — 根据房间类型请求房间信息</li>
 *   <li>{@link #switchStreamIfPc} — 如果是PC房间则切换为横屏流</li>
 *   <li>{@link #switchStreamOrientation} — 切换指定房间的流方向</li>
 * </ul>
 */
public final class StreamSwitcher {

    /**
     * 横竖屏切换回调接口
     */
    public interface SwitchListener {
        /**
         * 切换成功
         */
        void onSuccess();

        /**
         * 切换失败
         */
        void onFailure();
    }

    // ==================== Stream Address Request ====================

    /**
     * 按指定模式请求流地址
     *
     * @param context     上下文
     * @param roomId      房间ID
     * @param mode        流模式
     * @param callback    流地址回调
     */
    public static void requestStream(Context context, long roomId, int mode, StreamRequestClient.StreamCallback callback) {
        // The vertical flag is fixed to false here. requestStreamWithMode lets the caller choose
        // it.
        StreamRequestClient requestClient = new StreamRequestClient(context);
        requestClient.request(false, 1, roomId, mode, callback);
    }

    public static void requestStreamWithMode(Context context, boolean isVertical, long roomId, int mode, StreamRequestClient.StreamCallback callback) {
        StreamRequestClient requestClient = new StreamRequestClient(context);
        requestClient.request(isVertical, 1, roomId, mode, callback);
    }

    /**
     * 请求横屏流地址
     *
     * @param context     上下文
     * @param roomId      房间ID
     * @param callback    流地址回调
     */
    public static void requestHorizontalStream(Context context, boolean isVertical, long roomId, StreamRequestClient.StreamCallback callback) {
        // Mode 1 is the horizontal request used by requestAndSwitch. requestVerticalStream below
        // uses 2.
        StreamRequestClient requestClient = new StreamRequestClient(context);
        requestClient.request(isVertical, 1, roomId, 1, callback);
    }

    /**
     * 请求竖直流
     * @param context     上下文
     * @param roomId      房间ID
     * @param callback    流地址回调
     */
    public static void requestVerticalStream(Context context, boolean isVertical, long roomId, StreamRequestClient.StreamCallback callback) {
        StreamRequestClient requestClient = new StreamRequestClient(context);
        requestClient.request(isVertical, 1, roomId, 2, callback);
    }

    /**
     * 通过 StreamAddrProtocol 请求竖直流
     * @param context     上下文
     * @param roomId      房间ID
     * @param callback    流地址回调
     */
    public static void requestLegacyVerticalStream(Context context, boolean isVertical, long roomId, StreamRequestClient.StreamCallback callback) {
        // Uses StreamAddrProtocol instead of StreamRequestClient, with mode fixed to 2.
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        protocol.requestStreamAddr(isVertical, roomId, 2, callback);
    }

    /**
     * 通过 StreamAddrProtocol 按指定类型请求流地址
     */
    public static void requestStreamForMode(Context context, boolean isVertical, long roomId, int clientType, StreamRequestClient.StreamCallback callback) {
        // clientType takes the mode's place. The switching flows pass 1 or the target orientation.
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        protocol.requestStreamAddr(isVertical, roomId, clientType, callback);
    }

    // ==================== Room Info Request ====================

    /**
     * 根据房间类型请求房间信息
     *
     * @param context  上下文
     * @param roomType 房间类型（PC / MOBILE）
     * @param roomId   房间ID
     * @param handler  结果回调
     */
    public static void requestRoomInfo(Context context, LiveRoomType roomType, int roomId, HttpCallbacks.ObjectCallback<LiveRoomInOneEnterRoomInfo> handler) {
        // Room types other than MOBILE and PC send no request, so the handler is never called.
        // MOBILE passes 1 and PC passes 0 as the second argument.
        if (roomType == LiveRoomType.MOBILE) {
            MobileRoomInfoProtocol protocol = new MobileRoomInfoProtocol(context);
            protocol.request(roomId, 1, handler);
        } else if (roomType == LiveRoomType.PC) {
            PcRoomInfoProtocol protocol = new PcRoomInfoProtocol(context);
            protocol.request(roomId, 0, handler);
        }
    }

    // ==================== Stream Switching ====================

    /**
     * 如果是PC房间，切换为横屏流
     *
     * @param activity 宿主Activity
     * @param listener 切换结果回调
     */
    public static void switchStreamIfPc(Activity activity, SwitchListener listener) {
        // Outside a landscape PC room nothing is requested and the listener is not called.
        if (LiveRoomState.isLandscapeRoom()) {
            if (LiveRoomState.getRoomType() == LiveRoomType.PC) {
                requestAndSwitch(activity, LiveRoomState.getRoomType(), LiveRoomState.getRoomId(), listener);
            }
        }
    }

    /**
     * Requests a horizontal stream for roomId and applies it through applyHorizontalStream. The
     * listener gets onFailure on a missing stream, status 0, error or cancel, and onSuccess after
     * the switch is scheduled.
     */
    private static void requestAndSwitch(Activity activity, LiveRoomType roomType, int roomId,
                                         final SwitchListener listener) {
        StreamRequestClient.StreamCallback streamCallback = new StreamRequestClient.StreamCallback() {
            @Override
            public void onStreamReady(StreamInfo streamInfo, boolean hasSavedInfo) {
                // Results for a room that is no longer current are dropped without notifying the
                // listener.
                if (roomId == LiveRoomState.getRoomId()) {
                    if (streamInfo == null) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return;
                    }
                    if (streamInfo.getStatus() == 0) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return;
                    }
                    // If horizontal is not supported, neither onSuccess nor onFailure is called.
                    boolean supportHorizontal = streamInfo.supportHorizontalStream();
                    if (supportHorizontal) {
                        applyHorizontalStream(activity, roomId, streamInfo);
                        // onSuccess fires before the delayed switch in applyHorizontalStream has
                        // run.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onStreamError(int code, String reason, String msg) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onStreamCancel() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        };

        // In official mode with star info, the request targets the star's room id. The callback
        // still compares the roomId passed in.
        if (OfficialChannelManager.isOfficialMode() && !OfficialChannelManager.hasNoStarInfo()) {
            requestStreamForMode(activity, true, OfficialChannelManager.getStarInfo().getRoomId(),
                    1, streamCallback);
        } else {
            requestHorizontalStream(activity, true, roomId, streamCallback);
        }
    }

    /**
     * 应用横屏流（延迟1秒执行）
     */
    public static void applyHorizontalStream(final Activity activity, final int newRoomId, final StreamInfo streamInfo) {
        // Returns before storing anything if the activity is gone, so StreamServiceManager stays
        // unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Storing happens at once, while the orientation switch and the event follow 1000 ms
        // later. new Handler() uses the calling thread's Looper, so this must be called on a
        // thread that has one.
        StreamServiceManager.getInstance().setStreamInfo(newRoomId, streamInfo);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                streamInfo.switchOrientation(1);
                if (OfficialChannelManager.isOfficialMode()) {
                    OfficialChannelManager.setMode(1);
                }
                EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
            }
        }, 1000);
    }

    /**
     * 切换指定房间的流方向
     *
     * @param activity    宿主Activity
     * @param roomId      房间ID
     * @param orientation 目标方向
     * @param listener    切换结果回调
     */
    public static void switchStreamOrientation(final Activity activity, final int roomId, final int orientation, final SwitchListener listener) {
        // A landscape room counts as 2 and any other room as 1. When this already equals the
        // target, nothing is requested and the listener is not called.
        final int currOrientation = LiveRoomState.isLandscapeRoom() ? 2 : 1;
        if (currOrientation != orientation) {
            StreamRequestClient.StreamCallback streamCallback = new StreamRequestClient.StreamCallback() {
                @Override
                public void onStreamReady(StreamInfo streamInfo, boolean hasSavedInfo) {
                    if (roomId == LiveRoomState.getRoomId()) {
                        // A finished activity ends the flow silently, with no listener call.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (streamInfo == null) {
                            // These failure paths call the listener without a null check, so
                            // callers must pass a non-null listener.
                            listener.onFailure();
                            return;
                        }
                        if (streamInfo.getStatus() == 0) {
                            listener.onFailure();
                            return;
                        }
                        // Target 1 needs horizontal support and 2 needs vertical. Any other value
                        // never matches and ends in onFailure.
                        boolean hasStream = (orientation == 1 && streamInfo.supportHorizontalStream()) ||
                                (orientation == 2 && streamInfo.supportVerticalStream());
                        if (hasStream) {
                            // Steps run in this order: store the stream, switch it, set the
                            // official mode, call onSuccess, then post the event so listeners
                            // react before subscribers do.
                            StreamServiceManager.getInstance().setStreamInfo(roomId, streamInfo);
                            streamInfo.switchOrientation(orientation);

                            if (OfficialChannelManager.isOfficialMode()) {
                                OfficialChannelManager.setMode(orientation);
                            }
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
                        } else {
                            StreamInfo oldStreamInfo = LiveRoomState.getStreamInfo();
                            // Pruning happens only when the cached stream lists both orientations.
                            // Which one is removed depends on the room's current landscape state,
                            // not on the target. For example, a landscape room whose new stream
                            // lacks horizontal loses orientation 1.
                            if (oldStreamInfo != null && oldStreamInfo.getOrientationSize() == 2) {
                                // 请求到的流缺横或者缺竖时，从缓存的流信息中删除对应方向
                                if (LiveRoomState.isLandscapeRoom() && !streamInfo.supportHorizontalStream()) {
                                    oldStreamInfo.removeOrientation(1);
                                } else if (!LiveRoomState.isLandscapeRoom() && !streamInfo.supportVerticalStream()) {
                                    oldStreamInfo.removeOrientation(2);
                                }
                            }
                            listener.onFailure();
                        }
                    }
                }

                @Override
                public void onStreamError(int code, String reason, String msg) {
                    listener.onFailure();
                }

                @Override
                public void onStreamCancel() {
                    listener.onFailure();
                }
            };
            // Official mode sends the target orientation as clientType for the star's room.
            // Otherwise StreamRequestClient is called with the vertical flag true and the target
            // orientation as the mode.
            if (OfficialChannelManager.isOfficialMode() && !OfficialChannelManager.hasNoStarInfo()) {
                requestStreamForMode(activity, true, OfficialChannelManager.getStarInfo().getRoomId(), orientation, streamCallback);
            } else {
                StreamRequestClient streamRequestClient = new StreamRequestClient(activity);
                streamRequestClient.request(true, 1, roomId, orientation, streamCallback);
            }
        }
    }
}
