/*
 * Wraps the stream-address and room-entry protocols in static helpers and performs orientation and
 * quality switches for the current live room. The switching paths request stream info, check that
 * the room has not changed and that the response is usable, then store the stream in
 * StreamInfoCache, update the mode on LiveRoomState and, for official channels, on
 * OfficialChannelManager, and post a ChangeStreamEvent. An official channel that has star info is
 * routed through ChannelStreamAddrProtocol with the star's room ID in place of the room's own.
 * SwitchCallback reports the outcome, but some early exits return without calling it.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.EnterRoomInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomInfoRequest;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.ChannelStreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfoCache;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoQualityManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ChangeStreamEvent;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

/**
 * 流的切换操作
 */
public final class StreamSwitchUtil {

    /**
     * 请求流信息
     */
    public static void requestStreamInfo(Context context, long kugouId, int roomId, StreamAddrProtocol.StreamAddrListener l) {
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        // The cache is never used on this path (useCache is false).
        protocol.requestStreamAddr(false, kugouId, roomId, l);
    }

    /**
     * 根据码率请求流信息
     */
    public static void requestStreamInfoWithRate(Context context, boolean useCache, long kugouId, int rate, StreamAddrProtocol.StreamAddrListener l) {
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        protocol.requestStreamAddr(useCache, kugouId, rate, l);
    }

    /**
     * 请求流信息（类型参数固定为1）
     */
    public static void requestStreamInfoDefaultRate(Context context, boolean useCache, long kugouId, StreamAddrProtocol.StreamAddrListener l) {
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        protocol.requestStreamAddr(useCache, kugouId, 1, l);
    }


    /**
     * 请求流信息（类型参数固定为2）
     *
     * @param useCache 是否可以使用缓存
     */
    public static void requestStreamInfoSecondRate(Context context, boolean useCache, long kugouId, StreamAddrProtocol.StreamAddrListener l) {
        StreamAddrProtocol protocol = new StreamAddrProtocol(context);
        protocol.requestStreamAddr(useCache, kugouId, 2, l);
    }

    /**
     * 通过官方频道协议请求流信息（类型参数固定为2）
     */
    public static void requestStreamInfoViaLoader(Context context, boolean useCache, long kugouId,
                                                  StreamAddrProtocol.StreamAddrListener l) {
        ChannelStreamAddrProtocol streamAddrProtocol = new ChannelStreamAddrProtocol(context);
        streamAddrProtocol.requestStreamAddr(useCache, kugouId, 2, l);
    }

    public static void requestStreamInfoViaLoaderWithRate(Context context, boolean useCache, long kugouId,
                                                          int rate, StreamAddrProtocol.StreamAddrListener l) {
        ChannelStreamAddrProtocol streamAddrProtocol = new ChannelStreamAddrProtocol(context);
        streamAddrProtocol.requestStreamAddr(useCache, kugouId, rate, l);
    }


    /**
     * 进入房间的请求，MOBILE和PC类型的直播间分别使用不同的协议
     *
     * @param liveRoomType 直播间类型
     */
    public static void requestRoomEnter(Context context, LiveRoomType liveRoomType, int roomId, final NetworkCallbacks.DataCallback<LiveRoomInOneEnterRoomInfo> callback) {
        // A room type other than MOBILE or PC sends no request, and the callback is never invoked.
        if (liveRoomType == LiveRoomType.MOBILE) {
            new RoomInfoRequest(context).requestRoomInfo(roomId, 1, callback);
        } else if (liveRoomType == LiveRoomType.PC) {
            new EnterRoomInfoProtocol(context).fetchEnterRoomInfo(roomId, 0, callback);
        }
    }

    /**
     * 满足条件且为PC直播间时，请求流信息并切换到横屏<br>
     * 见{@link StreamSwitchUtil#requestStreamAndSwitch(Activity, LiveRoomType, int, SwitchCallback)}
     */
    public static void switchToHorizontal(Activity activity, SwitchCallback callback) {
        // When the room is not a landscape PC room, nothing is requested and the callback is not
        // called.
        if (LiveRoomState.isLandscapeRoom() && LiveRoomState.getRoomType() == LiveRoomType.PC) {
            requestStreamAndSwitch(activity, LiveRoomState.getRoomType(), LiveRoomState.getRoomId(), callback);
        }
    }


