/*
 * Builds shared request fields from app, device, user and live-room state and merges them into
 * JSON request bodies. addCommonParams acts only for URLs whose text contains a configured host
 * and fills only missing keys, with a flag that limits it to the platform, channel and version
 * fields. addStdParams fills the same fields except dfid without any URL check, and addBaseParams
 * overwrites a fixed set unconditionally. All three change and return the object they are given.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.json.JSONObject;

public class RequestParamUtils {



    /**
     * 给特定接口 添加公共参数
     */

    public static JSONObject addCommonParams(String url, boolean onlyAddPlatform, JSONObject params) {
        try {
            // Non-matching URLs fall through unchanged; for a matching URL a null params object
            // throws inside the try, the exception is printed, and null is returned.
            if (isEligibleUrl(url)) {
                // opt returns null only for an absent key, so a value the caller already set, even
                // JSONObject.NULL, is never overwritten.
                if (params.opt("std_plat") == null) {
                    params.putOpt("std_plat", AppFacade.getAppId());
                }

                // With onlyAddPlatform true only std_plat, channel and version are added; the
                // device, user and room fields below are skipped.
                if (!onlyAddPlatform) {
                    if (params.opt("std_imei") == null) {
                        params.putOpt("std_imei", AppFacade.getUserIdString());
                    }
                    if (params.opt("std_dev") == null) {
                        params.putOpt("std_dev", AppFacade.getDeviceId());
                    }
                    if (params.opt("std_kid") == null) {
                        long kuGouId = GlobalUserFacade.getUserId();
                        // A non-positive id is left out rather than sent, so the key stays absent.
                        if (kuGouId > 0) {
                            params.putOpt("std_kid", kuGouId);
                        }
                    }

                    if (params.opt("std_rid") == null) {
                        long roomId = LiveRoomState.getRoomId();
                        if (roomId > 0) {
                            params.putOpt("std_rid", roomId);
                        }
                    }

                    if (params.opt("std_anid") == null) {
                        params.putOpt("std_anid", AppFacade.getAndroidId());
                    }
                    // dfid is added only when the server config enables it, and an empty device id
                    // is sent as a dash so the key is still present in that case.
                    if (ServerConfig.isDeviceFingerprintEnabled()) {
                        if (params.opt("dfid") == null) {
                            String dfid = AppFacade.getDeviceId();
                            if (TextUtils.isEmpty(dfid)) {
                                dfid = "-";
                            }
                            params.putOpt("dfid", dfid);
                        }
                    }
                }
                // channel carries the same app id as std_plat but as a string, e.g. id 1 gives
                // std_plat 1 and channel "1".
                if (params.opt("channel") == null) {
                    params.putOpt("channel", String.valueOf(AppFacade.getAppId()));
                }
                if (params.opt("version") == null) {
                    params.putOpt("version", AppFacade.getVersionCode());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * This is a plain substring test against each non-empty configured host, not a parse of the
     * URL's host, so a host that appears anywhere in the URL text matches; an empty URL never
     * matches.
     */
    public static boolean isEligibleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String[] bizIdHosts = ServerConfig.getBizIdHosts();

        for (String host : bizIdHosts) {
            if (!TextUtils.isEmpty(host) && url.contains(host)) {
                return true;
            }
        }
        return false;

    }


    /**
     * 加入标准参数
     */

    public static JSONObject addBaseParams(JSONObject params_obj) {
        try {
            // Unlike the other two methods this overwrites any value the caller set, writes
            // std_kid even when the id is zero or negative, and adds neither a room id nor dfid.
            params_obj.putOpt("std_kid", GlobalUserFacade.getUserId());
            params_obj.putOpt("std_plat", AppFacade.getAppId());
            params_obj.putOpt("version", AppFacade.getVersionCode());
            params_obj.putOpt("std_dev", AppFacade.getDeviceId());
            params_obj.putOpt("std_anid", AppFacade.getAndroidId());
            params_obj.putOpt("std_imei", AppFacade.getUserIdString());
            params_obj.putOpt("channel", String.valueOf(AppFacade.getAppId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params_obj;
    }

    /**
     * 添加标准公共参数（仅在参数缺失时添加）
     */

    public static JSONObject addStdParams(JSONObject params) {
        // A null argument comes back as null; neither the URL check nor the device-fingerprint
        // field applies here.
        if (params != null) {
            // 客户端类型
            putIfAbsent(params, "std_plat", AppFacade.getAppId());
            // 用户imei/手机号/设备唯一标识
            putIfAbsent(params, "std_imei", AppFacade.getUserIdString());
            // 设备唯一标识fxid
            putIfAbsent(params, "std_dev", AppFacade.getDeviceId());
            // 用户酷狗id
            final long kugouId = GlobalUserFacade.getUserId();
            // putOpt skips a null value, so a non-positive id leaves std_kid absent; std_rid below
            // works the same way.
            putIfAbsent(params, "std_kid", kugouId > 0 ? kugouId : null);
            // 直播/游戏/观演房间id
            final int roomId = LiveRoomState.getRoomId();
            putIfAbsent(params, "std_rid", roomId > 0 ? roomId : null);
            // 设备android_id
            putIfAbsent(params, "std_anid", AppFacade.getAndroidId());
            // 分发渠道
            putIfAbsent(params, "channel", String.valueOf(AppFacade.getAppId()));
            // app版本号
            putIfAbsent(params, "version", AppFacade.getVersionCode());
        }

        return params;
    }

    // 仅当 key 不存在时写入
    private static JSONObject putIfAbsent(JSONObject params, String key, Object value) {
        try {
            // Each key is written in its own try, so one failing put does not stop the later ones,
            // whereas in addCommonParams an exception abandons every remaining field.
            if (params != null && params.opt(key) == null) {
                params.putOpt(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
