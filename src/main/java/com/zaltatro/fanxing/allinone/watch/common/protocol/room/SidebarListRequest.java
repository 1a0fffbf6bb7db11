/*
 * Fetches a page of the room sidebar from one of two fixed addresses, picked by the top flag of a
 * SidebarParams builder. The GET carries the builder's values plus user, device and location data.
 * requestSidebar copies the flag into the isTopList field before sending. getDefaultConfigKey
 * reads that field to return the matching top or tail key, so the key follows the most recent
 * requestSidebar call.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.room;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.RomUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.location.util.LocationUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONException;
import org.json.JSONObject;

public class SidebarListRequest extends HttpRequestClient {
    /**
     * Shared between requestSidebar and getDefaultConfigKey; it is false until the first request,
     * so the tail key is reported before any call.
     */
    private boolean isTopList;
    public SidebarListRequest(Context context) {
        super(context);
    }

    public void requestSidebar(SidebarParams params, NetworkCallbacks.ResultCallback resultCallback) {
        JSONObject jsonObject = new JSONObject();
        // A null params returns without sending anything and without calling resultCallback, so
        // the caller gets no reply.
        if(params == null){
            return;
        }
        // Stored first so the field matches the list this call asks for; getDefaultConfigKey
        // returns SIDEBAR_TOP_LIST when true and SIDEBAR_TAIL_LIST otherwise.
        isTopList = params.isTop();
        Application context = AppFacade.getApplication();
        try {
            jsonObject.put("", GlobalUserFacade.getUserId());
            // Numeric fields are always written, so anything left unset goes out as 0.
            jsonObject.put("page", params.getPage());
            jsonObject.put("pageSize",params.getPageSize());
            jsonObject.put("excludePk", params.getExcludePk());
            jsonObject.put("roomId", params.getRoomId());
            jsonObject.put("", params.getLinkedId());
            jsonObject.put("entranceType", params.getEntranceType());
            // Optional strings are added only when non-empty; null and the empty string are both
            // skipped.
            if(!TextUtils.isEmpty(params.getExtra())){
                jsonObject.put("",params.getExtra());
            }
            if(!TextUtils.isEmpty(params.getEnterRoomSource())){
                jsonObject.put("enterRoomSource",params.getEnterRoomSource());
            }
            if(!TextUtils.isEmpty(params.getSongName())){
                jsonObject.put("songName",params.getSongName());
            }
            if(!TextUtils.isEmpty(params.getSongHash())){
                jsonObject.put("songHash",params.getSongHash());
            }
            if(!TextUtils.isEmpty(params.getSingerName())){
                jsonObject.put("singerName",params.getSingerName());
            }
            jsonObject.put("custom_os", RomUtils.getOsType());//设备的rom类型
            jsonObject.put("device", UiUtils.getDeviceType(context));//设备类型
            String gaodeCode = LocationUtils.getProvider().getGaodeCode();
            // Coordinates are read from the location provider on each call, not taken from params.
            double longitude = LocationUtils.getProvider().getLongitude();
            double latitude = LocationUtils.getProvider().getLatitude();
            if (!TextUtils.isEmpty(gaodeCode)) {
                jsonObject.put("gaodeCode", gaodeCode);
            }
            // Both coordinates must be real numbers; if either is NaN, neither is sent.
            if (!Double.isNaN(longitude) && !Double.isNaN(latitude)) {
                // Two fixed decimals with no forced integer digit: -0.456 becomes "-.46" and
                // 22.5433 becomes "22.54".
                final DecimalFormat df = new DecimalFormat("#.00");
                DecimalFormatSymbols symbol = new DecimalFormatSymbols();
                // The separator is pinned to '.' so a locale whose default uses a comma still
                // yields a dot.
                symbol.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(symbol);
                jsonObject.put("longitude", df.format(longitude));
                jsonObject.put("latitude", df.format(latitude));
            }

        } catch (JSONException e) {
            // On a JSONException the trace is printed, and the request still goes out with the
            // fields added before it.
            e.printStackTrace();
        }
        // Caching is switched off on this instance right before the GET, and the flag stays off
        // for later calls.
        setCacheable(false);
        // The address comes from isTopList: true picks the top list, false the tail list.
        String url =
                isTopList ? "http://sidebar.live-host.example/mlive-home/cdn/sidebar/top/list"
                        : "http://sidebar.live-host.example/mlive-home/cdn/sidebar/tail/list";
        requestGet(url, jsonObject, (ResponseCallback) resultCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return isTopList ? HttpConfigKeys.SIDEBAR_TOP_LIST : HttpConfigKeys.SIDEBAR_TAIL_LIST;
    }

    /**
     * Chained parameter holder: create() gives defaults of false, 0 and null, and each setter
     * returns this, e.g. SidebarParams.create().setTop(true).setPage(1).
     */
    public static class SidebarParams {
        // 为 true 时请求 top 列表，否则请求 tail 列表
        private boolean top;
        //页码
        private int page;
        //分页大小
        private int pageSize;
        private int excludePk;
        //当前房间ID
        private long roomId;
        private long linkedId;
        //进入来源
        private int entranceType;
        private String enterRoomSource;
        //歌曲名
        private String songName;
        //歌曲hash
        private String songHash;
        private String singerName;
        private String extra;

        public static SidebarParams create(){
            return new SidebarParams();
        }

        public boolean isTop() {
            return top;
        }

        /**
         * Decides both the address and the configuration key of the next requestSidebar call.
         */
        public SidebarParams setTop(boolean top) {
            this.top = top;
            return this;
        }

        public int getPage() {
            return page;
        }

        /**
         * The page is sent as given, with no range check.
         */
        public SidebarParams setPage(int page) {
            this.page = page;
            return this;
        }

        public int getPageSize() {
            return pageSize;
        }

        public SidebarParams setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public int getExcludePk() {
            return excludePk;
        }

        public SidebarParams setExcludePk(int excludePk) {
            this.excludePk = excludePk;
            return this;
        }

        public long getRoomId() {
            return roomId;
        }

        public SidebarParams setRoomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public long getLinkedId() {
            return linkedId;
        }

        public SidebarParams setLinkedId(long linkedId) {
            this.linkedId = linkedId;
            return this;
        }

        public int getEntranceType() {
            return entranceType;
        }

        public SidebarParams setEntranceType(int entranceType) {
            this.entranceType = entranceType;
            return this;
        }

        public String getEnterRoomSource() {
            return enterRoomSource;
        }

        public SidebarParams setEnterRoomSource(String enterRoomSource) {
            this.enterRoomSource = enterRoomSource;
            return this;
        }

        public String getSongName() {
            return songName;
        }

        public SidebarParams setSongName(String songName) {
            this.songName = songName;
            return this;
        }

        public String getSongHash() {
            return songHash;
        }

        public SidebarParams setSongHash(String songHash) {
            this.songHash = songHash;
            return this;
        }

        public String getSingerName() {
            return singerName;
        }

        public SidebarParams setSingerName(String singerName) {
            this.singerName = singerName;
            return this;
        }

        public String getExtra() {
            return extra;
        }

        public SidebarParams setExtra(String extra) {
            this.extra = extra;
            return this;
        }


    }
}
