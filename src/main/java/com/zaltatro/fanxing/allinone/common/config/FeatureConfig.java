/*
 * Maps server-delivered configuration onto typed getters for the live-streaming client. Most
 * getters pass an FxConfig key to getString, getInt, getLong or getDouble. These check that the
 * key's built-in default has the requested wrapper type, then ask ConfigReader for the server
 * value and fall back to that default; flags are usually on only for the integer 1. URL getters
 * read ConfigManager with HttpConfigKeys and fall back to hard-coded addresses, while the stream
 * player block reads ConfigReader with literal key names. Percentage rollouts draw a number from 0
 * to 99 and cache the outcome in a static field, and multi-value settings are parsed lazily from
 * '#' and ',' separated strings into static fields, with defaults restored when parsing fails.
 */
package com.zaltatro.fanxing.allinone.common.config;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.fawatchdog.memory.DeviceMemory;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.config.SocketAddressProvider;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpUrlConfig;
import com.zaltatro.fanxing.allinone.common.socket.SocketKey;
import com.zaltatro.fanxing.allinone.common.helper.DeviceModelChecker;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.common.utils.FileUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.modul.absdressup.core.ProfileChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 功能开关与配置项读取
 */
public class FeatureConfig {


    /**
     * getChatHost indexes this array with the clock modulo 2, so the array length and that modulus
     * must stay in step; with a third entry added, that entry would never be picked.
     */
    public static final String[] CHAT_HOSTS = {"chat1.live.example", "chat2.live.example"};
    /**
     * The static path constants below are computed once, when the class is first initialized, from
     * the application object AppFacade returns at that moment; they are never recomputed
     * afterwards.
     */
    public static final String VOICE_DIR = FileUtils.getAppDir(AppFacade.getApplication(), true) + "/im/voice/";
    public static final File SCREEN_RECORD_DIR = FileUtils.getDirectory(AppFacade.getApplication(), "screenrecord");
    /**
     * Must stay below SCREEN_RECORD_DIR: static fields initialize in source order, and reading
     * SCREEN_RECORD_DIR before it is assigned would dereference null during class initialization.
     */
    public static final String SCREEN_RECORD_PATH = SCREEN_RECORD_DIR.getAbsolutePath();
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().toString();
    /**
     * Built from EXTERNAL_STORAGE_PATH, so it relies on that field being declared above it; unlike
     * the getAbsolutePath-based paths, this one ends with a slash.
     */
    public static final String SV_GUIDE_DIR = EXTERNAL_STORAGE_PATH + "/sv/guide/";
    public static final String LIVE_CACHE_DIR = FileUtils.getDirectory(AppFacade.getApplication(), "/fanxing/live").getAbsolutePath();
    /**
     * Depends on LIVE_CACHE_DIR being initialized first; getAbsolutePath gives no trailing slash,
     * which is why this suffix begins with one.
     */
    public static final String CHORUS_RECORD_PATH = LIVE_CACHE_DIR + "/chorus_record.mp3";
    /**
     * Fixed at class initialization; getPayUrl falls back to this stored value rather than asking
     * ServerConfig again on each call.
     */
    public static final String RECHARGE_PROTOCOL_URL = ServerConfig.getRechargeProtocolUrl();
    /**
     * Fallback for getStruckReportSixth when the sixth comma field is missing or
     * NumberUtils.parseInt gives zero or less for it.
     */
    private static final int DEFAULT_STRUCK_REPORT_SIXTH = 10;

    public static int defaultLongInterval = 30;
    public static int defaultShortInterval = 15;
    public static int weekHours = 168;
    public static boolean defaultEnabled = true;

    /**
     * Public and mutable, false until assigned; isLiveRoomNewSlideBarEnable returns false while
     * this is false, whatever the server key says.
     */
    public static boolean slideRoomEnabled;

    private static boolean slideTopFlag = false;


