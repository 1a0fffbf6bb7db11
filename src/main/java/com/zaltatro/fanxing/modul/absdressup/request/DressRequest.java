/*
 * Sends HTTP requests for dress configuration, dress info and dress actions, and turns their
 * responses into app data. requestConfig fetches JSON, checks that its "data" part maps onto
 * DressConfigResponse, and stores that raw string in shared preferences through SpUtils.
 * queryMyDressInfo, queryDressInfo and queryDressInfoOf all go through requestDressInfo, which
 * returns a protobuf body; each entry is converted by toUserDressInfo and handed to DressManager,
 * either as the logged-in user's own info or cached per room. Results reach callers through
 * LoadCallback, and every failure reported here passes 0. requestDressAction only builds and sends
 * its request, leaving the response to its caller.
 */
package com.zaltatro.fanxing.modul.absdressup.request;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.gson.Gson;
import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;
import com.zaltatro.fanxing.modul.absdressup.cache.DressManager;
import com.zaltatro.fanxing.modul.absdressup.entity.proto.DressInfoList;
import com.zaltatro.fanxing.modul.absdressup.entity.DressConfigResponse;
import com.zaltatro.fanxing.modul.absdressup.entity.FAPBAvatarData;
import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 装扮、礼物请求
 */
public class DressRequest {
    /**
     * 请求礼物配置表
     */
    public static void requestConfig(final LoadCallback callback) {
        // The response is a JSON string, and the callback below checks it in three stages
        // (non-null body, non-empty "data", parseable config) before caching it.
        HttpRequestFactory.getInstance().setUrl("https://api.example/revenue/specialGift/dressGift/config")
                .addParam("std_plat", String.valueOf(AppFacade.getPollInterval())).addParam("std_imei", AppFacade.getUserIdString())
                .addParam("std_dev", AppFacade.getUserAgent()).addParam("std_kid", String.valueOf(GlobalUserFacade.getUserId()))
                .addParam("uuid", AppFacade.getSessionToken()).addParam("channel", String.valueOf(AppFacade.getVersionCode()))
                .addParam("version", AppFacade.getUserRole()).addParam("appid", AppFacade.getAppId())
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(NetResult<String> response) {
                        // A null response or body is sent through this callback's own onFailure,
                        // so the caller gets one failure path with code 0.
                        if (response == null || response.data == null) {
                            AppLog.verbose("requestConfig response null");
                            onFailure(null);
                            return;
                        }
                        // optString gives an empty string when "data" is missing, and a JSON parse
                        // error leaves data null; both are caught by the isEmpty check below.
                        String data = null;
                        try {
                            JSONObject root = new JSONObject(response.data);
                            data = root.optString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (TextUtils.isEmpty(data)) {
                            AppLog.verbose("requestConfig data null");
                            onFailure(null);
                            return;
                        }

                        // Parsed only to prove the JSON fits DressConfigResponse; the object is
                        // then dropped and the raw string is what gets stored.
                        DressConfigResponse configResponse = null;
                        try {
                            configResponse = new Gson().fromJson(data, DressConfigResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (configResponse == null) {
                            AppLog.verbose("data illegal");
                            onFailure(null);
                            return;
                        }

                        // putValue writes without forcing an immediate commit, so when apply() is
                        // used, onSuccess can run before the value reaches disk.
                        SpUtils.putValue(AppContextHolder.getContext(), "sp_key_dress_config", data);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetResult<String> response) {
                        AppLog.verbose("requestConfig fail");
                        if (callback != null) {
                            callback.onFailure(0);
                        }
                    }
                });
    }

    /**
     * 请求自己的装扮
     */
    public static void queryMyDressInfo(final LoadCallback callback) {
        // Without a login there is no own user id to query, so this fails at once and sends no
        // request.
        if (!GlobalUserFacade.isLogin()) {
            if (callback != null) {
                callback.onFailure(0);
            }
            return;
        }
        // A single id is sent with one current-time timestamp as its "v" value.
        requestDressInfo(String.valueOf(GlobalUserFacade.getUserId()), String.valueOf(System.currentTimeMillis()),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(NetResult<String> response) {
                        // The body is read as raw bytes for protobuf parsing; a missing or
                        // zero-length array counts as failure.
                        if (response == null || response.bytes == null || response.bytes.length == 0) {
                            onFailure(null);
                            return;
                        }

                        DressInfoList dresslist = null;
                        try {
                            dresslist = DressInfoList.parseFrom(response.bytes);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        if (dresslist == null) {
                            onFailure(null);
                            return;
                        }

                        // Only the entry whose id equals the logged-in user's id is used: the
                        // first match becomes the self dress info and ends the method. No entries,
                        // or no match, falls through to failure.
                        List<DressInfoList.UserDressEntry> entrys = dresslist.getUserDressEntries();
                        if (entrys != null) {
                            for (int i = 0; i < entrys.size(); i++) {
                                DressInfoList.UserDressEntry entry = entrys.get(i);
                                if (entry != null) {
                                    String kugouId = entry.getKugouId();
                                    if (!TextUtils.isEmpty(kugouId) && kugouId.equals(GlobalUserFacade.getUserId() + "")) {
                                        DressManager.getInstance().setSelfDressInfo(toUserDressInfo(entry));
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                        return;
                                    }
                                }
                            }
                        }

                        onFailure(null);
                    }

                    @Override
                    public void onFailure(NetResult<String> response) {
                        if (callback == null) {
                            return;
                        }
                        callback.onFailure(0);
                    }
                });
    }

    /**
     * 请求装扮信息列表
     */
    public static void queryDressInfo(final long roomId, String kugouIds, String kugouIds_vip, final LoadCallback callback) {
        // Each argument may hold one id or several comma-separated ids; if both are empty the
        // request is skipped and the callback fails.
        if (TextUtils.isEmpty(kugouIds) && TextUtils.isEmpty(kugouIds_vip)) {
            if (callback != null) {
                callback.onFailure(0);
            }
            return;
        }

        // One id list and a matching "v" list are built, with one timestamp per non-empty
        // argument. Example: kugouIds "9" and kugouIds_vip "7" at time t give ids "9,7" and v
        // "t,t"; only kugouIds_vip "7" gives ids "7" and v "t".
        long time = System.currentTimeMillis();
        String times = null;
        if (!TextUtils.isEmpty(kugouIds) && !TextUtils.isEmpty(kugouIds_vip)) {
            kugouIds = kugouIds + "," + kugouIds_vip;
            times = time + "," + time;
        } else if (!TextUtils.isEmpty(kugouIds)) {
            times = time + "";
        } else {
            kugouIds = kugouIds_vip;
            times = time + "";
        }

        requestDressInfo(kugouIds, times, new ResponseCallback<String>() {
            @Override
            public void onSuccess(NetResult<String> response) {
                // Same byte-body check as in queryMyDressInfo.
                if (response == null || response.bytes == null || response.bytes.length == 0) {
                    AppLog.verbose("queryDressInfo response null");
                    onFailure(null);
                    return;
                }

                DressInfoList dresslist = null;
                try {
                    dresslist = DressInfoList.parseFrom(response.bytes);
                } catch (InvalidProtocolBufferException e) {
                    AppLog.verbose("queryDressInfo parse error");
                    e.printStackTrace();
                }
                if (dresslist == null) {
                    AppLog.verbose("queryDressInfo parse error");
                    onFailure(null);
                    return;
                }

                // Every entry with a non-empty id is stored: the logged-in user's own entry goes
                // to self info, all others go into the room's cache along with their dress
                // version. Success is reported even when the list is null or empty.
                List<DressInfoList.UserDressEntry> entrys = dresslist.getUserDressEntries();
                if (entrys != null) {
                    for (int i = 0; i < entrys.size(); i++) {
                        DressInfoList.UserDressEntry entry = entrys.get(i);
                        if (entry != null) {
                            String kugouId = entry.getKugouId();
                            if (!TextUtils.isEmpty(kugouId)) {
                                if (kugouId.equals(GlobalUserFacade.getUserId() + "")) {
                                    DressManager.getInstance().setSelfDressInfo(toUserDressInfo(entry));
                                } else {
                                    DressManager.getInstance().putDressInfo(roomId, toUserDressInfo(entry), entry.getDressVersion());
                                }
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(NetResult<String> response) {
                if (callback != null) {
                    callback.onFailure(0);
                }
            }
        });
    }

    /**
     * Looks up one user in a room with no callback, so the outcome is only seen through
     * DressManager. If logged in and the id belongs to someone else, the own id is added as the
     * second list; for example, user 7 asking for "9" sends ids "9,7", which also refreshes the
     * self dress info in the same request.
     */
    public static void queryDressInfoOf(long roomId, String kugouId) {
        if (TextUtils.isEmpty(kugouId)) {
            return;
        }

        if (GlobalUserFacade.isLogin() && !kugouId.equals(GlobalUserFacade.getUserId() + "")) {
            queryDressInfo(roomId, kugouId, GlobalUserFacade.getUserId() + "", null);
        } else {
            queryDressInfo(roomId, kugouId, null, null);
        }
    }

    /**
     * 请求装扮信息
     */
    private static void requestDressInfo(String kugouIds, String times, ResponseCallback<String> callback) {
        // Ids go as "kugouIds", and "v" is added only when times is non-empty. The caller's
        // callback gets the raw response unchanged.
        RequestBuilder builder = HttpRequestFactory.getInstance()
                .setUrl("https://api.example/revenue/specialGift/dressGift/queryDressInfo");
        builder.addParam("kugouIds", kugouIds);
        if (!TextUtils.isEmpty(times)) {
            builder.addParam("v", times);
        }
        builder.setContentType("application/octet-stream").addParam("std_plat", String.valueOf(AppFacade.getPollInterval()))
                .addParam("channel", String.valueOf(AppFacade.getVersionCode())).addParam("version", AppFacade.getUserRole())
                .addParam("appid", AppFacade.getAppId()).execute(callback);
    }

    /**
     * 请求礼物信息
     */
    public static void requestDressAction(String kugouIds, String times, String clientSeqIds, ResponseCallback callback) {
        // "v" joins times and clientSeqIds with a comma when both are non-empty (for example "t1"
        // and "s1" give "t1,s1"); otherwise it uses whichever one is non-empty, and it is left out
        // when both are empty. The ids are sent as "consumeId", not "kugouIds".
        RequestBuilder builder = HttpRequestFactory.getInstance()
                .setUrl("https://api.example/revenue/specialGift/dressGift/queryAction");

        if (!TextUtils.isEmpty(times) && !TextUtils.isEmpty(clientSeqIds)) {
            builder.addParam("v", times + "," + clientSeqIds);
        } else if (!TextUtils.isEmpty(times)) {
            builder.addParam("v", times);
        } else if (!TextUtils.isEmpty(clientSeqIds)) {
            builder.addParam("v", clientSeqIds);
        }
        builder.setContentType("application/octet-stream").addParam("std_plat", String.valueOf(AppFacade.getPollInterval()))
                .addParam("channel", String.valueOf(AppFacade.getVersionCode())).addParam("version", AppFacade.getUserRole())
                .addParam("appid", AppFacade.getAppId()).addParam("consumeId", kugouIds).execute(callback);
    }

    /**
     * Copies a protobuf entry into a UserDressInfo and returns null for a null entry. Null parts
     * are skipped, and when the part list is null, dresses is left unset rather than set to an
     * empty list.
     */
    private static UserDressInfo toUserDressInfo(DressInfoList.UserDressEntry entry) {
        if (entry == null) {
            return null;
        }
        UserDressInfo info = new UserDressInfo();
        info.setKugouId(entry.getKugouId());
        info.setSex(entry.getSex());
        info.setIsFirstTime(entry.isFirstTime());

        List<DressInfoList.DressPart> parts = entry.getDressPartList();
        if (parts != null) {
            List<UserDressInfo.Part> dresses = new ArrayList<>();
            for (int i = 0; i < entry.getDressPartList().size(); i++) {
                DressInfoList.DressPart part = entry.getDressPart(i);
                if (part != null) {
                    UserDressInfo.Part item = new UserDressInfo.Part();
                    item.setId(part.getId());
                    item.setColor(part.getColor());
                    item.setType(part.getType());
                    item.setSubType(part.getSubType());
                    dresses.add(item);
                }
            }
            info.setDresses(dresses);
        }

        // Avatar data is copied only when present. Float lists become arrays through toFloatArray,
        // so empty lists end up as null fields; null bone transforms are skipped, but
        // boneTransform is always set to a list, which may be empty.
        DressInfoList.AvatarDataProto avatar = entry.getAvatarData();
        if (avatar != null) {
            FAPBAvatarData data = new FAPBAvatarData();
            data.sign = avatar.getSign();
            data.blendshape = toFloatArray(avatar.getBlendshapeValues());
            data.ext = avatar.getExt();

            List<FAPBAvatarData.FAPBBoneTransform> transforms = new ArrayList<>();
            for (int i = 0; i < avatar.getBoneTransformCount(); i++) {
                DressInfoList.BoneTransformProto boneTransform = avatar.getBoneTransform(i);
                if (boneTransform != null) {
                    FAPBAvatarData.FAPBBoneTransform transform = new FAPBAvatarData.FAPBBoneTransform();
                    transform.name = boneTransform.getName();
                    transform.eulerAngle = toFloatArray(boneTransform.getEulerAngles());
                    transform.position = toFloatArray(boneTransform.getPosition());
                    transform.scale = toFloatArray(boneTransform.getScale());
                    transforms.add(transform);
                }
            }
            data.boneTransform = transforms;
            info.setFapbAvatarData(data);
        }

        return info;
    }

    /**
     * A null or empty list gives null rather than an empty array, so readers of blendshape,
     * eulerAngle, position and scale must handle null. Each element is unboxed from Float.
     */
    private static float[] toFloatArray(List<Float> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }

        return array;
    }
}
