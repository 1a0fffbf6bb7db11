/*
 * Turns an action string into a room id by choosing one of three request types and reporting the
 * outcome through RoomEnterCallback. The encounter action builds location parameters from the
 * region adapter and, for a logged-in user, uses a variant that also sends the user's sex. The
 * random-room action also reports stream type and live mode. Any other action string is sent as-is
 * to ActionRoomProtocol. In every branch, network errors and server failures are forwarded
 * unchanged, and a response without a positive roomId becomes onError with a null code.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationInfo;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.common.protocol.encounter.EncounterRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.encounter.EncounterRoomWithLocationProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.ActionRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RandomRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.region.RegionUtils;

import org.json.JSONObject;

/**
 * 进入房间工具
 */
public class RoomEnterHelper {
    /**
     * Each response handler below calls exactly one of these methods; onRandomRoomEntered is used
     * only by the random-room branch, and onRoomEntered by the other two.
     */
    public interface RoomEnterCallback {
        void onNetworkError();

        void onError(Integer errorCode, String errorMsg);

        void onRoomEntered(int roomId);

        void onRandomRoomEntered(int roomId, int streamType, int liveMode);
    }

    /**
     * 通过接口参数类型进入房间
     */
    public static void enterRoomByAction(final Context context, final String action, final RoomEnterCallback callback) {
        // With no callback nothing is requested at all; action is dereferenced by equals, so it
        // must not be null.
        if (callback == null) return;
        if (action.equals("encounter_enter_room")) {
            LocationInfo info = RegionUtils.getAdapter();
            // Each location value stays null unless the adapter has one, and the city code is
            // parsed with Integer.valueOf, so it is expected to be decimal digits.
            Integer cityId = null;
            if (!TextUtils.isEmpty(info.getCityCode())) {
                cityId = Integer.valueOf(info.getCityCode());
            }
            String cityName = null;
            if (!TextUtils.isEmpty(info.getCityName())) {
                cityName = info.getCityName();
            }
            Double latitude = null;
            // -99999.0F is passed as the default and compared back: if the adapter returns it, the
            // latitude is treated as unknown and stays null.
            if (-99999.0F != info.latitudeOrDefault(-99999.0F)) {
                latitude = Double.valueOf(info.getLatitude());
            }
            Double longitude = null;
            if (-99999.0F != info.longitudeOrDefault(-99999.0F)) {
                longitude = Double.valueOf(info.getLongitude());
            }

            // Logged-in users go through the with-location protocol with their sex, or a null sex
            // if the user holder is absent; guests use EncounterRoomProtocol with a null sex.
            if (GlobalUserFacade.isLogin()) {
                UserInfoHolder userInfo = GlobalUserFacade.getCurrentUser();
                Integer sex = null;
                if (userInfo != null) {
                    sex = userInfo.getSex();
                }
                new EncounterRoomWithLocationProtocol(context).requestEncounterRoom(cityId, cityName, latitude, longitude, sex, new HttpCallbacks.JsonObjectCallback() {
                    @Override
                    public void onObjectJsonResult(JSONObject result) {
                        // roomId is read as text: an empty value goes to onError, "123" is parsed
                        // and reported as 123, and "0" fails the positive check and goes to
                        // onError.
                        String roomIdStr = result.optString("roomId");
                        if (!TextUtils.isEmpty(roomIdStr)) {
                            int roomId = Integer.parseInt(roomIdStr);
                            if (roomId > 0) {
                                callback.onRoomEntered(roomId);
                                return;
                            }
                        }
                        callback.onError(null, "\u6570\u636e\u6709\u8bef");
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onNetworkError();
                    }

                    @Override
                    public void onFailure2(Integer failCode, String errorMessage) {
                        callback.onError(failCode, errorMessage);
                    }
                });
            } else {
                // Same response handling as the logged-in branch, only the protocol and the null
                // sex differ.
                new EncounterRoomProtocol(context).requestEncounterRoom(cityId, cityName, latitude, longitude, null, new HttpCallbacks.JsonObjectCallback() {
                    @Override
                    public void onObjectJsonResult(JSONObject result) {
                        String roomIdStr = result.optString("roomId");
                        if (!TextUtils.isEmpty(roomIdStr)) {
                            int roomId = Integer.parseInt(roomIdStr);
                            if (roomId > 0) {
                                callback.onRoomEntered(roomId);
                                return;
                            }
                        }
                        callback.onError(null, "\u6570\u636e\u6709\u8bef");
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onNetworkError();
                    }

                    @Override
                    public void onFailure2(Integer failCode, String errorMessage) {
                        callback.onError(failCode, errorMessage);
                    }
                });
            }
        } else if (action.equals("action_open_random_liveroom")) {
            // 随机
            new RandomRoomProtocol(context).requestRandomRoom(null, 1, null, new HttpCallbacks.JsonObjectCallback() {
                @Override
                public void onObjectJsonResult(JSONObject result) {
                    // optInt yields 0 for a missing or non-numeric field, so an absent roomId
                    // lands in the error branch, while an absent streamType or liveMode is
                    // reported as 0.
                    int roomId = result.optInt("roomId");
                    if (roomId <= 0) {
                        callback.onError(null, "\u6570\u636e\u6709\u8bef");
                    } else {
                        int streamType = result.optInt("streamType");
                        int liveMode = result.optInt("liveMode");
                        callback.onRandomRoomEntered(roomId, streamType, liveMode);
                    }
                }

                @Override
                public void onNetworkError() {
                    callback.onNetworkError();
                }

                @Override
                public void onFailure2(Integer failCode, String errorMessage) {
                    callback.onError(failCode, errorMessage);
                }
            });
        } else {
            // The action string itself is the request parameter, so new actions need no change
            // here.
            new ActionRoomProtocol(context).requestByAction(action, new HttpCallbacks.JsonObjectCallback() {
                @Override
                public void onObjectJsonResult(JSONObject result) {
                    // A missing or non-positive roomId becomes the same generic onError with a
                    // null code.
                    int roomId = result.optInt("roomId");
                    if (roomId <= 0) {
                        callback.onError(null, "\u6570\u636e\u6709\u8bef");
                    } else {
                        callback.onRoomEntered(roomId);
                    }
                }

                @Override
                public void onNetworkError() {
                    callback.onNetworkError();
                }

                @Override
                public void onFailure2(Integer failCode, String errorMessage) {
                    callback.onError(failCode, errorMessage);
                }
            });
        }
    }

}
