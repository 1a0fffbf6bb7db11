/*
 * Looks up a live room's info for the official channel and hands back an OfficialChannelRoomInfo.
 * fetchOcLiveRoomInfo reads a URL from configuration and puts the room id into it in one of two
 * ways, depending on ModuleHolder.isNormalMode(). It then issues a GET with no parameters. An
 * inner DataCallback logs success and failure and forwards each of the three outcomes to the
 * caller's callback when that callback is not null. Caching is off from construction on.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelRoomInfo;

/**
 * 房间统一信息查询接口
 *
 */
public class OcLiveRoomInfoProtocol extends HttpRequestClient {
    /**
     * 基础url地址
     */
    private String baseUrl = "http://api.live.example";
    /**
     * 服务接口子路径
     */
    private String servicePath = "/biz/ChannelVServices/RoomLiveService.RoomLiveService.getRoomInfoForMob/";

    public OcLiveRoomInfoProtocol(Context context) {
        super(context);
        setCacheable(false);
    }

    /**
     * 获取官频直播房间信息
     *
     * @param roomId   直播间ID
     * @param callback
     */
    public void fetchOcLiveRoomInfo(long roomId, final DataCallback<OfficialChannelRoomInfo> callback) {
        String url = getConfigValue(HttpConfigKeys.OC_LIVE_ROOM_INFO_URL);
        // 配置地址为格式串时填入ID，否则将ID拼接到路径末尾
        if (ModuleHolder.isNormalMode()) {
            // A %d or %s in the template receives roomId, so id 42 replaces the specifier with
            // "42". A template without a specifier yields the URL unchanged, because String.format
            // ignores surplus arguments.
            url = String.format(url, roomId);
        } else {
            // Here the configured value is used as a prefix, so prefix P with roomId 42 becomes
            // "P42/", and the result always ends in a slash.
            url = url + roomId + "/";
        }

        // A null caller callback is allowed: results are still logged, but nothing is forwarded.
        requestGet(url,
                null, new DataCallback<OfficialChannelRoomInfo>() {
                    @Override
                    public void onSuccess(OfficialChannelRoomInfo officialChannelRoomInfo) {
                        AppLog.debug("zqx", "GetOcLiveRoomInfoProtocol == " + officialChannelRoomInfo);
                        if (callback != null) {
                            callback.onSuccess(officialChannelRoomInfo);
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        if (callback != null) {
                            callback.onNetworkError();
                        }
                    }

                    @Override
                    public void onFail(Integer integer, String anErrorMsg) {
                        AppLog.debug("zqx", "GetOcLiveRoomInfoProtocol == " + anErrorMsg);
                        if (callback != null) {
                            callback.onFail(integer, anErrorMsg);
                        }
                    }
                });
    }

    /**
     * Returns null, so no default key applies; the URL is read under OC_LIVE_ROOM_INFO_URL inside
     * the fetch instead.
     */
    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return null;
    }
}
