/*
 * Looks up the star currently live on the official channel for a given star id and returns an
 * OfficialChannelStarInfo. The fetch reads its URL from configuration under OC_LIVE_STAR_INFO_URL
 * and fills in the id by format or by appending, depending on ModuleHolder.isNormalMode(). It then
 * sends a GET with no parameters. A wrapping DataCallback writes debug logs on success and failure
 * and passes each outcome on to the caller's callback only when that callback is non-null. Caching
 * is disabled in the constructor.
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
 * 当前直播星级V课信息查询json版本
 *
 */
public class OcLiveStarInfoProtocol extends HttpRequestClient {
    /**
     * 基础url地址
     */
    private String baseUrl = "http://api.live.example";
    /**
     * 服务接口子路径
     */
    private String servicePath = "/biz/ChannelVServices/RoomLiveService.RoomLiveService.getCurrentLiveStarForMob/";

    public OcLiveStarInfoProtocol(Context context) {
        super(context);
        setCacheable(false);
    }

    /**
     * 获取当前直播星级V课信息
     *
     * @param starId   星级用户ID
     * @param callback
     */
    public void fetchOcLiveStarInfo(long starId, final DataCallback<OfficialChannelRoomInfo.OfficialChannelStarInfo> callback) {
        String url = getConfigValue(HttpConfigKeys.OC_LIVE_STAR_INFO_URL);
        // 配置地址为格式串时填入ID，否则将ID拼接到路径末尾
        if (ModuleHolder.isNormalMode()) {
            // In normal mode the configured string is a format template: a %d or %s in it receives
            // starId, so id 1001 replaces the specifier with "1001". A template without a
            // specifier yields the URL unchanged, because String.format ignores surplus arguments.
            url = String.format(url, starId);
        } else {
            // Otherwise the configured string is a prefix, and prefix P with starId 1001 becomes
            // "P1001/", with a trailing slash added.
            url = url + starId + "/";
        }

        requestGet(url,
                null, new DataCallback<OfficialChannelRoomInfo.OfficialChannelStarInfo>() {
                    @Override
                    public void onSuccess(OfficialChannelRoomInfo.OfficialChannelStarInfo officialChannelRoomInfo) {
                        AppLog.debug("zqx", "GetOcLiveStarInfoProtocol == " + officialChannelRoomInfo.toString());
                        if (callback != null) {
                            callback.onSuccess(officialChannelRoomInfo);
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        // Unlike success and failure, a network error is forwarded without writing
                        // a log line.
                        if (callback != null) {
                            callback.onNetworkError();
                        }
                    }

                    @Override
                    public void onFail(Integer integer, String anErrorMsg) {
                        AppLog.debug("zqx", "GetOcLiveStarInfoProtocol == " + anErrorMsg);
                        if (callback != null) {
                            callback.onFail(integer, anErrorMsg);
                        }
                    }
                });
    }

    /**
     * Returns null, so no default key applies; the URL is resolved inside fetchOcLiveStarInfo.
     */
    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return null;
    }
}
