/*
 * Turns an entry action into a server lookup for a room id and reports the outcome through
 * EnterRoomCallback. enterRoom takes one of three paths. The encounter action gathers city, region
 * and coordinates from the location provider and sends a chance-room request, choosing the
 * logged-in or the anonymous variant. The random action asks for a random room, and any other
 * action string is sent as a category. Each path forwards onFinish and onError unchanged and
 * checks the returned room id before calling onRoomEntered or onRandomRoomEntered.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.JsonCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.chance.ChanceRoomInfoRequest;
import com.zaltatro.fanxing.allinone.watch.common.protocol.chance.ChanceRoomRequest;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.CategoryProtocol;
import com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom.RandomRoomIdProtocol;
import com.zaltatro.fanxing.allinone.watch.location.util.LocationUtils;

import org.json.JSONObject;

public class EnterRoomHelper {
    public interface EnterRoomCallback {
        void onError(Integer code, String message);

        void onFinish();

        void onRandomRoomEntered(int roomId, int streamType, int liveMode);

        void onRoomEntered(int roomId);
    }

    /**
     * A null callback makes the call a no-op and no request is sent; action is compared with
     * equals, so it must be non-null.
     */
    public static void enterRoom(Context context, String action, EnterRoomCallback cb) {
        if (cb == null) {
            return;
        }
        if (action.equals("encounter_enter_room")) {
            LocationProvider provider = LocationUtils.getProvider();
            Integer cityId = null;
            // Each location field stays null when the provider has nothing, and that null is
            // passed on to the request; the city id text goes through Integer.valueOf, so it must
            // be numeric.
            if (!TextUtils.isEmpty(provider.getCityId())) {
                cityId = Integer.valueOf(provider.getCityId());
            }
            String regionName = null;
            if (!TextUtils.isEmpty(provider.getRegionName())) {
                regionName = provider.getRegionName();
            }
            Double longitude = null;
            // The provider is probed with a -99999 sentinel. If getLongitudeOr returns exactly
            // that value, longitude stays null; any other value, e.g. 121.5, means getLongitude is
            // read and widened to Double.
            float longitudeDefault = -99999.0f;
            float defaultValue = provider.getLongitudeOr(longitudeDefault);
            if (longitudeDefault != defaultValue) {
                longitude = Double.valueOf((double) provider.getLongitude());
            }
            Double lat = null;
            float latDefault = -99999.0f;
            float latValue = provider.getLatitudeOr(latDefault);
            if (latDefault != latValue) {
                lat = Double.valueOf((double) provider.getLatitude());
            }
            // Logged-in users go through ChanceRoomRequest with their user type, which is null
            // when there is no current user object; everyone else uses ChanceRoomInfoRequest with
            // a null user type.
            if (GlobalUserFacade.isLogin()) {
                Integer userType = null;
                UserInfoHolder userInfo = GlobalUserFacade.getCurrentUser();
                if (userInfo != null) {
                    userType = Integer.valueOf(GlobalUserFacade.getUserType());
                }
                new ChanceRoomRequest(context).requestChanceRoom(cityId, regionName, longitude, lat, userType, new JsonCallback() {
                    public void onFinish() {
                        cb.onFinish();
                    }

                    public void onSuccess(JSONObject json) {
                        // roomId is read as a string and parsed; a missing or empty value, or a
                        // parsed id of 0 or less, ends in onError with a null code instead of
                        // onRoomEntered.
                        String roomIdStr = json.optString("roomId");
                        if (!TextUtils.isEmpty(roomIdStr)) {
                            int roomId = Integer.parseInt(roomIdStr);
                            if (roomId > 0) {
                                cb.onRoomEntered(roomId);
                                return;
                            }
                        }
                        cb.onError(null, "数据有误");
                    }

                    public void onError(Integer code, String message) {
                        cb.onError(code, message);
                    }
                });
                // Without this return the anonymous request below would also be sent.
                return;
            }
            new ChanceRoomInfoRequest(context).requestChanceRoomInfo(cityId, regionName, longitude, lat, null, new JsonCallback() {
                public void onFinish() {
                    cb.onFinish();
                }

                public void onSuccess(JSONObject json) {
                    // Same check as the logged-in branch: only a positive parsed roomId reaches
                    // onRoomEntered.
                    String roomIdStr = json.optString("roomId");
                    if (!TextUtils.isEmpty(roomIdStr)) {
                        int roomId = Integer.parseInt(roomIdStr);
                        if (roomId > 0) {
                            cb.onRoomEntered(roomId);
                            return;
                        }
                    }
                    cb.onError(null, "数据有误");
                }

                public void onError(Integer code, String message) {
                    cb.onError(code, message);
                }
            });
        } else if (action.equals("action_open_random_liveroom")) {
            new RandomRoomIdProtocol(context).fetchRandomRoomId(null, 1, null, new JsonCallback() {
                public void onFinish() {
                    cb.onFinish();
                }

                public void onSuccess(JSONObject json) {
                    // optInt yields 0 for a missing or unparsable roomId, so that case falls into
                    // the error branch; streamType and liveMode default to 0 the same way and are
                    // passed on unchecked.
                    int roomId = json.optInt("roomId");
                    if (roomId <= 0) {
                        cb.onError(null, "数据有误");
                        return;
                    }
                    cb.onRandomRoomEntered(roomId, json.optInt("streamType"), json.optInt("liveMode"));
                }

                public void onError(Integer code, String message) {
                    cb.onError(code, message);
                }
            });
        } else {
            // Any unrecognised action string is used as a category key, and a positive roomId in
            // the reply is reported through onRoomEntered, not onRandomRoomEntered.
            new CategoryProtocol(context).fetchCategory(action, new JsonCallback() {
                public void onFinish() {
                    cb.onFinish();
                }

                public void onSuccess(JSONObject json) {
                    int roomId = json.optInt("roomId");
                    if (roomId <= 0) {
                        cb.onError(null, "数据有误");
                    } else {
                        cb.onRoomEntered(roomId);
                    }
                }

                public void onError(Integer code, String message) {
                    cb.onError(code, message);
                }
            });
        }
    }
}