    /**
     * 请求流信息并切换到横屏
     */
    private static void requestStreamAndSwitch(final Activity activity, final LiveRoomType liveRoomType, final int roomId, final SwitchCallback callback) {
        //请求流
        StreamAddrProtocol.StreamAddrListener l = new StreamAddrProtocol.StreamAddrListener() {
            @Override
            public void onSuccess(StreamInfo streamInfo, boolean isTransmitProtocol) {
                //通过room id判断是否是当前直播间
                if (roomId == LiveRoomState.getRoomId()) {
                    if (streamInfo == null) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return;
                    }
                    // A status of 0 is handled like a missing response and reported as a failure.
                    if (streamInfo.getStatus() == 0) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return;
                    }
                    if (streamInfo.supportHorizontalStream()) {
                        // onSucceeded is called right away, although switchToLandscape applies the
                        // switch one second later.
                        switchToLandscape(activity, roomId, streamInfo);
                        if (callback != null) {
                            callback.onSucceeded();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String msg, String errorMsg) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };

        if (LiveRoomState.isOfficialChannel() && !OfficialChannelManager.hasNoStarInfo()) {
            //获取明星视频源
            StreamAddrProtocol.StreamAddrListener listener2 = l;
            // The rate argument is fixed at 1 on this path.
            StreamSwitchUtil.requestStreamInfoViaLoaderWithRate(activity, true, OfficialChannelManager.getStarInfo().getRoomId(), 1,
                    listener2);
        } else {
            StreamSwitchUtil.requestStreamInfoDefaultRate(activity, true, roomId, l);
        }
    }

    /**
     * 切换到横屏
     */
    public static void switchToLandscape(Activity activity, final int roomId, final StreamInfo streamInfo) {
        // A finishing or null activity skips everything, including the cache write.
        if (activity != null && !activity.isFinishing()) {
            // The stream is cached immediately, before the delayed orientation change runs.
            StreamInfoCache.getInstance().putStream(roomId, streamInfo);
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one; the activity is not checked again when the task runs after 1000
            // ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Orientation and stream mode are updated before the event is posted, so
                    // subscribers see the new state when they handle it.
                    streamInfo.switchOrientation(1);
                    if (LiveRoomState.isOfficialChannel()) {
                        OfficialChannelManager.setMode(1);
                    }
                    LiveRoomState.setStreamMode(1);
                    EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
                }
            }, 1000);
        }
    }

    /**
     * 切换到竖屏
     */
    public static void switchToPortrait(Activity activity, final int roomId, final StreamInfo streamInfo) {
        // Same steps as switchToLandscape but run at once, without the one-second delay.
        if (activity != null && !activity.isFinishing()) {
            StreamInfoCache.getInstance().putStream(roomId, streamInfo);
            streamInfo.switchOrientation(2);
            if (LiveRoomState.isOfficialChannel()) {
                OfficialChannelManager.setMode(2);
            }
            LiveRoomState.setStreamMode(2);
            EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
        }
    }

    /**
     * 切换清晰度
     *
     * @param rate   码率
     * @param mode   方向
     * @param line   线路
     */
    public static void switchStreamWithQuality(final Activity activity, final int roomId, final int rate, final int mode, final int line, final SwitchCallback callback) {
        //当前模式
        int currentMode = LiveRoomState.isLandscapeRoom() ? 2 : 1;
        // When the requested mode already matches the current one, no request is made and the
        // callback is not called.
        if (currentMode != mode) {//切换模式
            //请求流信息回调
            StreamAddrProtocol.StreamAddrListener l = new StreamAddrProtocol.StreamAddrListener() {
                @Override
                public void onSuccess(StreamInfo streamInfo, boolean isTransmitProtocol) {
                    //通过room id判断是否是当前直播间
                    if (roomId != LiveRoomState.getRoomId() || activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (streamInfo == null) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return;
                    }
                    if (streamInfo.getStatus() == 0) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return;
                    }
                    //流切换
                    boolean result = VideoQualityManager.getInstance().trySwitch(streamInfo, rate, mode, line);
                    if (!result) {
                        //切流失败时尝试切换清晰度
                        result = VideoQualityManager.getInstance().switchRateAndLine(streamInfo, streamInfo.defaultQuality(), rate, mode, false);
                    }
                    if (result) {//切换成功
                        // On success the callback runs before setStreamMode and the event, so it
                        // sees the old stream mode.
                        StreamInfoCache.getInstance().putStream(roomId, streamInfo);
                        if (LiveRoomState.isOfficialChannel()) {
                            OfficialChannelManager.setMode(mode);
                        }
                        if (callback != null) {
                            callback.onSucceeded();
                        }
                        LiveRoomState.setStreamMode(mode);
                        EventBusHelper.getInstance().post(new ChangeStreamEvent(streamInfo, true));
                    } else {
                        StreamInfo info = LiveRoomState.getStreamInfo();
                        if (info != null) {
                            // When the current stream has two orientations, the one the new stream
                            // lacks is removed from it: in a landscape room orientation 1 when
                            // horizontal is unsupported, otherwise orientation 2 when vertical is
                            // unsupported.
                            if (info.getOrientationSize() == 2) {
                                if (LiveRoomState.isLandscapeRoom()) {
                                    if (!streamInfo.supportHorizontalStream()) {
                                        info.removeOrientation(1);
                                    }
                                } else {
                                    if (!streamInfo.supportVerticalStream()) {
                                        info.removeOrientation(2);
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg, String errorMsg) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            };

            if (LiveRoomState.isOfficialChannel() && !OfficialChannelManager.hasNoStarInfo()) {
                StreamAddrProtocol.StreamAddrListener listener2 = l;
                // On this path the requested mode is passed as the rate argument, and the star's
                // room ID replaces roomId.
                StreamSwitchUtil.requestStreamInfoViaLoaderWithRate(activity, true, OfficialChannelManager.getStarInfo().getRoomId(), mode, listener2);
            } else {
                StreamAddrProtocol protocol = new StreamAddrProtocol(activity);
                protocol.requestStreamAddr(true, roomId, mode, l);
            }
        }
    }

    /**
     * 切换结果
     */
    public interface SwitchCallback {
        /**
         * Called at most once per request; some exits return without calling either method.
         */
        void onSucceeded();

        void onFailed();
    }
}
