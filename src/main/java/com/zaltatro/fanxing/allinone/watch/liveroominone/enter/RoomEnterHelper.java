/*
 * Starts and changes the stream line for the live room held in LiveRoomState. requestEnterRoomInfo
 * fetches entry data through one of two protocols chosen by room type. enterRoomStream asks the
 * stream agent's line service for a line, and only when the second line is in use. switchLine asks
 * the stream switcher to move the room's player to another line. When either stream method
 * succeeds, the new line is recorded in LiveRoomState and a ChangeStreamEvent is posted, and the
 * outcome is reported through EnterCallback.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.enter;

import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.core.line.LineService;
import com.zaltatro.fanxing.allinone.base.fastream.core.switcher.StreamSwitcher;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.executor.MainThreadHandler;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.RoomInfoRequest;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.EnterRoomInfoProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ChangeStreamEvent;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

public final class RoomEnterHelper {

    /**
     * Mobile rooms use RoomInfoRequest with 1 as the second argument, and PC rooms use
     * EnterRoomInfoProtocol with 0. For any other room type no request is made and callback is
     * never invoked.
     */
    public static void requestEnterRoomInfo(Context context, LiveRoomType liveRoomType, int socketRoomId,
            DataCallback<LiveRoomInOneEnterRoomInfo> callback) {
        if (liveRoomType == LiveRoomType.MOBILE) {
            new RoomInfoRequest(context).requestRoomInfo(socketRoomId, 1, callback);
        } else if (liveRoomType == LiveRoomType.PC) {
            EnterRoomInfoProtocol entity = new EnterRoomInfoProtocol(context);
            entity.fetchEnterRoomInfo(socketRoomId, 0, callback);
        }
    }

    /**
     * Does nothing, and never calls callback, unless LiveRoomState reports the second line in use.
     * The line is requested for LiveRoomState's current room id.
     */
    public static void enterRoomStream(Activity activity, EnterCallback callback) {
        if (LiveRoomState.isSecondLine()) {
            StreamAgent.getInstance().getLineService().requestLine(LiveRoomState.getRoomId(), true, 1,
                    new LineService.LineCallback() {
                @Override
                public void onLineResult(long roomId, int sid, int rate, boolean isKbit) {
                    // A null or finishing activity drops the result without calling callback.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (rate == 1) {
                        MainThreadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveRoomState.setCurrentLine(1);
                                EventBusHelper.getInstance().post(new ChangeStreamEvent(LiveRoomState.getStreamInfo(), true));
                            }
                        }, 1000L);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onError();
                    }
                }

                // Cancellation and errors both become onError; the room id, error code and message
                // are not passed on.
                @Override
                public void onCancel(long roomId) {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onError(long roomId, Integer errorCode, String msg) {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    public static void switchLine(Activity activity, int roomId, int packetId, final int line, int sid,
            final EnterCallback callback) {
        // The current line is 2 when the second line is in use, otherwise 1
        int oldLine = !LiveRoomState.isSecondLine() ? 1 : 2;
        if (line == oldLine) {
            return;
        }
        // The switch targets the player id that the player manager holds for LiveRoomState's
        // current room.
        int sessionId = StreamAgent.getInstance().getPlayerManager().getPlayerId(LiveRoomState.getRoomId());
        StreamAgent.getInstance().getStreamSwitcher().switchStream(sessionId, sid, packetId, line,
                new StreamSwitcher.SwitchCallback() {
            @Override
            public void onSwitchResult(int retSid, boolean hasPublish) {
                if (activity.isFinishing()) {
                    return;
                }
                // Only a result with hasPublish set counts as success; otherwise onError is called
                // and the recorded line is left unchanged.
                if (hasPublish) {
                    // The callback fires before the current line is recorded and before the event
                    // is posted, so a callback that reads LiveRoomState here still sees the
                    // old line.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    LiveRoomState.setCurrentLine(line);
                    EventBusHelper.getInstance().post(new ChangeStreamEvent(LiveRoomState.getStreamInfo(), true));
                } else if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Receives the outcome of enterRoomStream and switchLine. Neither method is called when those
     * return early, for example on a finishing activity or on a request for the current line.
     */
    public interface EnterCallback {
        void onSuccess();

        void onError();
    }

}