    /**
     * A server value from ConfigManager wins; only a null or empty string switches to the built-in
     * half-screen page address.
     */
    public static String getInteractiveGiftUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.INTERACTIVE_GIFT_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/interactive_gift/m/views/index.html?overlay=0.25&gravity=bottom&width=100&height=90&type=half";
        }
        return url;
    }

    /**
     * Always appends the gift id and a version parameter, whether the URL came from the server or
     * from the built-in fallback.
     */
    public static String getBlindBoxUrl(long boxGiftId) {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.BLIND_BOX_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/blind_box/m/views/index.html?overlay=0&type=half&gravity=bottom&width=100&height=90&boxGiftId=";
        }
        // The id goes straight after whatever URL was chosen, so a configured URL must end with
        // the id parameter name and '='; for id 42 the fallback ends in
        // 'boxGiftId=42&boxVersion=1'.
        url = url + boxGiftId + "&boxVersion=1";
        return url;
    }

    /**
     * Unlike getBlindBoxUrl, no id is appended here; the built-in fallback ends with an id
     * parameter whose value is left empty.
     */
    public static String getKoiGiftUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.KOI_GIFT_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/ether/31a8040b3147.html?overlay=0&type=half&gravity=bottom&width=100&height=75&destroy=1&koiGiftId=";
        }
        return url;
    }

    /**
     * Same pattern as getKoiGiftUrl: the fallback ends with a gift id parameter and '=', with
     * nothing appended by this method.
     */
    public static String getShootingUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.SHOOTING_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/ether/shooting_226.html?overlay=0&type=half&gravity=bottom&width=100&height=75&sourceId=1&giftId=";
        }
        return url;
    }

    public static String getStarVipUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.STAR_VIP_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/starvip/m/views/index.html";
        }
        return url;
    }

    public static String getChargeListUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.CHARGE_LIST_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/cz_list/m/views/index.html";
        }
        return url;
    }

    /**
     * An empty PAY_URL falls back to RECHARGE_PROTOCOL_URL, which ServerConfig supplied when the
     * class was initialized.
     */
    public static String getPayUrl() {
        String url = ConfigManager.getInstance().getString(HttpConfigKeys.PAY_URL);
        if (TextUtils.isEmpty(url)) {
            url = RECHARGE_PROTOCOL_URL;
        }
        return url;
    }

    //^^^^^^^^^^^^^^^^^^^ FxConfig ^^^^^^^^^^^^^^^^^^^//
    public static String getString(FxConfig key) {
        // A null key, an empty config name, a null default or a default that is not a String
        // returns the empty string without touching ConfigReader.
        if (!isTypeMatch(key, String.class)) {
            return "";
        }
        // The key's own default is passed through, so ConfigReader returns it when the server has
        // no value under that name.
        return ConfigReader.getString(key.getConfigName(), (String) key.getConfigValue());
    }

    public static int getInt(FxConfig key) {
        // A type mismatch returns 0, which every getter below that compares with 1 reads as off.
        if (!isTypeMatch(key, Integer.class)) {
            return 0;
        }
        return ConfigReader.getInt(key.getConfigName(), (Integer) key.getConfigValue());
    }

    public static double getDouble(FxConfig key) {
        // Accepts a Float or a Double default; both are tested because a Float default would fail
        // a Double-only check and return 0.
        if (!isTypeMatch(key, Double.class) && !isTypeMatch(key, Float.class)) {
            return 0;
        }
        Object value = key.getConfigValue();
        double defaultV = 0;
        // Widens whichever wrapper the default holds to double, e.g. a Float default of 0.5f
        // becomes 0.5 and is handed to ConfigReader as the fallback.
        if (value instanceof Float) {
            defaultV = (Float) value;
        } else if (value instanceof Double) {
            defaultV = (Double) value;
        }
        return ConfigReader.getDouble(key.getConfigName(), defaultV);
    }

    public static long getLong(FxConfig key) {
        // Integer defaults are accepted so keys declared with int literals can still be read as
        // long; e.g. an Integer default of 3000 becomes 3000L.
        if (!isTypeMatch(key, Long.class) && !isTypeMatch(key, Integer.class)) {
            return 0L;
        }
        Object value = key.getConfigValue();
        long defaultV = 0L;
        if (value instanceof Integer) {
            defaultV = (Integer) value;
        } else if (value instanceof Long) {
            defaultV = (Long) value;
        }
        return ConfigReader.getLong(key.getConfigName(), defaultV);
    }

    /**
     * True only when the key, its name and its default are all present and the default's runtime
     * class is assignable from clazz; for the final wrapper types used here that means the default
     * must be exactly that class.
     */
    private static <T> boolean isTypeMatch(FxConfig key, Class clazz) {
        return null != key && !TextUtils.isEmpty(key.getConfigName()) && null != key.getConfigValue()
                && key.getConfigValue().getClass().isAssignableFrom(clazz);
    }

    public static int getGiftStoreStyle() {
        return getInt(FxConfig.fx_gift_store_style);
    }

    /**
     * Splits the value on '-' and runs each piece through NumberUtils.parseInt; e.g. '3-5-10'
     * gives [3, 5, 10]. An empty value still splits into one empty piece, so the list always has
     * at least one element.
     */
    public static List<Integer> getChrysanthemumTimes() {
        List<Integer> result = new ArrayList<>();
        String times = getString(FxConfig.player_chrysanthemum_time);
        String[] arr = times.split("-");
        for (String item : arr) {
            result.add(NumberUtils.parseInt(item));
        }
        return result;
    }

    public static String getChatHost() {
        // Uses the parity of the millisecond clock as a cheap spread over the two hosts: an even
        // time such as 1000 picks index 0, an odd time index 1.
        int index = (int) (System.currentTimeMillis() % 2);
        return CHAT_HOSTS[index];
    }

    /**
     * socket服务器列表
     */
    public static List<SocketKey> getSocketKeys() {
        // No config lookup here; the server list comes entirely from SocketAddressProvider.
        return SocketAddressProvider.getServers();
    }

    public static boolean isStuckInfoReport() {
        // Flag getters of this shape are on only for the integer 1; 0, 2 or a key whose default
        // type does not match all read as off.
        int value = getInt(FxConfig.stuckInfoReport);
        return value == 1;
    }

    /**
     * 是否启用不缓存音频
     */
    public static boolean isAudioNoCache() {
        int value = getInt(FxConfig.audioNoCache);
        return value == 1;
    }

    /**
     * 以"#"分隔的自动变速配置，未配置时返回null
     **/
    public static String[] getAudioAutoSpeed() {
        String value = getString(FxConfig.audioAutoSpeed);
        // The literal text 'null' is treated like an unset value, so both it and an empty string
        // give null rather than an array.
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return null;
        }
        // e.g. '0.8#1.0#1.2' yields three strings; entries are neither trimmed nor parsed as
        // numbers here.
        return value.split("#");
    }

    /**
     * BI 上报Url，未配置时使用默认地址
     */
    public static String getBiReportUrl() {
        // Reads ConfigReader directly with HttpUrlConfig's log URL as the default, so the default
        // declared on the FxConfig key is ignored and no type check runs.
        return ConfigReader.getString(FxConfig.bi_kugou_rpt_url.getConfigName(), HttpUrlConfig.getLogKlvUrl());
    }

    /**
     * 卡顿是否抽样上报
     */
    public static boolean isStuckSample() {
        int value = getInt(FxConfig.isStuckSample);
        return value == 1;
    }

    /**
     * 是否显示横屏视频比例入口,true显示，false不显示
     */
    public static boolean isHorizontalVideoRationEntrance() {
        int value = getInt(FxConfig.fx_live_room_horizontal_video_ration_entrance);
        return value == 1;
    }

    public static int getMinLagHold() {
        return getInt(FxConfig.MinLagHold);
    }


    /**
     * fx_live_new_struck_report is one comma-separated list read by six getters, each taking one
     * position with its own fallback: 150, 300, 3, 1, 10 and 10 for positions one to six. For
     * '150,300,3,1,10,20' this method returns 20; for a five-field value it returns
     * DEFAULT_STRUCK_REPORT_SIXTH.
     */
    public static int getStruckReportSixth() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // getString returns '' on a type mismatch, which splits into a single empty field, so the
        // length check below falls through to the default.
        String[] a = value.split(",");
        if (a != null && a.length > 5) {
            int a6 = NumberUtils.parseInt(a[5]);
            // Zero or negative results are rejected, so any field NumberUtils.parseInt maps to 0
            // also yields the default.
            if (a6 > 0) {
                return a6;
            }
        }
        return DEFAULT_STRUCK_REPORT_SIXTH;
    }


    public static int getLiveDelayTime() {
        int time = getInt(FxConfig.fx_live_delay_time);
        // The config value is in seconds; multiplying gives milliseconds, e.g. 5 becomes 5000, and
        // an unset key gives 0.
        return time * 1000;
    }

    public static int getArtPkBloodApmDuration() {
        // Seconds to milliseconds, as in getLiveDelayTime.
        int time = getInt(FxConfig.fx_art_pk_blood_apm_duration);
        return time * 1000;
    }

    /**
     * Seconds to milliseconds, as in getLiveDelayTime.
     */
    public static int getLivePullTime() {
        int time = getInt(FxConfig.fx_live_pull_time);
        return time * 1000;
    }

    public static int getDirectConnectMode() {
        return getInt(FxConfig.fx_direct_connect_mode);
    }

    public static String getStarHotHourRankName() {
        return getString(FxConfig.fx_star_hot_hour_rank_name);
    }

    public static boolean isReportStuckOnRoomExit() {
        int value = getInt(FxConfig.report_stuck_on_room_exit_switch);
        return value == 1;
    }

    public static boolean isNewStuckRateSwitch() {
        int value = getInt(FxConfig.new_stuck_rate_switch);
        return value == 1;
    }

    public static int getQuickContinueHitRate() {
        return getInt(FxConfig.quickContinueHitRate);
    }

    public static int getQuickContinueHitStart() {
        return getInt(FxConfig.quickContinueHitStart);
    }

    public static boolean isCancelSmallGiftEffect() {
        int value = getInt(FxConfig.cancel_small_gift_effect);
        return value == 1;
    }

    public static boolean isSalesLiveBcEnable() {
        int value = getInt(FxConfig.fx_sales_live_bc_enable);
        return value == 1;
    }

    /**
     * 是否显示小时榜送礼布局
     */
    public static boolean isShowHourRankGiftLayout() {
        int value = getInt(FxConfig.show_hour_rank_gift_layout);
        return value == 1;
    }

    /**
     * 是否显示富豪榜送礼布局
     */
    public static boolean isShowRichRankGiftLayout() {
        int value = getInt(FxConfig.show_rich_rank_gift_layout);
        return value == 1;
    }

    public static boolean isReportAllLag() {
        int value = getInt(FxConfig.report_all_lag);
        return value == 1;
    }

    public static int getStruckReportSecond() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // Second field of the shared list; falls back to 300 when the field is absent or not
        // positive.
        String[] a = value.split(",");
        if (a != null && a.length > 1) {
            int a2 = NumberUtils.parseInt(a[1]);
            if (a2 > 0) {
                return a2;
            }
        }
        return 300;
    }

    public static int getStruckReportFirst() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // First field of the shared list; even an empty value has one field, so only a
        // non-positive parse leads to the fallback of 150.
        String[] a = value.split(",");
        if (a != null && a.length > 0) {
            int a1 = NumberUtils.parseInt(a[0]);
            if (a1 > 0) {
                return a1;
            }
        }
        return 150;
    }

    public static int getStruckReportThird() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // Third field; falls back to 3 when absent or not positive.
        String[] a = value.split(",");
        if (a != null && a.length > 2) {
            int a3 = NumberUtils.parseInt(a[2]);
            if (a3 > 0) {
                return a3;
            }
        }
        return 3;
    }

    public static int getStruckReportFourth() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // Fourth field; falls back to 1 when absent or not positive.
        String[] a = value.split(",");
        if (a != null && a.length > 3) {
            int a4 = NumberUtils.parseInt(a[3]);
            if (a4 > 0) {
                return a4;
            }
        }
        return 1;
    }

    public static int getStruckReportFifth() {
        String value = getString(FxConfig.fx_live_new_struck_report);
        // Fifth field; falls back to 10 when absent or not positive.
        String[] a = value.split(",");
        if (a != null && a.length > 4) {
            int a5 = NumberUtils.parseInt(a[4]);
            if (a5 > 0) {
                return a5;
            }
        }
        return 10;
    }

    public static long getFxLiveStuckPingNetValue() {
        return getLong(FxConfig.fx_live_stuck_ping_net_value);
    }

    /**
     * return 1：表示用户可以进行双开
     * 否则不允许
     */
    public static int getDoubleLiveRichLevelAllowed() {
        // Returns 1 when the user's primary code from GlobalUserFacade is at or below the
        // configured level, e.g. level 5 with code 3 gives 1 and code 6 gives 0. An unset or
        // mistyped key reads as level 0, so only codes of 0 or less pass.
        int richLevel = getInt(FxConfig.doubleLive_enable_richLevel);
        if (GlobalUserFacade.getPrimaryCode() <= richLevel) {
            return 1;
        }
        return 0;
    }

    public static long getSocketWaitTimeByNoNetwork() {
        return getLong(FxConfig.socket_wait_time_by_no_network);
    }

    public static long getSocketWaitTimeByRetry() {
        return getLong(FxConfig.socket_wait_time_by_retry);
    }

    public static long getSocketWaitOffsetTimeByUpdate() {
        return getLong(FxConfig.socket_wait_offset_time_by_update);
    }

    public static long getSocketWaitMaxTimeByUpdate() {
        return getLong(FxConfig.socket_wait_max_time_by_update);
    }

    public static long getSocketConnectAllowShowTimeout() {
        return getLong(FxConfig.socket_connect_allowShow_timeout_duration);
    }

    public static long getSocketConnectLoginTimeout() {
        return getLong(FxConfig.socket_connect_login_timeout_duration);
    }

    public static long getSocketReturnMsgTimeout() {
        return getLong(FxConfig.socket_return_msg_timeout_duration);
    }

    public static long getSocketReturnMsgTimeout2() {
        return getLong(FxConfig.socket_return_msg_timeout_duration_2);
    }

    public static boolean isReportSocketChatReturn2Apm() {
        int value = getInt(FxConfig.is_report_socket_chat_return_2_apm);
        return value == 1;
    }

    public static int getSocketAddressRetryMaxCount() {
        return getInt(FxConfig.socket_address_retry_max_count);
    }


    /**
     * 是否显示分享提醒
     */
    public static boolean isShowChatShareRemind() {
        int value = getInt(FxConfig.show_chat_share_remind_switch);
        return value == 1;
    }

    /**
     * 是否显示送礼提醒
     */
    public static boolean isShowChatSendGiftRemind() {
        int value = getInt(FxConfig.show_chat_sendGift_remind_switch);
        return value == 1;
    }

    public static boolean isViewerBuyAudience() {
        int value = getInt(FxConfig.viewer_buy_audience_switch);
        return value == 1;
    }

    public static boolean isSidebarBoxCenterEnable() {
        int value = getInt(FxConfig.fx_sidebar_box_center_enable);
        return value == 1;
    }

    /**
     * Null means not yet read; the first call fixes the answer for as long as the class stays
     * loaded, so later server updates to fx_task_center_enable have no effect.
     */
    private static Boolean taskCenterEnabled;

    public static boolean isTaskCenterEnable() {
        if (taskCenterEnabled == null) {
            int value = getInt(FxConfig.fx_task_center_enable);
            taskCenterEnabled = (value == 1);
        }
        // Comparing with Boolean.TRUE by reference works because autoboxing a boolean always
        // yields the cached Boolean.TRUE or Boolean.FALSE instance.
        return taskCenterEnabled == Boolean.TRUE;
    }

    public static String getTaskCenterLuckProb() {
        return getString(FxConfig.fx_task_center_luck_prob);
    }

    public static String getTaskCenterLuckGiftBg2() {
        return getString(FxConfig.fx_task_center_luck_gift_bg2);
    }

    public static String getTaskCenterRule() {
        return getString(FxConfig.fx_task_center_rule);
    }

    /**
     * 房间聊天历史记录拉取地址
     */
    public static final String getRoomHistoryMsgUrl() {
        return getString(FxConfig.room_history_msg_url);
    }

    /**
     * 获取深度链接进房h5地址
     */
    public static String getDeepLinkEnterRoomH5Url() {
        return getString(FxConfig.fx_deepLink_enterroom_h5_url);
    }

    /**
     * 是否显示头条送礼
     */
    public static boolean isShowHeadlineSendGift() {
        int value = getInt(FxConfig.show_headline_send_gift);
        return value == 1;
    }

    /**
     * 是否显示小时榜送礼
     */
    public static boolean isShowHourRankSendGift() {
        int value = getInt(FxConfig.show_hour_rank_send_gift);
        return value == 1;
    }

    /**
     * 是否显示首次消费提醒 1显示 0不显示
     */
    public static boolean isShowFirstConsumeReminder() {
        int value = getInt(FxConfig.show_first_consume_reminder);
        return value == 1;
    }

    /**
     * 是否显示周榜送礼
     */
    public static boolean isShowWeekRankSendGift() {
        int value = getInt(FxConfig.show_week_rank_send_gift);
        return value == 1;
    }

    /**
     * 是否开启 录屏功能
     */
    public static boolean isScreenRecord() {
        int value = getInt(FxConfig.screen_record_s);
        return value == 1;
    }

    public static boolean isAudienceSalesLiveOpen() {
        int value = getInt(FxConfig.fx_audience_sales_live_open);
        return value == 1;
    }

    public static boolean isSalesChannelSupport() {
        int value = getInt(FxConfig.fx_sales_channel_support);
        return value == 1;
    }

    public static boolean isSalesLiveSupport() {
        int value = getInt(FxConfig.fx_sales_live_support);
        return value == 1;
    }

    // 是否显示悬浮窗
    public static boolean isSalesFloatOpen() {
        int value = getInt(FxConfig.fx_sales_float_open);
        return value == 1;
    }

    public static boolean isSalesLiveSpecialRoom() {
        int value = getInt(FxConfig.fx_sales_live_specialRoom);
        return value == 1;
    }

    // 有赞支付结果配置
    public static String getSalesYzPayResult() {
        return getString(FxConfig.sales_yz_pay_result);
    }

    public static boolean isSearchRoomHistoryNewProtocol() {
        int value = getInt(FxConfig.search_room_history_new_protocol);
        return value == 1;
    }

    public static boolean isSearchRoomHistoryEnable() {
        int value = getInt(FxConfig.fx_search_room_history_enable);
        return value == 1;
    }

    public static String getSearchEmptyRecommendTitle() {
        return getString(FxConfig.fa_search_empty_recommend_title);
    }

    /**
     * 歌曲详情页是否显示标记
     * 1-显示 0-隐藏
     */
    public static boolean isSongDetailMarkShow() {
        int value = getInt(FxConfig.song_detail_mark_show_switch);
        return value == 1;
    }

    /**
     * 歌曲详情页是否可播放歌曲
     */
    public static boolean isSongDetailPlaySong() {
        int value = getInt(FxConfig.song_detail_play_song_switch);
        return value == 1;
    }

    /**
     * 守护入口图片地址
     */
    public static String getGuardEntranceImgUrl() {
        return getString(FxConfig.guard_entrance_img_url);
    }

    /**
     * 星秀任务功能开关
     */
    public static boolean isStarTaskEnable() {
        int value = getInt(FxConfig.fx_star_task_s);
        return value == 1;
    }

    /**
     * 房间提问投票功能开关
     */
    public static boolean isRoomQuestionVote() {
        int value = getInt(FxConfig.fx_room_question_vote);
        return value == 1;
    }

    /**
     * PK竞猜功能开关
     */
    public static boolean isMobilePkGuessSwitch() {
        int value = getInt(FxConfig.fx_mobile_pk_guess_switch);
        return value == 1;
    }

    /**
     * 购买富豪等级功能开关
     */
    public static boolean isBuyRichLevelSwitchAndroid() {
        int value = getInt(FxConfig.buy_rich_Level_switch_android);
        return value == 1;
    }

    /**
     * 送礼引导首充入口开关
     */
    public static boolean isGiftFirstRechargeEntrance() {
        int value = getInt(FxConfig.gift_first_recharge_entrance_switch);
        return value == 1;
    }

    public static boolean isPurChTipsEnable() {
        int value = getInt(FxConfig.fx_pur_ch_tips_s);
        return value == 1;
    }

    public static boolean isGiftFirstRechargeFast() {
        int value = getInt(FxConfig.gift_first_recharge_fast_s);
        return value == 1;
    }

    /**
     * 送小礼物提示首充开关
     */
    public static boolean isGiftFirstRechargeSmallGift() {
        int value = getInt(FxConfig.gift_first_recharge_small_gift_s);
        return value == 1;
    }

    /**
     * 礼物面板首充入口功能开关
     */
    public static boolean isGiftListFirstRechargeEntranceOk() {
        int value = getInt(FxConfig.gift_list_first_recharge_entrance_ok);
        return value == 1;
    }

    public static int getXunbaoV2Switch() {
        return getInt(FxConfig.fx_xunbao_v2_switch);
    }

    /**
     * 关注提醒时间
     */
    public static long getNoticeFollowTime() {
        return getLong(FxConfig.notice_follow_time);
    }

    /**
     * 众筹礼物id
     */
    public static int getMobileCrowdfundingGiftId() {
        return getInt(FxConfig.fx_mobile_crowdfunding_gift_id);
    }

    /**
     * 是否显示PK礼物
     */
    public static boolean isShowPkGift() {
        return getInt(FxConfig.fx_show_pk_gift) == 1;
    }

    /**
     * 是否显示嘉宾PK礼物
     */
    public static boolean isShowGuestPkGift() {
        return getInt(FxConfig.fx_show_guest_pk_gift) == 1;
    }

    /**
     * 小时榜区域开关
     */
    public static boolean isHourlyRankAreaState() {
        return getInt(FxConfig.hourly_rank_area_state) == 1;
    }

    /**
     * 厅内-消息内容文案-后台下发
     */
    public static String getClanPkChatText() {
        return getString(FxConfig.clanPKChatText);
    }

    /**
     * 厅内-奖励内容描述-后台下发
     */
    public static String getClanPkPrizeText() {
        return getString(FxConfig.clanPKPrizeText);
    }

    /**
     * 厅内-开关-后台下发
     */
    public static boolean isClanPkOpen() {
        return getInt(FxConfig.clan_pk_is_open) == 1;
    }

    /**
     * 厅内-logo图片-后台下发
     */
    public static String getClanPkLogoUrl() {
        return getString(FxConfig.clanPKLogoUrl);
    }

    /**
     * 直播间是否显示红包入口
     */
    public static boolean isRedpacketEntranceShow() {
        // True if any of the three red packet kinds may show; each kind separately checks its own
        // switch, that no PK is running and that the room is not an official channel.
        return isVipRedpacketEntranceShow() || isCoinRedpacketEntranceShow() || isTeamRedpacketEntranceShow();
    }

    /**
     * 币红包-直播间是否显示红包入口
     */
    public static boolean isCoinRedpacketEntranceShow() {
        // The config flag is checked first, so the room-state calls run only when the switch is
        // on; the last clause hides the entrance on tablets outside normal mode.
        return getInt(FxConfig.fx_redpacket_coin_entrance_show) == 1 &&
                !LiveRoomState.isPkRunning() &&
                !LiveRoomState.isOfficialChannel() &&
                (ModuleHolder.isNormalMode() || !AppFacade.isTablet());
    }

    /**
     * 战队-直播间是否显示红包入口
     */
    public static boolean isTeamRedpacketEntranceShow() {
        // Unlike the coin and VIP variants, team red packets have no tablet or mode check.
        return getInt(FxConfig.fx_redpacket_team_entrance_show) == 1 &&
                !LiveRoomState.isPkRunning() &&
                !LiveRoomState.isOfficialChannel();
    }

    public static boolean isBossCallRegister() {
        return getInt(FxConfig.fx_boss_call_register) == 1;
    }

    /**
     * 开关，为0时关闭，为1时打开
     */
    public static boolean isBossCallPacketSwitch() {
        return getInt(FxConfig.fx_boss_call_packet_switch) == 1;
    }

    /**
     * 直播间是否显示贵族红包入口
     */
    public static boolean isVipRedpacketEntranceShow() {
        // Same gating as the coin red packet: switch on, no PK running, not an official channel,
        // and normal mode or a non-tablet device.
        return getInt(FxConfig.fx_redpacket_vip_entrance_show) == 1 &&
                !LiveRoomState.isPkRunning() &&
                !LiveRoomState.isOfficialChannel() &&
                (ModuleHolder.isNormalMode() || !AppFacade.isTablet());
    }

    /**
     * 贵族红包是否需要绑定手机
     */
    public static boolean isRedpacketVipNeedBindPhone() {
        return getInt(FxConfig.fx_redpacket_vip_need_bindphone) == 1;
    }

    /**
     * 直播流加载超时时间
     */
    public static int getRoomStreamRedLoadTimeout() {
        return getInt(FxConfig.fx_room_stream_red_load_timeout);
    }

    public static boolean isRankDetailMusicEnable() {
        return getInt(FxConfig.fx_rank_detail_music_enable) == 1;
    }

    public static boolean isRankDetailShortVideoEnable() {
        return getInt(FxConfig.fx_rank_detail_short_video_enable) == 1;
    }

    // 超级视频入口
    public static boolean isSuperVideoEntranceShow() {
        return getInt(FxConfig.fx_super_video_entrance_show) == 1;
    }

    public static boolean isArHotRankShow() {
        return getInt(FxConfig.fx_ar_hot_rank_show) == 1;
    }

    public static boolean isTowerDefencePushEnable() {
        return getInt(FxConfig.fx_tower_defence_push_enabel) == 1;
    }

    //礼物命名跳转开关，1是开
    public static boolean isGiftNamingJump() {
        return getInt(FxConfig.fx_gift_naming_jump) == 1;
    }

    // 是否展示AR直播头条
    public static boolean isArLiveHeadlineShow() {
        return getInt(FxConfig.fx_ar_live_headline_show) == 1;
    }

    public static boolean isRankAnchorH5UrlState() {
        return getInt(FxConfig.show_rank_anchor_h5_url_state) == 1;
    }

    public static boolean isFreshmanLabelEnable() {
        return getInt(FxConfig.fa_freshman_label_enable) == 1;
    }

    /**
     * 推荐列表插入导流开关
     */
    public static boolean isRecInsertDiversionEnabled() {
        return getInt(FxConfig.fx_rec_insert_diversion_enabled) == 1;
    }

    // 0-99 的随机数，用于按百分比抽样
    private static int randomPercent() {
        // A new Random per call; nextInt(100) gives 0 to 99, so a rollout value of 30 hits on
        // draws 0 to 29, about 30% of processes. Values of 0 or less never hit and 100 or more
        // always hit.
        return new Random().nextInt(100);
    }

    /**
     * Null until first asked; the sampled outcome then stays fixed, so a device keeps the same
     * side of the rollout for the rest of the process.
     */
    private static Boolean svgaGroupGiftEnabled;

    public static boolean isSvgaGroupGiftEnabled() {
        if (svgaGroupGiftEnabled == null) {
            int value = getInt(FxConfig.fx_use_svga_group_gift_percent);
            // The draw happens once; repeated calls never draw again, even if the server
            // percentage changes.
            if (randomPercent() < value) {
                svgaGroupGiftEnabled = true;
            } else {
                svgaGroupGiftEnabled = false;
            }
        }
        return svgaGroupGiftEnabled;
    }

    public static int getSvgaGroupGiftLimitMemory() {
        return getInt(FxConfig.fx_svga_group_gift_limit_memory);
    }


    // 直播SID
    public static int getMainAppLiveSid() {
        return getInt(FxConfig.kugou_live_sid);
    }

    public static int getOcliveChangeStarCountdownTime() {
        return getInt(FxConfig.fx_oclive_change_star_countdown_time);
    }

    // 分享按钮开关
    public static boolean isOcliveOpenShareBtn() {
        return getInt(FxConfig.fx_oclive_open_share_btn) == 1;
    }

    // 点歌按钮开关
    public static boolean isOcliveOpenSongBtn() {
        return getInt(FxConfig.fx_oclive_open_song_btn) == 1;
    }

    public static boolean isLivePkAddition() {
        return getInt(FxConfig.fx_live_pk_addition) == 1;
    }


    /**
     * Both compat getters return the level-1 combo threshold, so changing that key affects all
     * three methods.
     */
    public static int getGiftComboThresholdCompat() {
        return getGiftComboThresholdLevel1();
    }

    /**
     * 以"#"分隔的业务域名列表，未配置时返回空数组
     */
    public static String[] getBizIdHost() {
        String value = getString(FxConfig.bizIdHost);
        if (!TextUtils.isEmpty(value)) {
            return value.split("#");
        }
        return new String[0];
    }

    public static int getSvgaQxbSwitch() {
        return getInt(FxConfig.svga_qxb_switch);
    }

    public static boolean isBigAnimationSwitch() {
        return getInt(FxConfig.big_animation_switch) == 1;
    }

    public static int getRoomSendGiftMoneyNum() {
        return getInt(FxConfig.room_send_gift_money_num);
    }

    public static int getGiftComboThresholdCompat2() {
        return getGiftComboThresholdLevel1();
    }

    public static boolean isLightBurstSwitch() {
        return getInt(FxConfig.light_burst_switch) == 1;
    }

    public static int getDoufenContinueSendGiftAndroid() {
        return getInt(FxConfig.fx_doufen_continue_send_gift_s_android);
    }

    // 点歌评价开关
    public static boolean isStarSongReportEnable() {
        return getInt(FxConfig.fx_star_song_report_enable) == 1;
    }

    public static String getStarSongReportH5() {
        return getString(FxConfig.fx_star_song_report_h5);
    }

    // 歌曲点赞开关
    public static boolean isRoomSongLikeEnable() {
        return getInt(FxConfig.fx_room_songLike_s) == 1;
    }

    public static boolean isDragonGameEnable() {
        // Needs the switch and an SDK level at or above the configured minimum; an unset minimum
        // reads as 0, which every device meets.
        return getInt(FxConfig.fx_dragon_game_enable) == 1 && Build.VERSION.SDK_INT >= getInt(FxConfig.fx_dragon_game_min_version);
    }

    public static boolean isTankPkEntranceEnable() {
        return getInt(FxConfig.fx_tankpk_entrance_enable) == 1;
    }

    /**
     * While the entrance switch is on, exactly one of this and isTankPkDisabledForVersion is true;
     * while it is off, both are false.
     */
    public static boolean isTankPkEnabledForVersion() {
        return isTankPkEntranceEnable() && isTankPkVersionOk();
    }

    public static boolean isTankPkDisabledForVersion() {
        return isTankPkEntranceEnable() && !isTankPkVersionOk();
    }

    private static boolean isTankPkVersionOk() {
        return Build.VERSION.SDK_INT >= getInt(FxConfig.fx_tankpk_min_version);
    }

    public static String getApmSample() {
        return getString(FxConfig.fx_apm_sample);
    }

    public static final int getGiftComboThresholdLevel1() {
        return getInt(FxConfig.fx_gift_combo_threshold_level_1);
    }

    public static final int getGiftComboThresholdLevel2() {
        return getInt(FxConfig.fx_gift_combo_threshold_level_2);
    }

    public static final int getGiftComboThresholdLevel3() {
        return getInt(FxConfig.fx_gift_combo_threshold_level_3);
    }

    public static final int getGiftComboThresholdLevel4() {
        return getInt(FxConfig.fx_gift_combo_threshold_level_4);
    }

    public static final int getGiftComboThresholdLevel5() {
        return getInt(FxConfig.fx_gift_combo_threshold_level_5);
    }

    //直播间礼物连击时间
    public static final long getGiftComboLiveroomDurationTime() {
        return getLong(FxConfig.fx_gift_combo_liveroom_duration_time);
    }

    /**
     * Checks the raw key name in ConfigReader, independent of any FxConfig key or default.
     */
    public static boolean hasFlag(String key) {
        return ConfigReader.hasKey(key);
    }

    public static int getDoufenContinueSendStayTime() {
        int ret = getInt(FxConfig.fx_doufen_continue_send_stay_time);
        // Values under 1000 are raised to 1000, e.g. 300 becomes 1000, and a missing key's 0 also
        // becomes 1000.
        if (ret < 1000) {
            ret = 1000;
        }
        return ret;
    }

    public static int getDoufenContinueSendCountDownTime() {
        int ret = getInt(FxConfig.fx_doufen_continue_send_count_down_time);
        // Same floor of 1000 as the stay time above.
        if (ret < 1000) {
            ret = 1000;
        }
        return ret;
    }

    public static int getDoufenContinueSendGiftInterval() {
        int ret = getInt(FxConfig.fx_doufen_continue_send_gift_interval);
        // Floor of 500, e.g. 200 becomes 500 and 800 is kept.
        if (ret < 500) {
            ret = 500;
        }
        return ret;
    }

    //满屏大礼物总开关 1:开 0: 关
    public static boolean isFullshowGiftOpen() {
        int value = getInt(FxConfig.fx_fullshow_gift_open);
        return value == 1;
    }

    public static int getTitleSongGuideShowTimes() {
        return getInt(FxConfig.fx_title_song_guide_showtimes);
    }

    /**
     * 是否使用mp4礼物
     */
    public static boolean isUseMp4Gift() {
        int value = getInt(FxConfig.fx_use_mp4_gift);
        return value == 1;
    }

    /**
     * 是否支持带货 0-否 1-是
     */
    public static boolean isSalesLiveOpen() {
        int value = getInt(FxConfig.fx_sales_live_open);
        return value == 1;
    }

    /**
     * Cache-once percentage sample from player_sample, drawn independently of the other samples.
     */
    private static Boolean playerSampleHit;

    public static boolean isPlayerSample() {
        if (playerSampleHit == null) {
            int value = getInt(FxConfig.player_sample);
            if (randomPercent() < value) {
                playerSampleHit = true;
            } else {
                playerSampleHit = false;
            }
        }
        return playerSampleHit;
    }

    /**
     * Separate draw from isPlayerSample, so a process can be in one sample and not the other.
     */
    private static Boolean mvPlayerSampleHit;

    public static boolean isMvPlayerSample() {
        if (mvPlayerSampleHit == null) {
            int value = getInt(FxConfig.mv_player_sample);
            if (randomPercent() < value) {
                mvPlayerSampleHit = true;
            } else {
                mvPlayerSampleHit = false;
            }
        }
        return mvPlayerSampleHit;
    }

    public static String getPullStreamConfig() {
        return getString(FxConfig.fx_pull_stream_config);
    }

    /**
     * Cache-once percentage draw deciding whether enter-room duration is reported from this
     * process.
     */
    private static Boolean enterRoomReportHit;

    public static boolean isEnterRoomDurationReport() {
        if (enterRoomReportHit == null) {
            int value = getInt(FxConfig.fx_enter_room_duration_report_percent);
            if (randomPercent() < value) {
                enterRoomReportHit = true;
            } else {
                enterRoomReportHit = false;
            }
        }
        return enterRoomReportHit;
    }

    // 官方精选直播间总展示数
    public static int getOfficialChoiceLiveCount() {
        return getInt(FxConfig.official_choice_live_count);
    }

    public static boolean isLiveRoomRightTabEnable() {
        int value = getInt(FxConfig.liveroom_right_tab_enable);
        return value == 1;
    }

    public static boolean isSlideRoomTailDataEnable() {
        int value = getInt(FxConfig.fx_slideroom_tail_data_enable);
        return value == 1;
    }

    public static int getLiveRoomRightTabMinCount() {
        return getInt(FxConfig.liveroom_right_tab_min_count);
    }

    public static boolean isSlideTopDataBehindFollow() {
        int value = getInt(FxConfig.fx_slide_top_data_behind_follow);
        return value == 1;
    }

    public static boolean isSlideTopFlag() {
        return slideTopFlag;
    }

    public static boolean isDoufenH5Old() {
        int value = getInt(FxConfig.doufenH5_old_s);
        return value == 1;
    }

    public static boolean isVideoCanUseProxy() {
        int value = getInt(FxConfig.fx_live_video_can_use_proxy);
        // Any positive value enables the proxy, not only 1, unlike most flag getters here.
        return value > 0;
    }

    /**
     * 分享房间地址
     */
    public static String getLivingRoomShareUrl() {
        return getString(FxConfig.living_room_share_url);
    }

    public static boolean isNoLinksPkModuleState() {
        int isOpenNolinksPkModule = getInt(FxConfig.fx_nolinksPk_module_state);
        return isOpenNolinksPkModule == 1;
    }

    // 1表示开启， 0表示关闭
    public static boolean isRoomActivityToGame() {
        int value = getInt(FxConfig.fx_room_activity_to_game);
        return value == 1;
    }

    public static boolean isLiveRoomAudienceIntimacyEnable() {
        int value = getInt(FxConfig.fx_liveroom_audience_intimacy_enable);
        return value == 1;
    }

    public static boolean isLiveRoomMainAppAudienceIntimacyEnable() {
        int value = getInt(FxConfig.fx_liveroom_kugoulive_audience_intimacy_enable);
        return value == 1;
    }

    public static boolean isLiveRoomAudienceIntimacyBeanFansEnable() {
        int value = getInt(FxConfig.fx_liveroom_audience_intimacy_bean_fans_enable);
        return value == 1;
    }

    public static boolean isRoomAudiencesToHot() {
        int value = getInt(FxConfig.fx_room_Audiences_to_hot);
        return value == 1;
    }

    public static boolean isMainAppLiveShowHot() {
        int value = getInt(FxConfig.fx_kugou_live_show_hot);
        return value == 1;
    }

    public static boolean isSvipGetGiftPacket() {
        int value = getInt(FxConfig.fx_svip_get_gift_packet);
        return value == 1;
    }


    /**
     * 直播间是否打开微信小程序
     **/
    public static boolean isRoomWxMiniprogramState() {
        int isOpenMiniprogram = getInt(FxConfig.fx_room_wx_miniprogram_state);
        return isOpenMiniprogram == 1;
    }

    public static boolean isPromoteRoomWxMiniprogramState() {
        int isOpenMiniprogram = getInt(FxConfig.fx_promote_room_wx_miniprogram_state);
        return isOpenMiniprogram == 1;
    }

    /**
     * 微信小程序跳转路径
     **/
    public static String getRoomWxMiniprogramPath() {
        return getString(FxConfig.fx_room_wx_miniprogram_path);
    }

    /**
     * 微信小程序审核跳转路径
     **/
    public static String getRoomWxMiniprogramReviewPath() {
        return getString(FxConfig.fx_room_wx_miniprogram_review_path);
    }

    public static boolean isCzRecordState() {
        int value = getInt(FxConfig.fx_cz_record_state);
        return value == 1;
    }

    /**
     * 是否开启礼物存储
     */
    public static boolean isStorageGiftState() {
        int status = getInt(FxConfig.fx_storage_gift_state);
        return status == 1;
    }

    /**
     * 是否启用新组件下载歌词
     */
    public static boolean isUseNewProDownloadLyric() {
        int status = getInt(FxConfig.fx_use_new_pro_download_lyric);
        return status == 1;
    }

    /**
     * 点击礼物时是否下载礼物资源
     */
    public static boolean isDownloadGiftWhenClickGiftListItem() {
        int status = getInt(FxConfig.fx_download_gift_when_click_gift_list_item);
        return status == 1;
    }

    public static String getCeremonyRuleUrl() {
        String value = ConfigManager.getInstance().getString(HttpConfigKeys.CEREMONY_RULE_URL);
        if (TextUtils.isEmpty(value)) {
            value = "https://m.live.example/cterm/ceremony/m/views/index.html/rule/details";
        }
        return value;
    }

    /**
     * Guard for loadGiftDownloadSettings; the fields below keep their initializers until the first
     * getter call triggers parsing.
     */
    private static boolean giftDownloadConfigLoaded = false;

    private static boolean downloadOnDemandEnabled = false;

    private static boolean downloadSettingFirstHit = false;

    private static boolean downloadSettingSecondHit = true;

    //礼物下载设置，逗号分隔的五个值
    private static int downloadSettingThird = 1;

    private static int downloadSettingFourth = 1;

    private static int downloadSettingFifth = 30;

    /**
     * Parses two keys once. fx_gift_download_on_demand is a single percentage;
     * fx_gift_downalod_setting is 'percent,percent,int,int,int'. One random draw serves all three
     * percentages, so a device that hits a lower threshold also hits any higher one.
     */
    private static void loadGiftDownloadSettings() {
        if (giftDownloadConfigLoaded) {
            return;
        }
        // Set before parsing so each process parses these keys at most once.
        giftDownloadConfigLoaded = true;

        int percent = randomPercent();
        String dService = getString(FxConfig.fx_gift_download_on_demand);
        // An empty value leaves downloadOnDemandEnabled at its initial false.
        if (!TextUtils.isEmpty(dService)) {
            //按需下载抽样
            if (percent < Integer.parseInt(dService)) {
                downloadOnDemandEnabled = true;
            } else {
                downloadOnDemandEnabled = false;
            }
        }

        dService = getString(FxConfig.fx_gift_downalod_setting);
        if (!TextUtils.isEmpty(dService)) {
            try {
                String[] dArray = dService.split(",");
                // With fewer than five fields nothing is assigned and all five settings keep their
                // defaults; e.g. '30,80,2,3,60' with a draw of 50 gives first false, second true,
                // then 2, 3 and 60.
                if (dArray.length > 4) {
                    if (percent < Integer.parseInt(dArray[0])) {
                        downloadSettingFirstHit = true;
                    } else {
                        downloadSettingFirstHit = false;
                    }
                    if (percent < Integer.parseInt(dArray[1])) {
                        downloadSettingSecondHit = true;
                    } else {
                        downloadSettingSecondHit = false;
                    }
                    downloadSettingThird = Integer.parseInt(dArray[2]);
                    downloadSettingFourth = Integer.parseInt(dArray[3]);
                    downloadSettingFifth = Integer.parseInt(dArray[4]);
                }
            } catch (Exception e) {
                // Any parse failure restores every field of this list to its initializer value,
                // undoing fields already written from the same string.
                downloadSettingSecondHit = true;
                downloadSettingFirstHit = false;
                downloadSettingFourth = 1;
                downloadSettingThird = 1;
                downloadSettingFifth = 30;
            }
        }
    }

    /**
     * Each getter runs the one-time load before reading its field, so callers need no separate
     * initialization step.
     */
    public static boolean isDownloadOnDemandEnabled() {
        loadGiftDownloadSettings();
        return downloadOnDemandEnabled;
    }

    public static boolean isDownloadSettingFirstHit() {
        loadGiftDownloadSettings();
        return downloadSettingFirstHit;
    }

    public static boolean isDownloadSettingSecondHit() {
        loadGiftDownloadSettings();
        return downloadSettingSecondHit;
    }

    public static int getDownloadSettingThird() {
        loadGiftDownloadSettings();
        return downloadSettingThird;
    }

    public static int getDownloadSettingFourth() {
        loadGiftDownloadSettings();
        return downloadSettingFourth;
    }


    // 获取自定义画质
    private static boolean phoneProfileLoaded = false;

    /**
     * These public fields hold the gift profile; they reflect the server string only after
     * loadPhoneProfileForGift has run, so readers must call it first.
     */
    public static int phoneBitrateMin = 2500;
    public static int phoneBitrateMax = 3500;

    public static int phoneBitrate2Min = 1400;
    public static int phoneBitrate2Max = 2000;

    public static int phoneThreadsMin = 8;
    public static int phoneThreadsMax = 8;

    public static int phoneWidth1 = 960;
    public static int phoneHeight1 = 854;

    public static int phoneWidth2 = 1440;
    public static int phoneHeight2 = 1280;

    public static int phoneWidth3 = 2160;
    public static int phoneHeight3 = 1920;

    /**
     * Expected format is four '#' groups: 'min,max#min,max#min,max#w1,h1,w2,h2,w3,h3'. A group
     * with too few commas leaves its fields unchanged, and fewer than four groups changes nothing;
     * e.g. '3000,4000#1500,2500#4,8#720,1280,1080,1920,1440,2560' sets all twelve values.
     */
    public static void loadPhoneProfileForGift() {
        if (phoneProfileLoaded) {
            return;
        }
        // Marked loaded before parsing, so this runs at most once per process and ignores later
        // changes to the key.
        phoneProfileLoaded = true;
        String phoneProfileStr = getString(FxConfig.fx_phone_profile_for_gift);
        if (!TextUtils.isEmpty(phoneProfileStr)) {
            try {
                String[] phoneProfileArray = phoneProfileStr.split("#");
                if (phoneProfileArray != null && phoneProfileArray.length > 3) {
                    String[] videoBitrate = phoneProfileArray[0].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        phoneBitrateMin = Integer.parseInt(videoBitrate[0]);
                        phoneBitrateMax = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray[1].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        phoneBitrate2Min = Integer.parseInt(videoBitrate[0]);
                        phoneBitrate2Max = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray[2].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        phoneThreadsMin = Integer.parseInt(videoBitrate[0]);
                        phoneThreadsMax = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray[3].split(",");
                    if (videoBitrate != null && videoBitrate.length > 5) {
                        phoneWidth1 = Integer.parseInt(videoBitrate[0]);
                        phoneHeight1 = Integer.parseInt(videoBitrate[1]);

                        phoneWidth2 = Integer.parseInt(videoBitrate[2]);
                        phoneHeight2 = Integer.parseInt(videoBitrate[3]);

                        phoneWidth3 = Integer.parseInt(videoBitrate[4]);
                        phoneHeight3 = Integer.parseInt(videoBitrate[5]);
                    }
                }
            } catch (Exception e) {
                // A number that fails to parse resets all twelve values to their initializers,
                // including groups already applied from this string.
                phoneBitrateMin = 2500;
                phoneBitrateMax = 3500;

                phoneBitrate2Min = 1400;
                phoneBitrate2Max = 2000;

                phoneThreadsMin = 8;
                phoneThreadsMax = 8;

                phoneWidth1 = 960;
                phoneHeight1 = 854;

                phoneWidth2 = 1440;
                phoneHeight2 = 1280;

                phoneWidth3 = 2160;
                phoneHeight3 = 1920;
            }
        }
    }

    /**
     * Same layout and defaults as the gift profile fields; filled only by
     * loadPhoneProfileFor265Decode.
     */
    public static int h265BitrateMin = 2500;
    public static int h265BitrateMax = 3500;

    public static int h265Bitrate2Min = 1400;
    public static int h265Bitrate2Max = 2000;

    public static int h265ThreadsMin = 8;
    public static int h265ThreadsMax = 8;

    public static int h265Width1 = 960;
    public static int h265Height1 = 854;

    public static int h265Width2 = 1440;
    public static int h265Height2 = 1280;

    public static int h265Width3 = 2160;
    public static int h265Height3 = 1920;

    private static boolean phoneProfile265Loaded = false;

    /**
     * Parses fx_phone_profile_for_265_decode with the same four-group format, one-time guard and
     * reset-on-failure as loadPhoneProfileForGift, but into the h265 fields.
     */
    public static void loadPhoneProfileFor265Decode() {
        if (phoneProfile265Loaded) {
            return;
        }
        phoneProfile265Loaded = true;
        String phoneProfileStr265 = getString(FxConfig.fx_phone_profile_for_265_decode);
        if (!TextUtils.isEmpty(phoneProfileStr265)) {
            try {
                String[] phoneProfileArray265 = phoneProfileStr265.split("#");
                if (phoneProfileArray265 != null && phoneProfileArray265.length > 3) {
                    String[] videoBitrate = phoneProfileArray265[0].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        h265BitrateMin = Integer.parseInt(videoBitrate[0]);
                        h265BitrateMax = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray265[1].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        h265Bitrate2Min = Integer.parseInt(videoBitrate[0]);
                        h265Bitrate2Max = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray265[2].split(",");
                    if (videoBitrate != null && videoBitrate.length > 1) {
                        h265ThreadsMin = Integer.parseInt(videoBitrate[0]);
                        h265ThreadsMax = Integer.parseInt(videoBitrate[1]);
                    }

                    videoBitrate = phoneProfileArray265[3].split(",");
                    if (videoBitrate != null && videoBitrate.length > 5) {
                        h265Width1 = Integer.parseInt(videoBitrate[0]);
                        h265Height1 = Integer.parseInt(videoBitrate[1]);

                        h265Width2 = Integer.parseInt(videoBitrate[2]);
                        h265Height2 = Integer.parseInt(videoBitrate[3]);

                        h265Width3 = Integer.parseInt(videoBitrate[4]);
                        h265Height3 = Integer.parseInt(videoBitrate[5]);
                    }
                }
            } catch (Exception e) {
                h265BitrateMin = 2500;
                h265BitrateMax = 3500;

                h265Bitrate2Min = 1400;
                h265Bitrate2Max = 2000;

                h265ThreadsMin = 8;
                h265ThreadsMax = 8;

                h265Width1 = 960;
                h265Height1 = 854;

                h265Width2 = 1440;
                h265Height2 = 1280;

                h265Width3 = 2160;
                h265Height3 = 1920;
            }
        }
    }

    public static boolean isShowRollGift() {
        int value = getInt(FxConfig.fx_show_roll_gift);
        return value == 1;
    }


    public static boolean isShowAlbumList() {
        int status = getInt(FxConfig.fx_is_show_albumlist);
        return status == 1;
    }

    public static boolean isUserInfoShowMainAppId() {
        int status = getInt(FxConfig.fx_is_userinfo_show_kg_id);
        return status == 1;
    }

    public static boolean isUserInfoShowMainAppIdNew() {
        int status = getInt(FxConfig.fx_is_userinfo_show_kg_id_new);
        return status == 1;
    }

    public static boolean isGuideMainAppPlay() {
        int status = getInt(FxConfig.is_guide_kgApp_play);
        return status == 1;
    }

    public static int getLocalViewingRequestLimit() {
        return getInt(FxConfig.local_viewing_request_limit);
    }

    public static boolean isAudioEffectSwitch() {
        int status = getInt(FxConfig.fx_audio_effect_switch);
        return status == 1;
    }

    public static boolean isRechargeCouponSwitch() {
        int status = getInt(FxConfig.fx_recharge_coupon_switch);
        return status == 1;
    }

    public static int getRankPageSize() {

        return getInt(FxConfig.fx_rank_page_size);
    }

    public static int getLiveRankFirstPageSize() {

        return getInt(FxConfig.fx_live_rank_first_page_size);
    }

    public static boolean isDisableX5LayerType() {
        int status = getInt(FxConfig.fx_disable_x5_layer_type);
        return status == 1;
    }

    public static boolean isVivoLayerDisabled(int userRole) {
        int value = getInt(FxConfig.fx_disable_vivo_layer);
        // 0 turns the check off for every device and role.
        if (value == 0) {
            return false;
        }
        // Only SDK 21 and 22 devices whose Build.MANUFACTURER matches this string, ignoring case,
        // can be affected.
        if ((Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) && "VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            // Value 1 exempts role 1 and value 2 exempts role 2; every other combination disables,
            // e.g. value 1 with role 2 returns true.
            if (value == 1 && userRole == 1) {
                return false;
            }
            if (value == 2 && userRole == 2) {
                return false;
            }
            return true;
        }
        return false;
    }


    public static int[] getLineReconnectIntervals() {
        // Returns the cached array itself, so a caller that writes into it changes what every
        // later caller sees.
        loadLineReconnectSetting();
        return lineReconnectIntervals;
    }

    public static int getLineReconnectTimeout() {
        loadLineReconnectSetting();
        return lineReconnectTimeout;
    }

    private static boolean lineReconnectLoaded = false;

    /**
     * Null until the first getter call; after that never null, because loadLineReconnectSetting
     * assigns it on every path.
     */
    private static int[] lineReconnectIntervals = null;

    private static int lineReconnectTimeout = 12000;

    /**
     * Format is 'i1#i2#...#timeoutSeconds'; e.g. '3#5#8#20' gives intervals [3, 5, 8] and a 20000
     * ms timeout. A single field is ignored, leaving six intervals of 6 and 12000 ms.
     */
    private static void loadLineReconnectSetting() {
        if (lineReconnectLoaded) {
            return;
        }
        lineReconnectLoaded = true;

        String lineReconnectSetting = getString(FxConfig.lineReconnectSetting);
        // Defaults are assigned before parsing so an empty or single-field value also ends with
        // them.
        lineReconnectIntervals = new int[]{6, 6, 6, 6, 6, 6};
        lineReconnectTimeout = 12000;

        try {
            if (!TextUtils.isEmpty(lineReconnectSetting)) {
                // 前面各项为重连间隔，最后一项为超时秒数
                String[] arrays = lineReconnectSetting.split("#");
                if (arrays.length > 1) {
                    lineReconnectIntervals = new int[arrays.length - 1];
                    for (int i = 0; i < arrays.length - 1; i++) {
                        lineReconnectIntervals[i] = Integer.parseInt(arrays[i]);
                    }

                    lineReconnectTimeout = Integer.parseInt(arrays[arrays.length - 1]) * 1000;
                }
            }
        } catch (Exception e) {
            // A bad number anywhere restores both defaults, discarding intervals parsed before the
            // failure.
            lineReconnectIntervals = new int[]{6, 6, 6, 6, 6, 6};

            lineReconnectTimeout = 12 * 1000;
        }
    }

    private static Boolean h265Enabled;

    public static boolean isH265Enabled() {
        // Cache-once draw from fx_use_h265_new; the black list from getH265BlackList is a separate
        // string and is not consulted here.
        if (h265Enabled == null) {
            int value = getInt(FxConfig.fx_use_h265_new);
            if (randomPercent() < value) {
                h265Enabled = true;
            } else {
                h265Enabled = false;
            }
        }
        return h265Enabled;
    }

    public static String getH265BlackList() {
        return getString(FxConfig.fx_use_h265_black_list);
    }

    public static boolean isHeadlineDoubleHitState() {
        int state = getInt(FxConfig.fx_headline_doublehit_state);
        return state == 1;
    }

    public static int getLiveRoomRealSongMark() {
        return getInt(FxConfig.fx_liveroom_realsong_mark);
    }

    public static long getLiveRoomShowOtherLeastTime() {
        // Seconds from config become milliseconds in int arithmetic, then widen to long on return.
        int time = getInt(FxConfig.fx_liveroom_show_other_least_time) * 1000;
        return time;
    }

    /**
     * 是否提升连麦申请优先级
     */
    public static boolean isIncreaseAckApplyPriority() {
        int state = getInt(FxConfig.fx_increase_ack_apply_priority);
        return state == 1;
    }

    public static boolean isAckApplyReportApm() {
        int state = getInt(FxConfig.fx_ack_apply_report_apm);
        return state == 1;
    }

    public static int getBlockingAnimationDownloadTimeout() {
        return getInt(FxConfig.fx_blocking_animation_download_timeout);
    }

    public static boolean isBlockingAnimationDownloadEnable() {
        int state = getInt(FxConfig.fx_blocking_animation_download_enable);
        return state == 1;
    }

    public static boolean isLiveRoomFastGiftGuideLoginAnim() {
        int state = getInt(FxConfig.fx_live_room_fast_gift_guide_login_anim);
        return state == 1;
    }

    // START: For 礼物资源下载
    private static Boolean giftDownloadSample4;

    /**
     * Each sample getter makes its own draw and compares it with one slot of
     * getGiftDownloadConfig; this one uses slot 4, the first number of the third group. With the
     * built-in defaults slot 4 is 0, so it never hits.
     */
    public static boolean isGiftDownloadSample4() {
        if (giftDownloadSample4 == null) {
            int[] params = getGiftDownloadConfig();
            int percent = randomPercent();
            if (params != null && params.length == 6 && percent < params[4]) {
                giftDownloadSample4 = true;
            } else {
                giftDownloadSample4 = false;
            }
        }
        return giftDownloadSample4;
    }

    private static Boolean giftDownloadSample0;

    /**
     * Uses slot 0, the first number of the first group; its default is 0 in normal mode, which
     * never hits, and 100 otherwise, which always hits.
     */
    public static boolean isGiftDownloadSample0() {
        if (giftDownloadSample0 == null) {
            int[] params = getGiftDownloadConfig();
            int percent = randomPercent();
            if (params != null && params.length == 6 && percent < params[0]) {
                giftDownloadSample0 = true;
            } else {
                giftDownloadSample0 = false;
            }
        }
        return giftDownloadSample0;
    }

    private static Boolean giftDownloadQpsEnabled;

    /**
     * Cache-once draw from fx_use_gift_download_qps, independent of the gift download config
     * array.
     */
    public static boolean isGiftDownloadQpsEnabled() {
        if (giftDownloadQpsEnabled == null) {
            int value = getInt(FxConfig.fx_use_gift_download_qps);
            if (randomPercent() < value) {
                giftDownloadQpsEnabled = true;
            } else {
                giftDownloadQpsEnabled = false;
            }
        }
        return giftDownloadQpsEnabled;
    }

    private static Boolean giftDownloadAckEnabled;

    /**
     * Cache-once draw from fx_use_gift_download_ack, independent of the other gift download
     * samples.
     */
    public static boolean isGiftDownloadAckEnabled() {
        if (giftDownloadAckEnabled == null) {
            int value = getInt(FxConfig.fx_use_gift_download_ack);
            if (randomPercent() < value) {
                giftDownloadAckEnabled = true;
            } else {
                giftDownloadAckEnabled = false;
            }
        }
        return giftDownloadAckEnabled;
    }

    private static Boolean giftDownloadSample1;

    /**
     * Uses slot 1, the second number of the first group; its default is 100, so without config it
     * always hits.
     */
    public static boolean isGiftDownloadSample1() {
        if (giftDownloadSample1 == null) {
            int[] params = getGiftDownloadConfig();
            int percent = randomPercent();
            if (params != null && params.length == 6 && percent < params[1]) {
                giftDownloadSample1 = true;
            } else {
                giftDownloadSample1 = false;
            }
        }
        return giftDownloadSample1;
    }

    private static Boolean giftDownloadSample5;

    /**
     * Uses slot 5, the second number of the third group, default 100.
     */
    public static boolean isGiftDownloadSample5() {
        if (giftDownloadSample5 == null) {
            int[] params = getGiftDownloadConfig();
            int percent = randomPercent();
            if (params != null && params.length == 6 && percent < params[5]) {
                giftDownloadSample5 = true;
            } else {
                giftDownloadSample5 = false;
            }
        }
        return giftDownloadSample5;
    }

    private static int[] giftDownloadConfig;

    /**
     * Parses 'a,b#c,d#e,f' into {a,b,c,d,e,f} once. Any other shape, or a parse error swallowed by
     * the empty catch, leaves the array null, and the built-in defaults take its place; the result
     * is cached either way.
     */
    private static int[] getGiftDownloadConfig() {
        if (giftDownloadConfig == null) {
            try {
                String configStr = getString(FxConfig.fx_gift_download_config);
                if (configStr != null) {
                    String[] strArray = configStr.split("#");
                    if (strArray.length == 3) {
                        String[] sample4Str = strArray[0].split(",");
                        String[] sample01Str = strArray[1].split(",");
                        String[] sample15Str = strArray[2].split(",");
                        // All three groups must hold exactly two numbers; e.g. '0,100#100,0#0,100'
                        // gives {0, 100, 100, 0, 0, 100}.
                        if (sample4Str.length == 2 && sample01Str.length == 2 && sample15Str.length == 2) {
                            giftDownloadConfig = new int[]{Integer.parseInt(sample4Str[0]), Integer.parseInt(sample4Str[1]),
                                    Integer.parseInt(sample01Str[0]), Integer.parseInt(sample01Str[1]),
                                    Integer.parseInt(sample15Str[0]), Integer.parseInt(sample15Str[1])};
                        }
                    }
                }
            } catch (Throwable t) {
            }

            if (giftDownloadConfig == null) {
                // The first slot depends on the mode: 0 in normal mode, 100 otherwise; the other
                // five defaults are fixed.
                int sd = ModuleHolder.isNormalMode() ? 0 : 100;
                int hd = 100;
                giftDownloadConfig = new int[]{sd, hd, 100, 0, 0, 100};
            }
        }
        return giftDownloadConfig;
    }

    // cdn下载是否使用下载sdk
    private static Boolean cdnSdkEnabled;

    public static boolean isCdnSdkDownloading() {
        if (cdnSdkEnabled == null) {
            int value = 0;
            try {
                value = getInt(FxConfig.fx_use_download_sdk_for_cdn_downloading);
            } catch (Throwable t) {
                //ignore
            }
            // A failure reading the key leaves value at 0, so the draw never hits and false is
            // cached.
            cdnSdkEnabled = randomPercent() < value;
        }
        return cdnSdkEnabled;
    }

    private static Boolean deviceFingerprintEnabled;

    public static boolean isDeviceFingerprintEnabled() {
        if (deviceFingerprintEnabled == null) {
            String value = null;
            try {
                value = getString(FxConfig.device_fingerprint_switch);
            } catch (Throwable t) {
                //ignore
            }
            // Only the exact string '1' enables; a null from a failed read, an empty value or
            // anything else counts as off.
            deviceFingerprintEnabled = "1".equals(TextUtils.isEmpty(value) ? "0" : value);
        }
        return deviceFingerprintEnabled;
    }

    public static boolean isStarCardEntranceEnabled(int entrance) {
        // Entrances 0, 1 and 2 map to the float ball, info detail and info pop switches; any other
        // code returns false.
        if (entrance == 0) {
            return getInt(FxConfig.star_card_game_entrance_floatball) == 1;
        } else if (entrance == 1) {
            return getInt(FxConfig.star_card_game_entrance_info_detail) == 1;
        } else if (entrance == 2) {
            return getInt(FxConfig.star_card_game_entrance_info_pop) == 1;
        }
        return false;
    }

    public static boolean isStarCardPushEnabled(int pushEvent) {
        // Push events 0 to 3 map to the vote, box, rare and battle switches; any other code
        // returns false.
        if (pushEvent == 0) {
            return getInt(FxConfig.star_card_game_push_vote) == 1;
        } else if (pushEvent == 1) {
            return getInt(FxConfig.star_card_game_push_box) == 1;
        } else if (pushEvent == 2) {
            return getInt(FxConfig.star_card_game_push_rare) == 1;
        } else if (pushEvent == 3) {
            return getInt(FxConfig.star_card_game_push_battle) == 1;
        }
        return false;
    }

    /**
     * 贵族团队-召唤说明页地址
     */
    public static String getBossTeamCallDescribeUrl() {
        return getString(FxConfig.fx_boss_team_call_describe_url);
    }

    //是否显示贵族团队入口 1显示，0不显示
    public static boolean isBossTeamEntranceShow() {
        return getInt(FxConfig.fx_boss_team_entrance_show) == 1;
    }

    // 长链接服务器列表
    public static String getPermanentSocketServerHostList() {
        return getString(FxConfig.Permanent_socket_server_host_list_key);
    }

    public static String getNewHttpDnsConfig() {
        return getString(FxConfig.fx_new_http_dns_config);
    }

    /**
     * 下发的智能码率配置
     */
    public static String getSmartRateConfig() {
        return getString(FxConfig.fx_smart_rate_config_New);
    }

    //智能协议
    public static String getSmartProtocolConfig() {
        return getString(FxConfig.fx_smart_protocal_config);
    }

    public static int getFaLiveRoomDelayTime() {
        return getInt(FxConfig.fa_LiveRoomDelayTime);
    }

    /**
     * flutter 开关，按百分比抽样并限制系统版本范围
     */
    private static Boolean flutterEnabled;

    public static boolean isFlutterEnabled() {
        // Outside normal mode this returns false without sampling or caching, so a later call in
        // normal mode still draws.
        if (ModuleHolder.isNormalMode()) {
            if (flutterEnabled == null) {
                int value = getInt(FxConfig.fx_use_flutter_config);
                if (randomPercent() < value) {
                    flutterEnabled = true;
                    // A hit is then narrowed to an SDK range from 'low,high'; the bounds may come
                    // in either order and both ends are inclusive, e.g. '30,23' allows 23 through
                    // 30.
                    String versions = getString(FxConfig.fx_min_max_version_flutter);
                    if (!TextUtils.isEmpty(versions)) {
                        try {
                            String[] versionValues = versions.split(",");
                            if (versionValues.length == 2) {
                                int lowerBound = Integer.parseInt(versionValues[0]);
                                int upperBound = Integer.parseInt(versionValues[1]);
                                flutterEnabled = Build.VERSION.SDK_INT >= Math.min(lowerBound, upperBound) && Build.VERSION.SDK_INT <= Math.max(lowerBound, upperBound);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    flutterEnabled = false;
                }
            }
            return flutterEnabled;
        }
        return false;
    }

    public static String getStarCardGameH5MainApp() {
        return getString(FxConfig.fa_star_card_game_h5_kg);
    }

    public static boolean isMainAppIndexEntranceSwitch() {
        return getInt(FxConfig.fa_kugou_index_entrance_switch) == 1;
    }

    /**
     * 优惠推送延时时间
     */
    public static int getBeanFanDiscountDelay() {
        return getInt(FxConfig.show_bean_fan_discount_delay) * 1000;
    }

    //是否开启活动歌词显示
    public static boolean isActivityLyricShow() {
        return getInt(FxConfig.fx_activity_lyric_show) == 1;
    }

    //是否开启预链接
    public static boolean isPrelinkSwitch() {
        return getInt(FxConfig.fx_prelink_switch) == 1;
    }

    //OpenGL解码
    private static Boolean openGlDecodeEnabled;

    /**
     * Three gates in order: a percentage draw, then the per-manufacturer SDK minimum, then the
     * model blacklist, which overrides any earlier true.
     */
    public static boolean isDecodeUseOpenGl() {
        if (openGlDecodeEnabled == null) {
            int value = getInt(FxConfig.fx_decode_use_opengl_new);
            if (randomPercent() < value) {
                openGlDecodeEnabled = true;

                // A hit is cancelled when the device's SDK is below its manufacturer's configured
                // minimum.
                if (!isOpenGlVersionOk()) {
                    openGlDecodeEnabled = false;
                }
            } else {
                openGlDecodeEnabled = false;
            }

            // The blacklist is checked after a miss as well; it can only turn the result to false.
            if (isOpenGlBlacklisted()) {
                openGlDecodeEnabled = false;
            }
        }
        return openGlDecodeEnabled;
    }

    private static Boolean openGlBlacklisted;

    /**
     * The list is comma separated; each non-empty entry is trimmed and compared, ignoring case,
     * with the trimmed Build.MODEL, stopping at the first match.
     */
    private static boolean isOpenGlBlacklisted() {
        if (openGlBlacklisted == null) {
            String value = getString(FxConfig.fx_decode_use_opengl_blacklist);
            if (TextUtils.isEmpty(value)) {
                openGlBlacklisted = false;
            } else {
                openGlBlacklisted = false;
                String[] black_lists = value.split(",");
                for (String model : black_lists) {
                    if (!TextUtils.isEmpty(model)) {
                        if (model.trim().equalsIgnoreCase(Build.MODEL.trim())) {
                            openGlBlacklisted = true;
                            break;
                        }
                    }
                }
            }
        }
        return openGlBlacklisted;
    }

    private static Boolean openGlVersionOk;

    /**
     * Expects at least seven "#" values of minimum SDK levels, in the order huawei/honor, oppo,
     * vivo, xiaomi, oneplus, meizu, other. An empty config gives false.
     */
    public static boolean isOpenGlVersionOk() {
        if (openGlVersionOk == null) {
            openGlVersionOk = false;
            try {
                String value = getString(FxConfig.fx_decode_use_opengl_ver_ctrl_new);
                if (!TextUtils.isEmpty(value)) {
                    String[] values = value.split("#");
                    openGlVersionOk = false;

                    // Returning here still leaves false cached, so a list that is too short
                    // disables for the whole process.
                    if (values.length < 7) {
                        return openGlVersionOk;
                    }

                    int version = Build.VERSION.SDK_INT;
                    // Manufacturer names are matched ignoring case; a manufacturer not named in
                    // this chain uses the seventh value.
                    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) ||
                            "honor".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[0])) {
                            openGlVersionOk = true;
                        }
                    } else if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[1])) {
                            openGlVersionOk = true;
                        }
                    } else if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[2])) {
                            openGlVersionOk = true;
                        }
                    } else if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[3])) {
                            openGlVersionOk = true;
                        }
                    } else if ("oneplus".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[4])) {
                            openGlVersionOk = true;
                        }
                    } else if ("meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (version >= Integer.parseInt(values[5])) {
                            openGlVersionOk = true;
                        }
                    } else {
                        if (version >= Integer.parseInt(values[6])) {
                            openGlVersionOk = true;
                        }
                    }
                }
            } catch (Throwable t) {
                // A non-number in the chosen slot lands here and caches false.
                openGlVersionOk = false;
            }
        }
        return openGlVersionOk;
    }

    private static Boolean renderCutEnabled;

    /**
     * Cache-once percentage draw from fx_use_render_cut.
     */
    public static boolean isRenderCutEnabled() {
        if (renderCutEnabled == null) {
            int value = getInt(FxConfig.fx_use_render_cut);
            if (randomPercent() < value) {
                renderCutEnabled = true;
            } else {
                renderCutEnabled = false;
            }
        }
        return renderCutEnabled;
    }

    /**
     * Written before heartbeatBackgroundInit is set, and both are volatile, so a thread that sees
     * the init flag true also sees this value.
     */
    private static volatile boolean heartbeatBackground;

    private static volatile boolean heartbeatBackgroundInit = false;

    /**
     * Double-checked lock: the unlocked read skips the lock once sampling is done, and the second
     * read inside stops two threads that both passed the first check from drawing twice.
     */
    private static void initHeartbeatInBackground() {
        // 双重检查，只抽样一次
        if (!heartbeatBackgroundInit) {
            synchronized (heartbeatLock) {
                if (!heartbeatBackgroundInit) {
                    try {
                        int value = getInt(FxConfig.fx_use_different_live_room_heartbeat_in_background_sample);
                        heartbeatBackground = randomPercent() < value;
                        heartbeatBackgroundInit = true;
                    } catch (Throwable t) {
                        //ignore
                    }

                    // If reading the key threw, the flag is still unset here; defaulting to false
                    // and marking init prevents a retry on every later call.
                    if (!heartbeatBackgroundInit) {
                        heartbeatBackground = false;
                        heartbeatBackgroundInit = true;
                    }
                }
            }
        }
    }

    /**
     * Declared after the method but assigned during class initialization, before any static method
     * can be called from outside the class.
     */
    private static final Object heartbeatLock = new Object();

    public static boolean isHeartbeatInBackground() {
        initHeartbeatInBackground();
        return heartbeatBackground;
    }

    public static int getPlayGameWithAnchorWaitingRefreshTime() {
        return getInt(FxConfig.play_game_with_anchor_waiting_refresh_time);
    }

    public static boolean isPlayTogetherEntrance() {
        int value = getInt(FxConfig.play_together_entrance);
        return value == 1;
    }

    public static boolean isShowH5Xunbao() {
        int value = getInt(FxConfig.fx_is_show_h5_xunbao);
        return value == 1;
    }

    public static boolean isAccountSafeEnable() {
        int value = getInt(FxConfig.fx_account_safe_enable);
        return value == 1;
    }

    public static boolean isShapeEnabled() {
        return getInt(FxConfig.fx_room_list_shape_enable) == 1;
    }

    public static boolean isSoundEffectConfigOn() {
        return getInt(FxConfig.fx_sound_effect_config_on) == 1;
    }

    public static boolean isSoundEffectAllowed() {
        return getInt(FxConfig.fx_sound_effect_allow) == 1;
    }

    public static int getRoomPreCommonProtocolId() {
        return getInt(FxConfig.fx_room_pre_common_protocol_id);
    }

    public static String getForgetPasswordUrl() {
        return getString(FxConfig.fx_forget_password_url);
    }

    public static boolean isActionUnloginToFollow() {
        int value = getInt(FxConfig.fx_action_unlogin_to_follow_state);
        return value == 1;
    }

    public static boolean isMysteryChatMsg() {
        int value = getInt(FxConfig.fx_mystery_chat_msg);
        return value == 1;
    }

    public static boolean isClearAnimationEnable() {
        int value = getInt(FxConfig.fx_clear_animation_s);
        return value == 1;
    }

    //红包是否显示引导
    public static boolean isBossRedPacketGuideShow() {
        int state = getInt(FxConfig.boss_red_packet_guide_show);
        return state == 1;
    }

    /**
     * 贵族团队上报开关
     */
    public static boolean isBossTeamReportEnable() {
        int value = getInt(FxConfig.fx_boss_team_report_s);
        return value == 1;
    }

    public static boolean isBossTeamManagerPower() {
        int value = getInt(FxConfig.fx_boss_team_manager_power);
        return value == 1;
    }

    public static boolean isShowMorePayChannel() {
        int value = getInt(FxConfig.fx_is_show_more_pay_channel);
        return value == 1;
    }

    public static String getTmallRechargeUrl() {
        String value = getString(FxConfig.fx_tmall_reharge_url);
        return value;
    }

    public static boolean isMusicSpaceDownloadShow() {
        int value = getInt(FxConfig.music_space_download_show);
        return value == 1;
    }

    public static int getMiniProgramWebviewCore() {
        return getInt(FxConfig.fa_mini_program_webview_core);
    }

    /**
     * 小程序是否可用：抽样命中且系统版本与机型未被排除
     */
    public static boolean isMiniProgramAvailable() {
        // The checks short-circuit: when the rollout draw misses, the OS and model lists are never
        // read or cached.
        if (!isMiniProgramOpen()) {
            return false;
        }
        if (isMiniProgramOsExcluded()) {
            return false;
        }
        if (isMiniProgramModelExcluded()) {
            return false;
        }
        return true;
    }

    public static boolean isMiniProgramOpenWebWidget() {
        int value = getInt(FxConfig.fa_mini_program_open_web_widget);
        return value == 1;
    }

    public static boolean isMiniProgramOpenStar() {
        int value = getInt(FxConfig.fa_mini_program_open_star);
        return value == 1;
    }

    private static Boolean miniProgramOpen;

    /**
     * Cache-once percentage draw from fa_mini_program_open, the first gate of
     * isMiniProgramAvailable.
     */
    private static boolean isMiniProgramOpen() {
        if (miniProgramOpen == null) {
            int value = getInt(FxConfig.fa_mini_program_open);
            if (randomPercent() < value) {
                miniProgramOpen = true;
            } else {
                miniProgramOpen = false;
            }
        }
        return miniProgramOpen;
    }

    private static Boolean miniProgramExcludeOs;

    private static boolean isMiniProgramOsExcluded() {
        if (miniProgramExcludeOs != null) {
            return miniProgramExcludeOs;
        }

        // SDK 19 and below are always excluded, before the config list is consulted.
        if (Build.VERSION.SDK_INT <= 19) {
            miniProgramExcludeOs = true;
            return miniProgramExcludeOs;
        }

        String currentOs = String.valueOf(Build.VERSION.SDK_INT);
        String excludeOs = getString(FxConfig.fa_mini_program_exclude_os_version);
        if (TextUtils.isEmpty(excludeOs) || TextUtils.isEmpty(currentOs)) {
            miniProgramExcludeOs = false;
            return miniProgramExcludeOs;
        }

        String[] oss = excludeOs.split(",");
        // A value made only of commas splits into an empty array, which this branch handles by
        // caching false.
        if (oss.length <= 0) {
            miniProgramExcludeOs = false;
            return miniProgramExcludeOs;
        }

        for (String os : oss) {
            // Spaces are stripped from each configured entry before comparing with the SDK number
            // as text, e.g. ' 23, 24' excludes SDK 24.
            if (currentOs.equals(os.replaceAll(" ", ""))) {
                miniProgramExcludeOs = true;
                return miniProgramExcludeOs;
            }
        }

        miniProgramExcludeOs = false;
        return miniProgramExcludeOs;
    }

    private static Boolean miniProgramExcludeModel;

    private static boolean isMiniProgramModelExcluded() {
        if (miniProgramExcludeModel != null) {
            return miniProgramExcludeModel;
        }

        String currentModel = Build.MODEL;
        String excludeModels = getString(FxConfig.fa_mini_program_exclude_os_model);
        // An empty list or an empty Build.MODEL caches false.
        if (TextUtils.isEmpty(excludeModels) || TextUtils.isEmpty(currentModel)) {
            miniProgramExcludeModel = false;
            return miniProgramExcludeModel;
        }

        // Spaces are removed from both the device model and each entry, and the comparison ignores
        // case, so entries need not match spacing exactly.
        String newModel = currentModel.replaceAll(" ", "");
        String[] models = excludeModels.split(",");
        // As in the OS check, a value of only commas gives an empty array and caches false.
        if (models.length <= 0) {
            miniProgramExcludeModel = false;
            return miniProgramExcludeModel;
        }

        for (String model : models) {
            if (newModel.equalsIgnoreCase(model.replaceAll(" ", ""))) {
                miniProgramExcludeModel = true;
                return miniProgramExcludeModel;
            }
        }

        miniProgramExcludeModel = false;
        return miniProgramExcludeModel;
    }

    public static long getMiniProgramRunningExpiryTime() {
        long time = getLong(FxConfig.fa_mini_program_running_expiry_time);
        return time;
    }

    public static long getMiniProgramFirstScreenTimeout() {
        return getLong(FxConfig.fa_mini_program_first_screen_timeout);
    }

    public static long getMiniProgramKillProcessDelayTime() {
        return getLong(FxConfig.fa_mini_program_kill_process_delay_time);
    }

    public static boolean isPlayerView16x9LayoutEnable() {
        int value = getInt(FxConfig.fx_playerView_16_9_layout_s);
        return value == 1;
    }

    public static String getExtVerificationData() {
        String value = getString(FxConfig.ext_verification_data);
        return value;
    }

    public static boolean isSongDownloadSwitch() {
        int value = getInt(FxConfig.song_download_sw);
        return value == 1;
    }

    private static Boolean miniProgramPatrol;

    /**
     * Cache-once percentage draw; the patrol period comes separately from
     * getMiniProgramPatrolPeriod.
     */
    public static boolean isMiniProgramPatrol() {
        if (miniProgramPatrol == null) {
            int value = getInt(FxConfig.fa_mini_program_patrol_open);
            if (randomPercent() < value) {
                miniProgramPatrol = true;
            } else {
                miniProgramPatrol = false;
            }
        }
        return miniProgramPatrol;
    }

    public static long getMiniProgramPatrolPeriod() {
        return getLong(FxConfig.fa_mini_program_patrol_period);
    }

    public static boolean isFreemicStateImprove() {
        int value = getInt(FxConfig.fa_freemic_state_improve);
        return value == 1;
    }

    public static boolean isManagerAdminEnable() {
        int value = getInt(FxConfig.fa_manager_admin_enable);
        return value == 1;
    }

    private static Boolean miniProgramPlayerType;

    /**
     * Cache-once percentage draw from fa_mini_program_player_type_open.
     */
    public static boolean isMiniProgramPlayerType() {
        if (miniProgramPlayerType == null) {
            int value = getInt(FxConfig.fa_mini_program_player_type_open);
            if (randomPercent() < value) {
                miniProgramPlayerType = true;
            } else {
                miniProgramPlayerType = false;
            }
        }
        return miniProgramPlayerType;
    }

    public static boolean isMiniProgramMicRealNameVerify() {
        int value = getInt(FxConfig.fa_mini_program_mic_real_name_verify);
        return value == 1;
    }

    /**
     * 小程序长链接是否支持 ArrayBuffer 类型
     */
    public static boolean isMiniProgramSupportArrayBufferSocket() {
        int value = getInt(FxConfig.fa_mini_program_support_array_buffer_socket_type);
        return value == 1;
    }

    private static Boolean foregroundServiceEnabled;

    public static boolean isForegroundServiceEnabled() {
        if (foregroundServiceEnabled == null) {
            foregroundServiceEnabled = getInt(FxConfig.fa_use_live_room_foreground_service) == 1;
            // SDK 26 and 27 are forced off regardless of the switch; the combined result is cached
            // after the first call.
            if (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 26) {
                foregroundServiceEnabled = false;
            }
        }
        return foregroundServiceEnabled;
    }

    public static long getLiveRoomForegroundServiceStopDelayTime() {
        return getLong(FxConfig.fa_live_room_foreground_service_stop_delay_time);
    }

    public static int getOfflineLiveRoomShowType() {
        return getInt(FxConfig.fx_offline_Liveroom_show_type);
    }

    public static int getOfflineLiveRoomLiveForecast() {
        return getInt(FxConfig.fx_offline_liveroom_live_forecast);
    }

    public static long getLiveRoomStatusRefreshInterval() {
        int interval = getInt(FxConfig.live_room_status_refresh_interval);
        // Floored at 60, e.g. 30 gives 60 and 90 gives 90.
        return Math.max(interval, 60);
    }

    public static int getLiveRoomStatusRefreshMaxCount() {
        int count = getInt(FxConfig.live_room_status_refresh_max_count);
        // Floored at 8, e.g. 5 gives 8 and 12 gives 12.
        return Math.max(count, 8);
    }

    public static boolean isLiveRoomStatusRefreshEnable() {
        int value = getInt(FxConfig.live_room_status_refresh_enable);
        return value == 1;
    }

    public static int getLiveRoomStartLoadingDelayTime() {
        return getInt(FxConfig.fa_live_room_start_loading_delay_time);
    }

    /**
     * 直播间加载超时
     */
    public static int getLiveLoadingOverTime() {
        return getInt(FxConfig.live_loadingOverTime);
    }

    public static int getDynamicPlayType() {
        return getInt(FxConfig.fx_dynamic_play_type);
    }

    /**
     * Expects "percentA#percentB#count#duration". Both percents use one draw. The early return
     * needs all four cached; an empty value sets the same defaults as a parse failure.
     */
    private static void loadStreamPrePlaySetting() {
        if (streamPrePlayEnabled != null && streamPrePlayEnabled2 != null && streamPrePlayCount != null && streamPrePlayDuration != null) {
            return;
        }
        try {
            String value = getString(FxConfig.fx_stream_pre_play_setting);
            if (!TextUtils.isEmpty(value)) {
                String[] values = value.split("#");
                // A value with fewer than four '#' parts throws ArrayIndexOutOfBoundsException
                // here or below, which the catch turns into the defaults.
                int tmpValue = Integer.parseInt(values[0]);
                // One draw is compared with both percentages, e.g. '30#50#200#500' with a draw of
                // 40 gives the first flag false and the second true.
                int percent = randomPercent();
                if (percent < tmpValue) {
                    streamPrePlayEnabled = true;
                } else {
                    streamPrePlayEnabled = false;
                }

                tmpValue = Integer.parseInt(values[1]);
                if (percent < tmpValue) {
                    streamPrePlayEnabled2 = true;
                } else {
                    streamPrePlayEnabled2 = false;
                }

                streamPrePlayCount = Integer.parseInt(values[2]);
                streamPrePlayDuration = Integer.parseInt(values[3]);
            } else {
                streamPrePlayEnabled = true;
                streamPrePlayEnabled2 = true;
                streamPrePlayCount = 200;
                streamPrePlayDuration = 500;
            }
        } catch (Exception e) {
            streamPrePlayEnabled = true;
            streamPrePlayEnabled2 = true;
            streamPrePlayCount = 200;
            streamPrePlayDuration = 500;
        }
    }

    private static Boolean streamPrePlayEnabled = null;

    public static boolean isStreamPrePlayEnabled() {
        if (streamPrePlayEnabled == null) {
            // The first of the four getters to find its field null runs the shared loader, which
            // fills all four fields at once.
            loadStreamPrePlaySetting();
        }

        // The loader sets this field whether the setting is parsed, empty or malformed; the same
        // holds for the three getters below.
        return streamPrePlayEnabled;
    }

    private static Boolean streamPrePlayEnabled2 = null;

    public static boolean isStreamPrePlayEnabled2() {
        if (streamPrePlayEnabled2 == null) {
            // Shares the loader and its single draw with isStreamPrePlayEnabled.
            loadStreamPrePlaySetting();
        }

        return streamPrePlayEnabled2;
    }

    private static Integer streamPrePlayCount = null;

    public static int getStreamPrePlayCount() {
        if (streamPrePlayCount == null) {
            // Filled by the same loader; 200 when the setting is empty or malformed.
            loadStreamPrePlaySetting();
        }

        return streamPrePlayCount;
    }

    public static boolean isWebpCoverLimitMemoryEnable() {
        final long retainedMemory = DeviceMemory.getTotalMemory();
        // The configured number is scaled by 1024 three times, with the last factor a long, e.g. 3
        // gives 3221225472. True only when the gif switch is 1 and DeviceMemory's total memory
        // exceeds that threshold.
        long maxMemory = getInt(FxConfig.fx_webp_cover_limit_memory) * 1024 * 1024 * 1024L;
        return getInt(FxConfig.fx_sv_gif_play_enable) == 1 && retainedMemory > maxMemory;
    }

    private static Integer streamPrePlayDuration = null;

    public static int getStreamPrePlayDuration() {
        if (streamPrePlayDuration == null) {
            // Filled by the same loader; 500 when the setting is empty or malformed.
            loadStreamPrePlaySetting();
        }

        return streamPrePlayDuration;
    }

    public static boolean isEnableRoomFlowLimitingDialog() {
        int value = getInt(FxConfig.fx_enable_room_flow_limiting_dialog);
        return value == 1;
    }

    public static int getLiveRoomWwanConsumeWarning() {
        return getInt(FxConfig.fa_live_room_wwan_consume_warning);
    }

    public static boolean isFloatWindowEnable() {
        // Needs normal mode, a device accepted by DeviceModelChecker and the switch; the device
        // check runs before the key is read.
        return ModuleHolder.isNormalMode() && DeviceModelChecker.isNotCoolpad() && (getInt(FxConfig.fx_liveroom_float_window_s) == 1);
    }

    public static boolean isSmallWindowEnable() {
        // Same device check as isFloatWindowEnable but without the normal-mode requirement.
        return DeviceModelChecker.isNotCoolpad() && (getInt(FxConfig.fx_live_smallwindow_noramlenable) == 1);
    }

    // 只接受1和2，其余返回0
    public static int getOfflineShowUserInfoStatus() {
        int value = getInt(FxConfig.fx_offline_show_user_info_status);

        if (value != 1 && value != 2) {
            value = 0;
        }

        return value;
    }

    public static boolean isAutoOpenDialogAfterPk() {
        int value = getInt(FxConfig.enable_auto_open_dialog_after_pk);
        return value == 1;
    }

    // 是否使用新版缓存
    public static boolean isGiftNewCache() {
        int state = getInt(FxConfig.fx_gift_new_cache);
        return state == 1;
    }

    public static int getGiftMildUserSize() {
        return getInt(FxConfig.fx_gift_mild_user_size);
    }

    public static int getGiftDepthUserSize() {
        return getInt(FxConfig.fx_gift_depth_user_size);
    }

    public static int getGiftTempUserSize() {
        return getInt(FxConfig.fx_gift_temp_user_size);
    }

    public static int getGiftP2pMaxCount() {
        return getInt(FxConfig.fx_gift_p2p_max_count);
    }

    // 充值是否需要绑定手机号
    public static boolean isRechargeBindPhoneEnable() {
        int value = getInt(FxConfig.fx_rechange_bindphone_enable);
        return value == 1;
    }

    public static boolean isMiniProgramNeedHalfPageRelease() {
        int value = getInt(FxConfig.fx_miniprogram_need_half_page_release);
        return value == 1;
    }

    public static boolean isMiniProgramHeightAdaptEnabled() {
        int value = getInt(FxConfig.fx_miniprogram_height_adapt_enabled);
        return value == 1;
    }

    public static int getDynamicsHotSongMoreListEnable() {
        return getInt(FxConfig.fx_dynamics_hot_song_more_list_enable);
    }

    public static boolean isMsgCenterLiveRoomEnable() {
        int value = getInt(FxConfig.fx_msg_center_liveroom_enable);
        return value == 1;
    }

    public static boolean isMsgPushSettingEnable() {
        int value = getInt(FxConfig.fx_msg_push_setting_enable);
        return value == 1;
    }

    public static String getImForYouRecommendTitle() {
        return getString(FxConfig.fx_im_for_you_recommend_title);
    }

    public static long getImSocketReturnMsgTimeout() {
        return getLong(FxConfig.fx_im_socket_return_msg_timeout_duration);
    }

    public static boolean isKoiGlobalEnable() {
        int state = getInt(FxConfig.fx_koi_global_enable);
        return state == 1;
    }

    public static int getKoiRedPoint() {
        return getInt(FxConfig.fx_koi_red_point);
    }

    public static int getLeftBottomPersonNumConfig() {
        return getInt(FxConfig.fx_left_bottom_person_num_config);
    }

    public static boolean isHideAllWhenPopKeyboard() {
        int value = getInt(FxConfig.fx_hide_all_when_pop_keyboard);
        return value == 1;
    }


    public static boolean isChannelRoomMoreChannel() {
        int value = getInt(FxConfig.fx_channel_room_more_channel);
        return value == 1;
    }

    public static boolean isChannelRoomSlideChannelRecommend() {
        int value = getInt(FxConfig.fx_channel_room_slide_channel_recommend);
        return value == 1;
    }


    public static boolean isLiveDarkModeEnable() {
        int value = getInt(FxConfig.fx_live_dark_mode_s);
        return value == 1;
    }


    public static boolean isPublicChatMessageEnable() {
        int value = getInt(FxConfig.fa_public_chat_message_enable);
        return value == 1;
    }

    public static boolean isPrivateChatMessageEnable() {
        int value = getInt(FxConfig.fa_private_chat_message_enable);
        return value == 1;
    }

    public static boolean isDanmuMessageEnable() {
        int value = getInt(FxConfig.fa_danmu_message_enable);
        return value == 1;
    }

    public static boolean isOfflineRecordVideoEnable() {
        int value = getInt(FxConfig.fx_offline_record_video_enable);
        return value == 1;
    }


    public static boolean isLiveTopIconDoufenEnable() {
        int value = getInt(FxConfig.fx_live_topIcon_doufen_s);
        return value == 1;
    }

    /**
     * 亲密度小礼物开关
     */
    public static boolean isLittleCoinsIntimateStarSwitch() {
        int value = getInt(FxConfig.little_coins_intimate_star_switch);
        return value == 1;
    }

    /**
     * 戳他小礼物开关
     */
    public static boolean isLittleCoinsTeaseStarSwitch() {
        int value = getInt(FxConfig.little_coins_tease_star_switch);
        return value == 1;
    }

    public static boolean isConcertTicketHomeEnable() {
        int value = getInt(FxConfig.fx_concert_ticket_home_enable);
        return value == 1;
    }

    public static boolean isUserInfoRichEnable() {
        int value = getInt(FxConfig.fx_userinfo_rich_enable);
        return value == 1;
    }

    public static boolean isUserInfoStarEnable() {
        int value = getInt(FxConfig.fx_userinfo_star_enable);
        return value == 1;
    }

    /**
     * 关注动效的间隔
     */
    public static int getLiveTopFollowAnimationInterval() {
        return getInt(FxConfig.fx_live_top_follow_animation_interval);
    }

    /**
     * 直播间投屏开关
     */
    public static boolean isLiveCastScreenEnable() {
        int value = getInt(FxConfig.fx_live_cast_screen_enable);
        return value == 1;
    }

    public static String getLiveRoomHttpUrl() {
        return HttpUrlConfig.getSongV3Url();
    }

    /**
     * 关注动效的次数
     */
    public static int getLiveTopFollowAnimationCount() {
        return getInt(FxConfig.fx_live_top_follow_animation_count);
    }

    /**
     * 关注动效的延迟
     */
    public static int getLiveTopFollowAnimationDelay() {
        return getInt(FxConfig.fx_live_top_follow_animation_delay);
    }

    /**
     * 小礼物h5地址
     */
    public static String getRestSmallGiftH5Url() {
        return getString(FxConfig.fx_rest_small_gift_h5_url);
    }

    /**
     * 戳他一下h5地址
     */
    public static String getTeaseStarH5Url() {
        return getString(FxConfig.fx_tease_star_h5_url);
    }

    /**
     * 礼物鉴赏半屏h5地址
     */
    public static String getGiftAppreciateHalfH5Url() {
        return getString(FxConfig.fx_gift_appreciate_half_h5_url);
    }

    /**
     * 勋章墙半屏h5地址
     */
    public static String getMedalWallHalfH5Url() {
        return getString(FxConfig.fx_medal_wall_half_h5_url);
    }

    public static boolean isImVoiceFuncEnable() {
        int value = getInt(FxConfig.fx_IM_voice_func_enable);
        return value == 1;
    }


    public static boolean isPatpatGiftEnable() {
        int state = getInt(FxConfig.fx_patpat_gift_enable);
        return state == 1;
    }

    public static boolean isLiveRoomTrumpcardEntryEnable() {
        int state = getInt(FxConfig.fx_live_room_trumpcard_entry_enable);
        return state == 1;
    }

    //挑战入口开关(1开启)
    public static boolean isRewardChallengeEnable() {
        int state = getInt(FxConfig.fx_reward_challenge_s);
        return state == 1;
    }

    public static boolean isGiftCollectionState() {
        int state = getInt(FxConfig.fx_gift_collection_state);
        return state == 1;
    }

    /**
     * 获取聊天消息缓存的超时时间
     */
    public static int getChatCacheTimeOut() {
        return getInt(FxConfig.fx_chat_cache_time_out);
    }

    /**
     * 是否开启气泡引导（1或2）
     */
    public static boolean isFaLiveRoomBubbleGuideEnable() {
        // Reads the key twice; values 1 and 2 both count, while the strict variant below accepts
        // only 2.
        return getInt(FxConfig.fa_live_room_bubble_guide_enable) == 1 || getInt(FxConfig.fa_live_room_bubble_guide_enable) == 2;
    }

    public static boolean isFaLiveRoomBubbleGuideEnableStrict() {
        return getInt(FxConfig.fa_live_room_bubble_guide_enable) == 2;
    }

    /**
     * 回看进房的方式，0 表示不进房
     */
    public static int getEnterRoomMode() {
        return getInt(FxConfig.fx_live_room_playback_enter_room);
    }

    /**
     * 回看是否可进入直播间，官方房另受开关控制
     */
    public static boolean isLiveRoomPlaybackEnterRoom() {
        if (getInt(FxConfig.fx_live_room_playback_enter_room) == 0) {
            return false;
        }
        // Official channel rooms need a second switch on top of a non-zero mode; other rooms only
        // need the mode.
        if (LiveRoomState.isOfficialChannel()) {
            return getInt(FxConfig.fx_official_room_playback_enter_room) == 1;
        } else {
            return true;
        }
    }

    /**
     * 后台下发的礼物id列表（逗号分隔），无法解析的项忽略
     */
    public static List<Integer> getKickGiftMessageListForChat() {
        List<Integer> list = new ArrayList<>();
        String configValue = getString(FxConfig.fa_kick_gift_message_list_for_chat);
        if (!TextUtils.isEmpty(configValue)) {
            String[] temarr = configValue.split(",");
            if (temarr != null) {
                for (String id : temarr) {
                    try {
                        // Each entry is trimmed first, so '12, x,34' yields [12, 34]; entries that
                        // are not numbers are skipped silently.
                        list.add(Integer.parseInt(id.trim()));
                    } catch (Exception e) {
                    }
                }
            }
        }

        return list;
    }

    public static boolean isVideoSizeAdaptEnabled() {
        return getInt(FxConfig.fx_video_size_adapt_enable) == 1;
    }

    /**
     * Scroll distance in px after which the next room starts loading while swiping.
     */
    public static int getSwitchRoomThreshold() {
        return getInt(FxConfig.fx_switch_room_threshold);
    }

    /**
     * A net quarter of this many slides one way makes the slide room list check which rooms went
     * offline.
     */
    public static int getScrollThreshold() {
        return getInt(FxConfig.fx_slide_room_check_threshold);
    }

    public static boolean isOnlineCheckEnabled() {
        return getInt(FxConfig.fx_slide_room_online_check_enable) == 1;
    }

    public static int getOnlineCheckIntervalSeconds() {
        return getInt(FxConfig.fx_slide_room_online_check_interval);
    }

    public static int getHaveSeenMaxCount() {
        return getInt(FxConfig.fx_have_seen_max_count);
    }

    public static int getStatsConfigValue() {
        return getInt(FxConfig.fx_stats_config_value);
    }

    /**
     * 直播间新侧滑栏开关
     */
    public static boolean isLiveRoomNewSlideBarEnable() {
        // slideRoomEnabled is tested first, so the key is not read while the slide room is off.
        return slideRoomEnabled && getInt(FxConfig.fx_live_room_new_slide_bar) == 1;
    }

    /**
     * 王者战队入口
     */
    public static boolean isKingTeamEntryState() {
        return getInt(FxConfig.FX_LIVE_ROOM_KING_TEAM_ENTRY_STATE) == 1;
    }

    /**
     * 直播间游戏悬浮窗入口总开关  0-关闭  1-打开
     */
    public static boolean isGameFloatingEntranceEnable() {
        int value = getInt(FxConfig.fx_game_floating_entrance_enable);
        return value == 1;
    }

    public static int getMainAppMobileLiveChannel() {
        return getInt(FxConfig.fa_kugou_mobile_live_channel);
    }

    public static boolean isJoyMenuReduceEnable() {
        int value = getInt(FxConfig.fx_joy_menu_reduce_enable);
        return value == 1;
    }


    public static boolean isMpHalfPageChatEnable() {
        int value = getInt(FxConfig.fx_mp_half_page_chat_enable);
        return value == 1;
    }

    /**
     * 是不是开启酷猫直播间
     */
    public static boolean isKumaoRoomEnable() {
        int value = getInt(FxConfig.fx_kumao_room_enable);
        return value == 1;
    }

    /**
     * 请求酷猫直播间信息的超时时间
     */
    public static int getKumaoReqTimeOut() {
        return getInt(FxConfig.fx_kumao_req_time_out);
    }

    /**
     * 酷猫直播间排行榜名称
     */
    public static String getKumaoRoomRankName() {
        return getString(FxConfig.fx_kumao_room_rank_name);
    }

    /**
     * 首页标签的排列顺序（逗号分隔）
     */
    public static List<String> getKmHomePageTagPriority() {
        String priorityString = getString(FxConfig.fx_km_home_page_tag_priority);
        if (priorityString == null) {
            return new ArrayList<>(0);
        } else {
            // An empty value splits into one empty string, so the list then holds a single ''.
            // Arrays.asList returns a fixed-size list, so add or remove on it throws
            // UnsupportedOperationException.
            return Arrays.asList(priorityString.split(","));
        }
    }

    public static boolean isFloatLiveDurationReportEnable() {
        int value = getInt(FxConfig.fx_enable_float_live_duration_report);
        return value == 1;
    }

    public static int getMaxMpSendGiftCount() {
        return getInt(FxConfig.fx_max_mp_send_gift_count);
    }

    public static boolean isCeremony2020PkEnable() {
        return getInt(FxConfig.fx_ceremony2020_pk_s) == 1;
    }

    public static boolean isCeremony2020PkStarEnable() {
        return getInt(FxConfig.fx_ceremony2020_pk_star_s) == 1;
    }

    public static boolean isGiftListRecommendClosed() {
        // True when the key is 0; a type mismatch in getInt also yields 0, so an unreadable key
        // reads as closed.
        return getInt(FxConfig.fx_giftList_recommend_close) == 0;
    }

    private static Boolean dressUpShown;

    /**
     * 是否支持装扮礼物：校验系统版本、设备等级、机型黑名单后按百分比抽样
     */
    public static boolean isDressUpShown() {
        // Three gates in order decide the cached result: normal mode with minimum SDK and device
        // profile level, then the model blacklist, then a percentage draw; an early false is
        // cached just like a final one.
        if (dressUpShown == null) {
            int dressUpMinVersion = getInt(FxConfig.fx_dress_min_version);
            int dressUpMinDeviceLevel = getInt(FxConfig.fx_dress_min_device_level);
            // Outside normal mode the gate fails at once; ProfileChecker's profile type must be at
            // least the configured level.
            boolean supportDeviceLevel = ModuleHolder.isNormalMode() && Build.VERSION.SDK_INT >= dressUpMinVersion && ProfileChecker.getProfileType() >= dressUpMinDeviceLevel;
            if (!supportDeviceLevel) {
                dressUpShown = false;
                return dressUpShown;
            }

            String configValue = getString(FxConfig.fx_dress_black_list);
            if (!TextUtils.isEmpty(configValue)) {
                String[] blackDevices = configValue.split(",");
                for (String model : blackDevices) {
                    if (!TextUtils.isEmpty(model)) {
                        // Entries are trimmed and matched ignoring case against the trimmed model;
                        // a match caches false before any draw.
                        if (model.trim().equalsIgnoreCase(Build.MODEL.trim())) {
                            dressUpShown = false;
                            return dressUpShown;
                        }
                    }
                }
            }

            int value = getInt(FxConfig.fx_show_dress_up_gift);
            // The draw only happens for devices that pass both earlier gates.
            if (randomPercent() < value) {
                dressUpShown = true;
            } else {
                dressUpShown = false;
            }
        }

        return dressUpShown;
    }

    /**
     * 是否开启皮肤工厂
     */
    public static boolean isSkinFactoryEnable() {
        int value = getInt(FxConfig.fx_enable_skin_factory);
        return value == 1;
    }

    /**
     * 酷猫首页竖版双列流 开关
     */
    public static boolean isKumaoHomeVerticalDoubleFlowEnable() {
        int value = getInt(FxConfig.fx_kumao_home_vertical_doubleflow_s);
        return value == 1;
    }

    public static boolean isAddCalendarEnabled() {
        int value = getInt(FxConfig.fx_add_calendar_enabled);
        return value == 1;
    }

    /**
     * 其他飞机动画的数量
     */
    public static int getDragonOtherPlaneCount() {
        return getInt(FxConfig.fx_dragon_other_plane_count);
    }

    public static String getSidebarStarFilterElement() {
        return getString(FxConfig.fx_sidebar_star_filter_element);
    }

    public static boolean isRecommendGuideEnabled() {
        int value = getInt(FxConfig.fx_recommend_guide_enabled);
        return value == 1;
    }

    public static boolean isMultiMpEnabled() {
        int value = getInt(FxConfig.fx_multi_mp_enabled);
        return value == 1;
    }

    public static boolean isLiveChorusEnabled() {
        int value = getInt(FxConfig.fx_live_chorus_enabled);
        return value == 1;
    }


    public static boolean isDisabledFeature() {
        return false;
    }

    public static boolean isEnabledFeature() {
        return true;
    }

    public static int getDefaultPort() {
        return 8080;
    }


    /** Whether the room follows its star automatically after a while of watching. */
    public static boolean isAutoFollowEnabled() {
        // Reads the literal key with default 0, bypassing FxConfig and its type check.
        return ConfigReader.getInt("fx_auto_follow_enabled", 0) == 1;
    }

    /** How the mobile-data dialog behaves: 0 every time, 1 until "don't remind", other values a toast instead. */
    public static int getFlowMode() {
        return ConfigReader.getInt("fx_live_room_flow_mode", 0);
    }

    //^^^^^^^^^^^^^^^^^^^ stream player config (StreamConfigSource) ^^^^^^^^^^^^^^^^^^^//
    public static boolean isP2pEnabled() {
        // This block reads ConfigReader with literal key names and inline defaults; hardware
        // decode, reconnect, line switching, preload, DNS cache, stream reporting and statistics
        // default to on, and the other flags default to off.
        return ConfigReader.getInt("fx_stream_p2p_enabled", 0) == 1;
    }

    public static boolean isHardwareDecodeEnabled() {
        return ConfigReader.getInt("fx_stream_hard_decode_enabled", 1) == 1;
    }

    public static String getStreamConfigJson() {
        return ConfigReader.getString("fx_stream_stream_config", "");
    }

    public static String getPlayerParams() {
        return ConfigReader.getString("fx_stream_player_params", "");
    }

    public static String getCdnConfig() {
        return ConfigReader.getString("fx_stream_cdn_config", "");
    }

    public static boolean isQuicEnabled() {
        return ConfigReader.getInt("fx_stream_quic_enabled", 0) == 1;
    }

    public static String getProxyConfigString() {
        return ConfigReader.getString("fx_stream_proxy_config", "");
    }

    public static boolean isLowLatencyEnabled() {
        return ConfigReader.getInt("fx_stream_low_latency_enabled", 0) == 1;
    }

    public static int getMaxBufferTime() {
        // Default 5000 when the key is absent; getMinBufferTime defaults to 1000.
        return ConfigReader.getInt("fx_stream_max_buffer_time", 5000);
    }

    public static int getMinBufferTime() {
        return ConfigReader.getInt("fx_stream_min_buffer_time", 1000);
    }

    public static boolean isHttpDnsEnabled() {
        return ConfigReader.getInt("fx_stream_httpdns_enabled", 0) == 1;
    }

    public static boolean isIpv6Enabled() {
        return ConfigReader.getInt("fx_stream_ipv6_enabled", 0) == 1;
    }

    public static boolean isStreamReportEnabled() {
        return ConfigReader.getInt("fx_stream_stream_report_enabled", 1) == 1;
    }

    public static boolean isStatisticsEnabled() {
        return ConfigReader.getInt("fx_stream_stream_statistics_enabled", 1) == 1;
    }

    public static int getDefaultBitrateLevel() {
        return ConfigReader.getInt("fx_stream_default_bitrate_level", 0);
    }

    public static boolean isDnsCacheEnabled() {
        return ConfigReader.getInt("fx_stream_dns_cache_enabled", 1) == 1;
    }

    public static int getDnsTimeout() {
        // Inline defaults for the network timeouts are 3000 for DNS, 5000 for connect and 10000
        // for read.
        return ConfigReader.getInt("fx_stream_dns_timeout", 3000);
    }

    public static int getConnectTimeout() {
        return ConfigReader.getInt("fx_stream_connect_timeout", 5000);
    }

    public static int getReadTimeout() {
        return ConfigReader.getInt("fx_stream_read_timeout", 10000);
    }

    public static int getRetryCount() {
        // Retry, reconnect and line-switch counts all default to 3.
        return ConfigReader.getInt("fx_stream_retry_count", 3);
    }

    public static int getReconnectInterval() {
        return ConfigReader.getInt("fx_stream_reconnect_interval", 2000);
    }

    public static int getReconnectCount() {
        return ConfigReader.getInt("fx_stream_reconnect_count", 3);
    }

    public static int getSwitchLineThreshold() {
        return ConfigReader.getInt("fx_stream_switch_line_threshold", 3);
    }

    public static boolean isReconnectEnabled() {
        return ConfigReader.getInt("fx_stream_reconnect_enabled", 1) == 1;
    }

    public static boolean isAutoSwitchLineEnabled() {
        return ConfigReader.getInt("fx_stream_auto_switch_line_enabled", 1) == 1;
    }

    public static boolean isBufferOptimizeEnabled() {
        return ConfigReader.getInt("fx_stream_buffer_optimize_enabled", 0) == 1;
    }

    public static boolean isPreloadEnabled() {
        return ConfigReader.getInt("fx_stream_preload_enabled", 1) == 1;
    }

    public static boolean isSmoothSwitchEnabled() {
        return ConfigReader.getInt("fx_stream_smooth_switch_enabled", 0) == 1;
    }

    public static int getPreloadDuration() {
        return ConfigReader.getInt("fx_stream_preload_duration", 3000);
    }

    public static int getStuckThreshold() {
        return ConfigReader.getInt("fx_stream_stuck_threshold", 1000);
    }

    /** Levels from "fx_stream_bitrate_levels", comma separated; none configured gives an empty array. */
    public static int[] getBitrateLevels() {
        // Parts that do not parse are skipped and the rest are packed to the front, e.g. '500,
        // x,1000' gives [500, 1000]; surrounding spaces are trimmed first.
        String[] parts = ConfigReader.getString("fx_stream_bitrate_levels", "").split(",");
        int[] levels = new int[parts.length];
        int n = 0;
        for (String p : parts) {
            try {
                levels[n] = Integer.parseInt(p.trim());
                n++;
            } catch (NumberFormatException ignored) {
            }
        }
        // copyOf cuts the array down to the n values that parsed.
        return java.util.Arrays.copyOf(levels, n);
    }

    /** Hosts from "fx_stream_backup_hosts", comma separated. */
    public static String[] getBackupHosts() {
        String hosts = ConfigReader.getString("fx_stream_backup_hosts", "");
        // Entries are not trimmed, so ' a, b' keeps its spaces.
        return TextUtils.isEmpty(hosts) ? new String[0] : hosts.split(",");
    }

    public static float getCatchUpSpeed() {
        // Stored as a double and narrowed to float; default 1.0.
        return (float) ConfigReader.getDouble("fx_stream_catch_up_speed", 1.0);
    }

    /** Room video: no blurred background behind a video that leaves the screen half empty. */
    public static boolean isVideoBgDisabled() {
        return ConfigReader.getInt("fx_liveroom_video_bg_disabled", 0) == 1;
    }

    /** The night mode the server sets for the live room. */
    public static boolean isServerNightMode() {
        return ConfigReader.getInt("fx_liveroom_night_mode", 0) == 1;
    }
}
