/*
 * Typed accessors for live-room feature switches, URLs, thresholds and timeouts, each backed by an
 * FxConfig entry that carries a config name and a typed default. The int, long and string readers
 * first check with hasConfigOfType that the entry has a name and a default of the requested type,
 * then read through ConfigReader using that default. A failed check yields 0, 0L or an empty
 * string. Most switch getters treat exactly 1 as on, while a few accept any positive value; list
 * settings are split on '#', ',' or '-'. isBiSampled fixes its answer once per process, and the
 * doufen timings enforce lower bounds.
 */
package com.zaltatro.fanxing.allinone.common.config;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.server.SocketServerList;
import com.zaltatro.fanxing.allinone.common.socket.SocketKey;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.common.utils.FileUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveConfig {
    /**
     * pickChatHost indexes this array with 0 or 1, so the array must keep at least two entries.
     */
    public static final String[] chatHosts = new String[]{
            "chat1.live.example",
            "chat2.live.example"
    };

    public static String getStarVipUrl() {
        String sUrl = ConfigManager.getInstance().getUrl(HttpConfigKeys.starVipIndex);
        // An unset or empty URL falls back to the built-in page.
        if (TextUtils.isEmpty(sUrl)) {
            sUrl = "https://m.live.example/cterm/starvip/m/views/index.html";
        }
        return sUrl;
    }

    public static String getRechargeProtocolUrl() {
        String sUrl = ConfigManager.getInstance().getUrl(HttpConfigKeys.rechargeProtocol);
        if (TextUtils.isEmpty(sUrl)) {
            sUrl = "http://m.live.example/pub/activity/rechargeProtocol/views/index.html";
        }
        return sUrl;
    }

    public static String getStringConfig(FxConfig configKey) {
        // An entry whose default is not a String yields "" without reading the store.
        return hasConfigOfType(configKey, String.class) ?
                ConfigReader.getString(configKey.getConfigName(), (String) configKey.getConfigValue()) : "";
    }

    public static int getIntConfig(FxConfig configKey) {
        return hasConfigOfType(configKey, Integer.class) ?
                ConfigReader.getInt(configKey.getConfigName(), (Integer) configKey.getConfigValue()) : 0;
    }

    public static long getLongConfig(FxConfig configKey) {
        long value = 0L;
        // Integer defaults are accepted and widened; for example, a default of Integer 3000
        // becomes 3000L for the lookup.
        if (hasConfigOfType(configKey, Long.class) || hasConfigOfType(configKey, Integer.class)) {
            Object temp = configKey.getConfigValue();
            long def = (temp instanceof Integer) ? (long) ((Integer) temp) : ((temp instanceof Long) ? (long) ((Long) temp) : 0L);
            value = ConfigReader.getLong(configKey.getConfigName(), def);
        }
        return value;
    }

    // True when the key is set and its default value is of the given type.
    private static <T> boolean hasConfigOfType(FxConfig configKey, Class clazz) {
        // Boxed number types and String are final classes, so isAssignableFrom here holds only
        // when the default's class equals clazz exactly. An Integer default therefore fails a Long
        // check, which is why getLongConfig tests both types.
        return configKey != null && !TextUtils.isEmpty(configKey.getConfigName()) && configKey.getConfigValue() != null && configKey.getConfigValue().getClass().isAssignableFrom(clazz);
    }

    public static String getLiveStreamHost() {
        return LiveConfig.getStringConfig(FxConfig.live_stream_host_v2);
    }

    public static int getLiveStreamProtocol(int platform) {
        // Platform 1 reads the PC setting and 2 reads the mobile one. Any other value returns 1
        // without a lookup.
        int value = 1;
        if (platform == 1)
            value = LiveConfig.getIntConfig(FxConfig.live_stream_protocol_pc);
        else if (platform == 2)
            value = LiveConfig.getIntConfig(FxConfig.live_stream_protocol_mobile);
        return value;
    }

    public static boolean isQualityAutoSwitchOn() {
        // Only exactly 1 turns this on; values such as 2 or -1 read as off.
        return getIntConfig(FxConfig.fx_live_switch_quality_auto) == 1;
    }

    public static String getKgLiveServiceUrl() {
        return LiveConfig.getStringConfig(FxConfig.kglive_service_url);
    }

    public static List<Integer> getChrysanthemumTimes() {
        List<Integer> times = new ArrayList<>();
        String t = getStringConfig(FxConfig.player_chrysanthemum_time);
        // The value is dash-separated; for example, "3-5-10" gives [3, 5, 10]. An empty config
        // still produces one element, parsed from the empty string.
        String[] arr = t.split("-");
        for (String s : arr) {
            times.add(NumberUtils.parseInt(s));
        }
        return times;
    }

    public static String pickChatHost() {
        // The clock's parity picks the host; for example, a millisecond count of 1001 gives index
        // 1, the second host.
        int now = (int) (System.currentTimeMillis() % 2);
        return chatHosts[now];
    }

    public static int getDefaultPort() {
        return 8080;
    }

    public static List<SocketKey> getSocketHosts() {
        return SocketServerList.getSocketServers();
    }

    public static String[] getVideoRenderRedisplayConf() {
        String conf = LiveConfig.getStringConfig(FxConfig.video_render_redisplay_conf);
        // The literal text "null" is treated like an unset value. Otherwise '#' separates entries,
        // so "a#b" gives two.
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    public static boolean isStuckInfoReportEnabled() {
        return LiveConfig.getIntConfig(FxConfig.stuckInfoReport) == 1;
    }

    public static boolean isAudioNoCache() {
        return LiveConfig.getIntConfig(FxConfig.audioNoCache) == 1;
    }

    public static String[] getAudioAutoSpeedConf() {
        String conf = LiveConfig.getStringConfig(FxConfig.audioAutoSpeed);
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    public static boolean isStuckSampleEnabled() {
        return LiveConfig.getIntConfig(FxConfig.isStuckSample) == 1;
    }

    public static int getMinLagHold() {
        return LiveConfig.getIntConfig(FxConfig.MinLagHold);
    }

    public static int getMaxLagHold() {
        return LiveConfig.getIntConfig(FxConfig.MaxLagHold);
    }

    public static int getLagHoldDuration() {
        return LiveConfig.getIntConfig(FxConfig.LagHoldDuration);
    }

    public static boolean isPcMobileFlagEnabled() {
        // Reads the third comma-separated field; for example, "0,0,1" returns true and "0,0"
        // returns false.
        String[] pcMobileS = getPcMobileS().split(",");
        if (pcMobileS != null && pcMobileS.length > 2) {
            return TextUtils.equals(pcMobileS[2], "1");
        }
        return false;
    }

    public static String getPcMobileS() {
        return LiveConfig.getStringConfig(FxConfig.pcMobileS);
    }

    // fx_live_new_struck_report is a comma-separated list; each getter reads one position.
    public static int getStruckReportValue5() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // A missing sixth field, or one that parses to zero or less, falls back to 10; for
        // example, "150,300,3,1,10,20" gives 20.
        if (struckReportValues != null && struckReportValues.length > 5) {
            int value = NumberUtils.parseInt(struckReportValues[5]);
            if (value > 0)
                return value;
        }
        return 10;
    }

    public static int getLiveDelayTimeMs() {
        // The configured value is multiplied by 1000, so 3 gives 3000. The int product is valid
        // only up to 2147483 before it overflows.
        return getIntConfig(FxConfig.fx_live_delay_time) * 1000;
    }

    public static int getArtPkBloodApmDurationMs() {
        return getIntConfig(FxConfig.fx_art_pk_blood_apm_duration) * 1000;
    }

    public static int getLivePullTimeMs() {
        return getIntConfig(FxConfig.fx_live_pull_time) * 1000;
    }

    public static boolean isReportStuckOnRoomExit() {
        return LiveConfig.getIntConfig(FxConfig.report_stuck_on_room_exit_switch) == 1;
    }

    public static boolean isNewStuckRateEnabled() {
        return LiveConfig.getIntConfig(FxConfig.new_stuck_rate_switch) == 1;
    }

    public static boolean isReportAllLagEnabled() {
        return LiveConfig.getIntConfig(FxConfig.report_all_lag) == 1;
    }

    public static int getStruckReportValue1() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // Second field, which defaults to 300 when it is absent or not positive.
        if (struckReportValues != null && struckReportValues.length > 1) {
            int value = NumberUtils.parseInt(struckReportValues[1]);
            if (value > 0)
                return value;
        }
        return 300;
    }

    public static int getStruckReportValue0() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // An empty config still splits into one empty field; unless that field parses above zero,
        // the default of 150 applies.
        if (struckReportValues != null && struckReportValues.length > 0) {
            int value = NumberUtils.parseInt(struckReportValues[0]);
            if (value > 0)
                return value;
        }
        return 150;
    }

    public static int getStruckReportValue2() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // Third field, which defaults to 3 when it is absent or not positive.
        if (struckReportValues != null && struckReportValues.length > 2) {
            int value = NumberUtils.parseInt(struckReportValues[2]);
            if (value > 0)
                return value;
        }
        return 3;
    }

    public static int getStruckReportValue3() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // Fourth field, which defaults to 1 when it is absent or not positive.
        if (struckReportValues != null && struckReportValues.length > 3) {
            int value = NumberUtils.parseInt(struckReportValues[3]);
            if (value > 0)
                return value;
        }
        return 1;
    }

    public static int getStruckReportValue4() {
        String[] struckReportValues = getStringConfig(FxConfig.fx_live_new_struck_report).split(",");
        // Fifth field, which defaults to 10 when it is absent or not positive.
        if (struckReportValues != null && struckReportValues.length > 4) {
            int value = NumberUtils.parseInt(struckReportValues[4]);
            if (value > 0)
                return value;
        }
        return 10;
    }

    public static long getStuckPingNetValue() {
        // Returns 0 when the entry's default is neither a Long nor an Integer.
        return getLongConfig(FxConfig.fx_live_stuck_ping_net_value);
    }

    public static boolean isNewSocketEnabled() {
        return LiveConfig.getIntConfig(FxConfig.new_socket_switch) == 1;
    }

    public static long getSocketWaitTimeByNoNetwork() {
        return LiveConfig.getLongConfig(FxConfig.socket_wait_time_by_no_network);
    }

    public static long getSocketWaitTimeByRetry() {
        return LiveConfig.getLongConfig(FxConfig.socket_wait_time_by_retry);
    }

    public static long getSocketWaitOffsetTimeByUpdate() {
        return LiveConfig.getLongConfig(FxConfig.socket_wait_offset_time_by_update);
    }

    public static long getSocketWaitMaxTimeByUpdate() {
        return LiveConfig.getLongConfig(FxConfig.socket_wait_max_time_by_update);
    }

    public static long getSocketConnectAllowShowTimeout() {
        return LiveConfig.getLongConfig(FxConfig.socket_connect_allowShow_timeout_duration);
    }

    public static long getSocketConnectLoginTimeout() {
        return LiveConfig.getLongConfig(FxConfig.socket_connect_login_timeout_duration);
    }

    public static long getSocketReturnMsgTimeout() {
        return LiveConfig.getLongConfig(FxConfig.socket_return_msg_timeout_duration);
    }

    public static boolean isShowChatShareRemind() {
        return getIntConfig(FxConfig.show_chat_share_remind_switch) == 1;
    }

    public static boolean isShowChatSendGiftRemind() {
        return getIntConfig(FxConfig.show_chat_sendGift_remind_switch) == 1;
    }

    public static boolean isViewerBuyAudienceEnabled() {
        return getIntConfig(FxConfig.viewer_buy_audience_switch) == 1;
    }

    public static boolean isShowChatFollowRemind() {
        return getIntConfig(FxConfig.show_chat_follow_remind_switch) == 1;
    }

    public static final String getRoomHistoryMsgUrl() {
        return getStringConfig(FxConfig.room_history_msg_url);
    }

    public static boolean isDeprecatedFeatureEnabled() {
        // Constant false; no config entry is consulted.
        return false;
    }

    public static boolean isShowHeadlineSendGift() {
        return LiveConfig.getIntConfig(FxConfig.show_headline_send_gift) == 1;
    }

    public static String[] getAutoLowerCodeRates() {
        String conf = LiveConfig.getStringConfig(FxConfig.autoLowerCodeRate);
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    /**
     * Resolved when LiveConfig first loads, so AppFacade must already hold the Application at that
     * point. Both path fields then stay fixed for the rest of the process.
     */
    public static final File screenRecordDir = FileUtils.getDirectory(AppFacade.getApplication(), "screenrecord");

    public static final String screenRecordPath = screenRecordDir.getAbsolutePath();

    public static boolean isScreenRecordEnabled() {
        return getIntConfig(FxConfig.screen_record_s) == 1;
    }

    public static boolean isMicLinkNewVersion() {
        return getIntConfig(FxConfig.miclink_new_version_switch) == 1;
    }

    public static boolean isSongListMarkShown() {
        return getIntConfig(FxConfig.song_list_mark_show_switch) == 1;
    }

    public static boolean isSongDetailMarkShown() {
        return getIntConfig(FxConfig.song_detail_mark_show_switch) == 1;
    }

    public static boolean isSongDetailPlaySong() {
        return getIntConfig(FxConfig.song_detail_play_song_switch) == 1;
    }

    public static boolean isSongDetailPlayMv() {
        return getIntConfig(FxConfig.song_detail_play_mv_switch) == 1;
    }

    public static String getGuardEntranceImgUrl() {
        return getStringConfig(FxConfig.guard_entrance_img_url);
    }

    public static boolean isStarTaskEnabled() {
        return getIntConfig(FxConfig.fx_star_task_s) == 1;
    }

    public static boolean isRoomQuestionVote() {
        return getIntConfig(FxConfig.fx_room_question_vote) == 1;
    }

    public static boolean isMobileChatGuidanceEnabled() {
        return getIntConfig(FxConfig.fx_mobile_chat_guidance_enable) == 1;
    }

    public static boolean isMobilePkGuessEnabled() {
        return getIntConfig(FxConfig.fx_mobile_pk_guess_switch) == 1;
    }

    public static boolean isBuyRichLevelEnabled() {
        return getIntConfig(FxConfig.buy_rich_Level_switch_android) == 1;
    }

    public static boolean isGiftFirstRechargeEntranceEnabled() {
        return getIntConfig(FxConfig.gift_first_recharge_entrance_switch) == 1;
    }

    public static String getLittleGuardGiftCustomIcon() {
        return getStringConfig(FxConfig.littileguard_gift_costom_icon);
    }

    public static int getXunbaoV2Switch() {
        return LiveConfig.getIntConfig(FxConfig.fx_xunbao_v2_switch);
    }

    public static long getNoticeFollowTime() {
        return getLongConfig(FxConfig.notice_follow_time);
    }

    public static int getCrowdfundingGiftId() {
        return LiveConfig.getIntConfig(FxConfig.fx_mobile_crowdfunding_gift_id);
    }

    public static boolean isShowPkGift() {
        return LiveConfig.getIntConfig(FxConfig.fx_show_pk_gift) == 1;
    }

    public static boolean isShowGuestPkGift() {
        return LiveConfig.getIntConfig(FxConfig.fx_show_guest_pk_gift) == 1;
    }

    public static boolean isHourlyRankAreaOpen() {
        return LiveConfig.getIntConfig(FxConfig.hourly_rank_area_state) == 1;
    }

    public static String getClanPkChatText() {
        return getStringConfig(FxConfig.clanPKChatText);
    }

    public static String getClanPkPrizeText() {
        return LiveConfig.getStringConfig(FxConfig.clanPKPrizeText);
    }

    public static boolean isClanPkOpen() {
        return getIntConfig(FxConfig.clan_pk_is_open) == 1;
    }

    public static String getClanPkLogoUrl() {
        return getStringConfig(FxConfig.clanPKLogoUrl);
    }

    public static boolean isFlowRedPackageEnabled() {
        // Also off in live mode one or when official mode is active, whatever the switch says.
        return getIntConfig(FxConfig.fx_flow_red_package) == 1 && !LiveRoomState.isLiveModeOne() && !OfficialChannelManager.isOfficialMode();
    }

    public static boolean isRedpocketAlbumEntranceShown() {
        return getIntConfig(FxConfig.fx_redpocket_album_entrance_show) == 1;
    }

    public static String getLiveRetryParams() {
        return getStringConfig(FxConfig.fx_live_retry_params);
    }

    public static int getKugouLiveSid() {
        return getIntConfig(FxConfig.kugou_live_sid);
    }

    public static int getOcLiveChangeStarCountdownTime() {
        return getIntConfig(FxConfig.fx_oclive_change_star_countdown_time);
    }

    public static boolean isOcLiveShareBtnOpen() {
        return getIntConfig(FxConfig.fx_oclive_open_share_btn) == 1;
    }

    public static boolean isLiveOfflineSwitchOn() {
        return getIntConfig(FxConfig.fx_live_offline_switch) == 1;
    }

    public static boolean isLivePkAddition() {
        return getIntConfig(FxConfig.fx_live_pk_addition) == 1;
    }

    public static int getGiftBurstLevel() {
        // Gives the same value as getMobileLiveGiftBurstLevel1.
        return LiveConfig.getMobileLiveGiftBurstLevel1();
    }

    public static int getMobileLiveGiftBurstLevel1() {
        return getIntConfig(FxConfig.mobile_live_gift_burst_level_1);
    }

    public static String[] getBizIdHosts() {
        String bizIdHost = getStringConfig(FxConfig.bizIdHost);
        // Unlike the other '#'-split getters, an unset value gives an empty array rather than
        // null, and the text "null" gets no special handling.
        return (TextUtils.isEmpty(bizIdHost)) ? new String[]{} : bizIdHost.split("#");
    }

    public static int getSvgaQxbSwitch() {
        return LiveConfig.getIntConfig(FxConfig.svga_qxb_switch);
    }

    public static boolean isBigAnimationEnabled() {
        return getIntConfig(FxConfig.big_animation_switch) == 1;
    }

    public static int getRoomSendGiftMoneyNum() {
        return getIntConfig(FxConfig.room_send_gift_money_num);
    }

    public static int getGiftComboThreshold() {
        // Gives the same value as the level-1 combo threshold.
        return getGiftComboLiveRoomThresholdLevel1();
    }

    public static boolean isLightBurstEnabled() {
        return getIntConfig(FxConfig.light_burst_switch) == 1;
    }

    public static int getDoufenContinueSendGiftS() {
        return getIntConfig(FxConfig.fx_doufen_continue_send_gift_s_android);
    }

    public static boolean isStarSongReportEnabled() {
        return LiveConfig.getIntConfig(FxConfig.fx_star_song_report_enable) == 1;
    }

    public static String getStarSongReportH5Url() {
        return getStringConfig(FxConfig.fx_star_song_report_h5);
    }

    public static int getGiftResFullSwitch() {
        return getIntConfig(FxConfig.fx_gift_res_full_switch_fanxing);
    }

    public static final int getGiftComboLiveRoomThresholdLevel1() {
        return getIntConfig(FxConfig.fx_gift_combo_liveroom_threshold_level_1);
    }

    public static final int getGiftComboLiveRoomThresholdLevel2() {
        return getIntConfig(FxConfig.fx_gift_combo_liveroom_threshold_level_2);
    }

    public static final int getGiftComboLiveRoomThresholdLevel3() {
        return getIntConfig(FxConfig.fx_gift_combo_liveroom_threshold_level_3);
    }

    public static final int getGiftComboLiveRoomThresholdLevel4() {
        return getIntConfig(FxConfig.fx_gift_combo_liveroom_threshold_level_4);
    }

    public static final long getGiftComboLiveRoomDurationTime() {
        return getLongConfig(FxConfig.fx_gift_combo_liveroom_duration_time);
    }

    public static boolean isFlagEnabled(String flag) {
        // Presence check only, on the raw flag name through ConfigReader.hasKey; the stored value
        // is not read.
        return ConfigReader.hasKey(flag);
    }

    public static int getDoufenContinueSendStayTime() {
        int stayTime = getIntConfig(FxConfig.fx_doufen_continue_send_stay_time);
        // Clamped to at least 1000, so a configured 300 and an unset 0 both give 1000.
        return stayTime >= 1000 ? stayTime : 1000;
    }

    public static int getDoufenContinueSendCountDownTime() {
        int countDownTime = getIntConfig(FxConfig.fx_doufen_continue_send_count_down_time);
        // Uses the same 1000 floor as the stay time.
        return countDownTime >= 1000 ? countDownTime : 1000;
    }

    public static int getDoufenContinueSendGiftInterval() {
        int interval = getIntConfig(FxConfig.fx_doufen_continue_send_gift_interval);
        // Has a floor of 500; for example, 200 becomes 500 while 800 is kept.
        return interval >= 500 ? interval : 500;
    }

    public static boolean isFullshowGiftOpen() {
        return getIntConfig(FxConfig.fx_fullshow_gift_open) == 1;
    }

    public static int getTitleSongGuideShowTimes() {
        return getIntConfig(FxConfig.fx_title_song_guide_showtimes);
    }

    public static boolean isVideoOrientationEnabled() {
        // Any positive value, such as 2, counts as on, unlike the switches that require exactly 1.
        return getIntConfig(FxConfig.fx_video_orientation_switch) > 0;
    }

    public static boolean canUseLiveVideoProxy() {
        return getIntConfig(FxConfig.fx_live_video_can_use_proxy) > 0;
    }

    public static String getLivingRoomShareUrl() {
        return getStringConfig(FxConfig.living_room_share_url);
    }

    public static boolean isNoLinksPkEnabled() {
        return getIntConfig(FxConfig.fx_nolinksPk_module_state) == 1;
    }

    /**
     * Null until isBiSampled first runs; after that it holds the decision for the rest of the
     * process.
     */
    private static Boolean biSampleCache;

    // Decided once per process: sampled when a random 0..100 falls below the configured rate.
    public static boolean isBiSampled() {
        if (biSampleCache == null) {
            int sampleRate = getIntConfig(FxConfig.new_bi_sample);
            // nextInt(101) draws from 0 to 100, so a rate of 0 never samples, a rate of 101 or
            // more always does, and a rate of 50 samples with a chance of 50/101.
            if (new Random().nextInt(101) < sampleRate) {
                biSampleCache = true;
            } else {
                biSampleCache = false;
            }
        }
        return biSampleCache;
    }
}
