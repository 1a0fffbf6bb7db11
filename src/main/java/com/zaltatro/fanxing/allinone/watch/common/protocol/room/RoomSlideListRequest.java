/*
 * Fetches a page of rooms for the slide list with a GET whose parameters come from a
 * SlideListParams builder, plus user, device and location data read at call time. The caller fills
 * SlideListParams through its chained setters and passes it to requestSlideList. That method turns
 * it into JSON and sends it to a fixed address held in a field, and the reply reaches the caller's
 * callback.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.room;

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

public class RoomSlideListRequest extends HttpRequestClient {
    private String slideListUrl = "https://slide.live-host.example/mlive-home/room/slide/list";
    public RoomSlideListRequest(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        // Supplies ROOM_SLIDE_LIST as this client's default configuration key, alongside the fixed
        // address passed to requestGet.
        return HttpConfigKeys.ROOM_SLIDE_LIST;
    }

    /**
     * params must not be null: its getters are called without a check, so a null throws
     * NullPointerException before anything is sent. Numeric fields are always written, so unset
     * ones go out as 0.
     */
    public void requestSlideList(SlideListParams params, NetworkCallbacks.ResultCallback resultCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", GlobalUserFacade.getUserId());
            jsonObject.put("page", params.getPage());
            jsonObject.put("pageSize",params.getPageSize());
            jsonObject.put("excludePk", params.getExcludePk());
            jsonObject.put("roomId", params.getRoomId());
            jsonObject.put("", params.getLinkedId());
            jsonObject.put("entranceType", params.getEntranceType());
            // TextUtils.isEmpty treats null and the empty string alike, so an unset string field
            // is left out rather than sent blank.
            if (!TextUtils.isEmpty(params.getEnterRoomSource())) {
                jsonObject.put("enterRoomSource", params.getEnterRoomSource());
            }
            if (!TextUtils.isEmpty(params.getSongName())) {
                jsonObject.put("songName", params.getSongName());
            }
            if (!TextUtils.isEmpty(params.getSongHash())) {
                jsonObject.put("songHash", params.getSongHash());
            }
            if (!TextUtils.isEmpty(params.getSingerName())) {
                jsonObject.put("singerName", params.getSingerName());
            }
            // The ROM type and device type are added on every call, independent of params.
            jsonObject.put("custom_os", RomUtils.getOsType());//设备的rom类型
            jsonObject.put("device", UiUtils.getDeviceType(AppFacade.getApplication()));//设备类型
            // Location is read fresh on each call; a missing region code just omits gaodeCode.
            String gaodeCode = LocationUtils.getProvider().getGaodeCode();
            double longitude = LocationUtils.getProvider().getLongitude();
            double latitude = LocationUtils.getProvider().getLatitude();
            if (!TextUtils.isEmpty(gaodeCode)) {
                jsonObject.put("gaodeCode", gaodeCode);
            }
            // Coordinates are sent only when both are real numbers; a NaN in either drops the
            // pair, so a half position never goes out.
            if (!Double.isNaN(longitude) && !Double.isNaN(latitude)) {
                // The pattern keeps exactly two decimals and no forced integer digit: 113.2644
                // becomes "113.26" and 0.5 becomes ".50". The values are strings, not JSON
                // numbers.
                final DecimalFormat df = new DecimalFormat("#.00");
                DecimalFormatSymbols symbol = new DecimalFormatSymbols();
                // Forcing '.' makes the separator independent of the device locale, whose default
                // symbols could use a comma, as in "113,26".
                symbol.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(symbol);
                jsonObject.put("longitude", df.format(longitude));
                jsonObject.put("latitude", df.format(latitude));
            }
            if(!TextUtils.isEmpty(params.getExtra())){
                jsonObject.put("",params.getExtra());
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the fields added
            // so far.
            e.printStackTrace();
        }
        requestGet(slideListUrl, jsonObject, (ResponseCallback) resultCallback);
    }


    /**
     * Fluent parameter holder: create() returns a blank instance and each setter returns this, so
     * calls chain, e.g. create().setPage(1).setPageSize(20).setRoomId(roomId).
     */
    public static class SlideListParams{
        private boolean enabled;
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
        /**
         * Sent only when non-empty, like the other string fields.
         */
        private String extra;

        public static SlideListParams create(){
            return new SlideListParams();
        }

        public SlideListParams setEnabled(boolean enabled){
            this.enabled = enabled;
            return this;
        }

        public int getPage() {
            return page;
        }

        /**
         * No range check: the page number is sent as given, including 0 or negatives.
         */
        public SlideListParams setPage(int page) {
            this.page = page;
            return this;
        }

        public int getPageSize() {
            return pageSize;
        }

        public SlideListParams setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public int getExcludePk() {
            return excludePk;
        }

        public SlideListParams setExcludePk(int excludePk) {
            this.excludePk = excludePk;
            return this;
        }

        public long getRoomId() {
            return roomId;
        }

        public SlideListParams setRoomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public long getLinkedId() {
            return linkedId;
        }

        public SlideListParams setLinkedId(long linkedId) {
            this.linkedId = linkedId;
            return this;
        }

        public int getEntranceType() {
            return entranceType;
        }

        public SlideListParams setEntranceType(int entranceType) {
            this.entranceType = entranceType;
            return this;
        }

        public String getEnterRoomSource() {
            return enterRoomSource;
        }

        public SlideListParams setEnterRoomSource(String enterRoomSource) {
            this.enterRoomSource = enterRoomSource;
            return this;
        }

        public String getSongName() {
            return songName;
        }

        public SlideListParams setSongName(String songName) {
            this.songName = songName;
            return this;
        }

        public String getSongHash() {
            return songHash;
        }

        public SlideListParams setSongHash(String songHash) {
            this.songHash = songHash;
            return this;
        }

        public String getSingerName() {
            return singerName;
        }

        public SlideListParams setSingerName(String singerName) {
            this.singerName = singerName;
            return this;
        }

        public String getExtra() {
            return extra;
        }

        public SlideListParams setExtra(String extra) {
            this.extra = extra;
            return this;
        }


    }
}
