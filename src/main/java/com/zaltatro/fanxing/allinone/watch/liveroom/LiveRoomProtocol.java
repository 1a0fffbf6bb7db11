/*
 * Finds the current room's star sign type, stores it in LiveRoomState and reports that it is known
 * by dispatching "get_star_sign_type" through TaskDispatcher. requestRoomPreCommon first registers
 * a ConditionalTask holding socketStartTask and that event name. It then takes the value from the
 * feature switch, the caller's cache or a network request, and each branch ends with that
 * dispatch. isKuMaoStar and addPlatformParam then read the stored type, where 2 marks a KuMao
 * star.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom;

import android.support.v4.util.ArrayMap;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.RoomPreCommEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.ConditionalTask;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomProtocol {

    /**
     * One shared Runnable, passed to every ConditionalTask this class registers; it dispatches
     * "fragment_get_start_socket".
     */
    private static Runnable socketStartTask = new Runnable() {
        @Override
        public void run() {
            TaskDispatcher.INSTANCE.dispatch("fragment_get_start_socket");
        }
    };

    /**
     * A signTypeCache of -1 means nothing is cached and triggers the network request; any other
     * value is stored as the sign type.
     */
    public static void requestRoomPreCommon(int signTypeCache, final long roomId) {
        AppLog.debug("KuMaoLiveRoomHelper.KuMaoLiveRoomProtocol", "requestRoomPreCommon=" + roomId);
        // Registered before any branch, so the task is already in place when the early-return
        // branches dispatch "get_star_sign_type" straight away.
        ConditionalTask conditionalTask = new ConditionalTask("repo_id_init_socket", socketStartTask, "get_star_sign_type", "fragment_get_init_success");
        TaskDispatcher.INSTANCE.register(conditionalTask);
        // With the feature off, the type is forced to 0 and no request is sent.
        if (!FeatureConfig.isKumaoRoomEnable()) {
            LiveRoomState.setStarSignType(0);
            TaskDispatcher.INSTANCE.dispatch("get_star_sign_type");
            return;
        }
        if (signTypeCache != -1) {
            LiveRoomState.setStarSignType(signTypeCache);
            TaskDispatcher.INSTANCE.dispatch("get_star_sign_type");
            return;
        }
        int protocolId = FeatureConfig.getRoomPreCommonProtocolId();
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent, without
        // roomId.
        try {
            jsonObject.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create()
                .url("https://service1.live.example/roomcen/room/roomPreCommon").post()
                .protocolId(protocolId)
                .params(jsonObject)
                .configKey(HttpConfigKeys.ROOM_PRE_COMMON)
                .execute(new NetworkCallbacks.DataCallback<RoomPreCommEntity>() {
                    @Override
                    public void onSuccess(RoomPreCommEntity result) {
                        // A null result leaves the stored type as it was, but "get_star_sign_type"
                        // is still dispatched.
                        if (result != null) {
                            // The result is applied only if the user is still in the room that was
                            // requested; a late reply for an earlier room is logged and dispatched
                            // but not stored.
                            if (roomId == LiveRoomState.getRoomId()) {
                                LiveRoomState.setStarSignType(result.signType);
                            }
                            AppLog.debug("KuMaoLiveRoomHelper.KuMaoLiveRoomProtocol", "onSuccess getCurrentRoomId=" + LiveRoomState.getRoomId() + "， roomId=" +
                                    roomId + ", result.signType=" + result.signType);
                        }
                        TaskDispatcher.INSTANCE.dispatch("get_star_sign_type");
                    }

                    @Override
                    public void onFail(Integer code, String msg) {
                        // A failure resets the type to 0 only for the current room, so the room is
                        // then treated as not a KuMao star.
                        if (roomId == LiveRoomState.getRoomId()) {
                            LiveRoomState.setStarSignType(0);
                        }
                        AppLog.debug("KuMaoLiveRoomHelper.KuMaoLiveRoomProtocol", "onSuccess getCurrentRoomId=" + LiveRoomState.getRoomId() + ", roomId=" +
                                roomId + ", isKuMaoStar = false");

                        TaskDispatcher.INSTANCE.dispatch("get_star_sign_type");
                    }

                    @Override
                    public void onNetworkError() {
                        if (roomId == LiveRoomState.getRoomId()) {
                            LiveRoomState.setStarSignType(0);
                        }
                        AppLog.debug("KuMaoLiveRoomHelper.KuMaoLiveRoomProtocol", "onSuccess getCurrentRoomId=" + LiveRoomState.getRoomId() + ", roomId=" +
                                roomId + ", isKuMaoStar = false");
                        TaskDispatcher.INSTANCE.dispatch("get_star_sign_type");
                    }
                });
    }

    /**
     * Returns true only when the feature is on and the stored type is 2; any stored type gives
     * false while the feature is off.
     */
    public static boolean isKuMaoStar() {
        //注意，如果方法isKuMaoEnabled()返回false，这里也要返回false
        if (!FeatureConfig.isKumaoRoomEnable()) {
            return false;
        }
        return LiveRoomState.getStarSignType() == 2;
    }

    /**
     * 添加std_nplat参数：未开启时为0，KuMao主播为2，其余为1
     */
    public static Map<String, String> addPlatformParam(boolean isKuMaoStar, Map<String, String> params) {
        // Null params get a new ArrayMap; otherwise the caller's map is changed and returned. For
        // example, with the feature on, isKuMaoStar true gives "2" and false gives "1"; with it
        // off, the value is "0" whatever the argument.
        if (params == null) {
            params = new ArrayMap<>();
        }
        //注意，如果方法isKuMaoEnabled()返回false，这里也要返回0
        if (!FeatureConfig.isKumaoRoomEnable()) {
            params.put("std_nplat", String.valueOf(0));
        } else {
            params.put("std_nplat", String.valueOf(isKuMaoStar ? 2 : 1));
        }
        return params;
    }
}
