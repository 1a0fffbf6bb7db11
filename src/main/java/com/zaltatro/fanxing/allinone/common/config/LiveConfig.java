package com.zaltatro.fanxing.allinone.common.config;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppEnv;
import com.zaltatro.fanxing.allinone.common.base.socket.SocketHostConfig;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpUrlManager;
import com.zaltatro.fanxing.allinone.common.socket.SocketHost;
import com.zaltatro.fanxing.allinone.common.utils.ErrorMessages;
import com.zaltatro.fanxing.allinone.common.utils.FileUtils2;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.helper.FitSupportHelper;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveConfig {
    public static final String[] chatHosts = new String[]{
            "chat1.live.example",
            "chat2.live.example"
    };

    /**
     * Falls back to a built-in URL when the URL manager has none or an empty one.
     */
    public static String getStarVipUrl() {
        String sUrl = HttpUrlManager.getInstance().getUrl(FxHttpConfigKeys.starVipIndex);
        if (TextUtils.isEmpty(sUrl)) {
            sUrl = "https://m.live.example/cterm/starvip/m/views/index.html";
        }
        return sUrl;
    }

    public static String getRechargeProtocolUrl() {
        String sUrl = HttpUrlManager.getInstance().getUrl(FxHttpConfigKeys.rechargeProtocol);
        if (TextUtils.isEmpty(sUrl)) {
            sUrl = "http://m.live.example/pub/activity/rechargeProtocol/views/index.html";
        }
        return sUrl;
    }

    /**
     * Returns "" when the key is null or empty or its default is not a String.
     */
    public static String getStringConfig(ConfigKey2 configKey) {
        return hasConfigOfType(configKey, String.class) ?
                ConfigReader.getString(configKey.getKey(), (String) configKey.getValue()) : "";
    }

    /**
     * Returns 0 when the key is unusable or its default is not an Integer.
     */
    public static int getIntConfig(ConfigKey2 configKey) {
        return hasConfigOfType(configKey, Integer.class) ?
                ConfigReader.getInt(configKey.getKey(), (Integer) configKey.getValue()) : 0;
    }

    /**
     * Accepts an Integer default as well, widened to long; otherwise returns 0.
     */
    public static long getLongConfig(ConfigKey2 configKey) {
        long value = 0L;
        if (hasConfigOfType(configKey, Long.class) || hasConfigOfType(configKey, Integer.class)) {
            Object temp = configKey.getValue();
            long def = (temp instanceof Integer) ? (long) ((Integer) temp) : ((temp instanceof Long) ? (long) ((Long) temp) : 0L);
            value = ConfigReader.getLong(configKey.getKey(), def);
        }
        return value;
    }

    // True when the key is set and its default value is of the given type.
    private static <T> boolean hasConfigOfType(ConfigKey2 configKey, Class clazz) {
        // The boxed types used here are final, so this is true only when the default is exactly of
        // class clazz.
        return configKey != null && !TextUtils.isEmpty(configKey.getKey()) && configKey.getValue() != null && configKey.getValue().getClass().isAssignableFrom(clazz);
    }

    public static String getLiveStreamHost() {
        return LiveConfig.getStringConfig(ConfigKey2.live_stream_host_v2);
    }

    public static int getLiveStreamProtocol(int platform) {
        // Platforms other than 1 and 2 get protocol 1.
        int value = 1;
        if (platform == 1)
            value = LiveConfig.getIntConfig(ConfigKey2.live_stream_protocol_pc);
        else if (platform == 2)
            value = LiveConfig.getIntConfig(ConfigKey2.live_stream_protocol_mobile);
        return value;
    }

    public static String getKgLiveServiceUrl() {
        return LiveConfig.getStringConfig(ConfigKey2.kglive_service_url);
    }

    public static List<Integer> getChrysanthemumTimes() {
        List<Integer> times = new ArrayList<>();
        String t = getStringConfig(ConfigKey2.player_chrysanthemum_time);
        // A value such as "3-5-8" gives [3, 5, 8]; each part is parsed separately, and an empty
        // config still yields one entry.
        String[] arr = t.split("-");
        for (String s : arr) {
            times.add(ErrorMessages.parseInt(s));
        }
        return times;
    }

    public static String pickChatHost() {
        // The current millisecond count is positive, so "% 2" always picks index 0 or 1 of the two
        // hosts.
        int now = (int) (System.currentTimeMillis() % 2);
        return chatHosts[now];
    }

    public static int getDefaultPort() {
        return 8080;
    }

    public static List<SocketHost> getSocketHosts() {
        return SocketHostConfig.getHosts();
    }

    public static String[] getVideoRenderRedisplayConf() {
        String conf = LiveConfig.getStringConfig(ConfigKey2.video_render_redisplay_conf);
        // An empty value or the literal text "null" means not configured and gives null; otherwise
        // entries are '#'-separated.
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    public static boolean isStuckInfoReportEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.stuckInfoReport) == 1;
    }

    public static boolean isAudioNoCache() {
        return LiveConfig.getIntConfig(ConfigKey2.audioNoCache) == 1;
    }

    public static String[] getAudioAutoSpeedConf() {
        String conf = LiveConfig.getStringConfig(ConfigKey2.audioAutoSpeed);
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    public static boolean isStuckSampleEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.isStuckSample) == 1;
    }

    public static int getMinLagHold() {
        return LiveConfig.getIntConfig(ConfigKey2.MinLagHold);
    }

    public static int getMaxLagHold() {
        return LiveConfig.getIntConfig(ConfigKey2.MaxLagHold);
    }

    public static int getLagHoldDuration() {
        return LiveConfig.getIntConfig(ConfigKey2.LagHoldDuration);
    }

    public static boolean isPcMobileFlagEnabled() {
        // The third comma-separated field must be exactly "1".
        String[] pcMobileS = getPcMobileS().split(",");
        if (pcMobileS != null && pcMobileS.length > 2) {
            return TextUtils.equals(pcMobileS[2], "1");
        }
        return false;
    }

    public static String getPcMobileS() {
        return LiveConfig.getStringConfig(ConfigKey2.pcMobileS);
    }

    // fx_live_new_struck_report is a comma-separated list; each getter reads one position.
    public static int getStruckReportValue5() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        // A missing position or a value that is not positive falls back to the default, 10 here.
        if (struckReportValues != null && struckReportValues.length > 5) {
            int value = ErrorMessages.parseInt(struckReportValues[5]);
            if (value > 0)
                return value;
        }
        return 10;
    }

    public static int getLiveDelayTimeMs() {
        // The setting is in seconds; 3 gives 3000 ms. A value above about 2147483 seconds
        // overflows int.
        return getIntConfig(ConfigKey2.fx_live_delay_time) * 1000;
    }

    public static int getArtPkBloodApmDurationMs() {
        // Seconds to milliseconds, as above.
        return getIntConfig(ConfigKey2.fx_art_pk_blood_apm_duration) * 1000;
    }

    public static int getLivePullTimeMs() {
        // Seconds to milliseconds, as above.
        return getIntConfig(ConfigKey2.fx_live_pull_time) * 1000;
    }

    public static boolean isReportStuckOnRoomExit() {
        return LiveConfig.getIntConfig(ConfigKey2.report_stuck_on_room_exit_switch) == 1;
    }

    public static boolean isNewStuckRateEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.new_stuck_rate_switch) == 1;
    }

    public static boolean isReportAllLagEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.report_all_lag) == 1;
    }

    public static int getStruckReportValue1() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        if (struckReportValues != null && struckReportValues.length > 1) {
            int value = ErrorMessages.parseInt(struckReportValues[1]);
            if (value > 0)
                return value;
        }
        // Defaults to 300 when position 1 is missing or not positive.
        return 300;
    }

    public static int getStruckReportValue0() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        if (struckReportValues != null && struckReportValues.length > 0) {
            int value = ErrorMessages.parseInt(struckReportValues[0]);
            if (value > 0)
                return value;
        }
        // Defaults to 150 when position 0 is missing or not positive.
        return 150;
    }

    public static int getStruckReportValue2() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        if (struckReportValues != null && struckReportValues.length > 2) {
            int value = ErrorMessages.parseInt(struckReportValues[2]);
            if (value > 0)
                return value;
        }
        // Defaults to 3 when position 2 is missing or not positive.
        return 3;
    }

    public static int getStruckReportValue3() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        if (struckReportValues != null && struckReportValues.length > 3) {
            int value = ErrorMessages.parseInt(struckReportValues[3]);
            if (value > 0)
                return value;
        }
        // Defaults to 1 when position 3 is missing or not positive.
        return 1;
    }

    public static int getStruckReportValue4() {
        String[] struckReportValues = getStringConfig(ConfigKey2.fx_live_new_struck_report).split(",");
        if (struckReportValues != null && struckReportValues.length > 4) {
            int value = ErrorMessages.parseInt(struckReportValues[4]);
            if (value > 0)
                return value;
        }
        // Defaults to 10 when position 4 is missing or not positive.
        return 10;
    }

    public static long getStuckPingNetValue() {
        return getLongConfig(ConfigKey2.fx_live_stuck_ping_net_value);
    }

    public static boolean isNewSocketEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.new_socket_switch) == 1;
    }

    public static long getSocketWaitTimeByNoNetwork() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_wait_time_by_no_network);
    }

    public static long getSocketWaitTimeByRetry() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_wait_time_by_retry);
    }

    public static long getSocketWaitOffsetTimeByUpdate() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_wait_offset_time_by_update);
    }

    public static long getSocketWaitMaxTimeByUpdate() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_wait_max_time_by_update);
    }

    public static long getSocketConnectAllowShowTimeout() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_connect_allowShow_timeout_duration);
    }

    public static long getSocketConnectLoginTimeout() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_connect_login_timeout_duration);
    }

    public static long getSocketReturnMsgTimeout() {
        return LiveConfig.getLongConfig(ConfigKey2.socket_return_msg_timeout_duration);
    }

    public static boolean isShowChatShareRemind() {
        return getIntConfig(ConfigKey2.show_chat_share_remind_switch) == 1;
    }

    public static boolean isShowChatSendGiftRemind() {
        return getIntConfig(ConfigKey2.show_chat_sendGift_remind_switch) == 1;
    }

    public static boolean isViewerBuyAudienceEnabled() {
        return getIntConfig(ConfigKey2.viewer_buy_audience_switch) == 1;
    }

    public static boolean isShowChatFollowRemind() {
        return getIntConfig(ConfigKey2.show_chat_follow_remind_switch) == 1;
    }

    public static final String getRoomHistoryMsgUrl() {
        return getStringConfig(ConfigKey2.room_history_msg_url);
    }

    public static boolean isDeprecatedFeatureEnabled() {
        return false;
    }

    public static boolean isShowHeadlineSendGift() {
        return LiveConfig.getIntConfig(ConfigKey2.show_headline_send_gift) == 1;
    }

    public static String[] getAutoLowerCodeRates() {
        String conf = LiveConfig.getStringConfig(ConfigKey2.autoLowerCodeRate);
        return (TextUtils.isEmpty(conf) || conf.equals("null")) ? null : conf.split("#");
    }

    /**
     * Evaluated at class load, so AppEnv must already return an application by the time LiveConfig
     * is first used.
     */
    public static final File screenRecordDir = FileUtils2.getDirectory(AppEnv.getApplication(), "screenrecord");

    public static final String screenRecordPath = screenRecordDir.getAbsolutePath();

    public static boolean isScreenRecordEnabled() {
        return getIntConfig(ConfigKey2.screen_record_s) == 1;
    }

    public static boolean isMicLinkNewVersion() {
        return getIntConfig(ConfigKey2.miclink_new_version_switch) == 1;
    }

    public static boolean isSongListMarkShown() {
        return getIntConfig(ConfigKey2.song_list_mark_show_switch) == 1;
    }

    public static boolean isSongDetailMarkShown() {
        return getIntConfig(ConfigKey2.song_detail_mark_show_switch) == 1;
    }

    public static boolean isSongDetailPlaySong() {
        return getIntConfig(ConfigKey2.song_detail_play_song_switch) == 1;
    }

    public static boolean isSongDetailPlayMv() {
        return getIntConfig(ConfigKey2.song_detail_play_mv_switch) == 1;
    }

    public static String getGuardEntranceImgUrl() {
        return getStringConfig(ConfigKey2.guard_entrance_img_url);
    }

    public static boolean isStarTaskEnabled() {
        return getIntConfig(ConfigKey2.fx_star_task_s) == 1;
    }

    public static boolean isRoomQuestionVote() {
        return getIntConfig(ConfigKey2.fx_room_question_vote) == 1;
    }

    public static boolean isMobileChatGuidanceEnabled() {
        return getIntConfig(ConfigKey2.fx_mobile_chat_guidance_enable) == 1;
    }

    public static boolean isMobilePkGuessEnabled() {
        return getIntConfig(ConfigKey2.fx_mobile_pk_guess_switch) == 1;
    }

    public static boolean isBuyRichLevelEnabled() {
        return getIntConfig(ConfigKey2.buy_rich_Level_switch_android) == 1;
    }

    public static boolean isGiftFirstRechargeEntranceEnabled() {
        return getIntConfig(ConfigKey2.gift_first_recharge_entrance_switch) == 1;
    }

    public static String getLittleGuardGiftCustomIcon() {
        return getStringConfig(ConfigKey2.littileguard_gift_costom_icon);
    }

    public static int getXunbaoV2Switch() {
        return LiveConfig.getIntConfig(ConfigKey2.fx_xunbao_v2_switch);
    }

    public static long getNoticeFollowTime() {
        return getLongConfig(ConfigKey2.notice_follow_time);
    }

    public static int getCrowdfundingGiftId() {
        return LiveConfig.getIntConfig(ConfigKey2.fx_mobile_crowdfunding_gift_id);
    }

    public static boolean isShowPkGift() {
        return LiveConfig.getIntConfig(ConfigKey2.fx_show_pk_gift) == 1;
    }

    public static boolean isShowGuestPkGift() {
        return LiveConfig.getIntConfig(ConfigKey2.fx_show_guest_pk_gift) == 1;
    }

    public static boolean isHourlyRankAreaOpen() {
        return LiveConfig.getIntConfig(ConfigKey2.hourly_rank_area_state) == 1;
    }

    public static String getClanPkChatText() {
        return getStringConfig(ConfigKey2.clanPKChatText);
    }

    public static String getClanPkPrizeText() {
        return LiveConfig.getStringConfig(ConfigKey2.clanPKPrizeText);
    }

    public static boolean isClanPkOpen() {
        return getIntConfig(ConfigKey2.clan_pk_is_open) == 1;
    }

    public static String getClanPkLogoUrl() {
        return getStringConfig(ConfigKey2.clanPKLogoUrl);
    }

    public static boolean isFlowRedPackageEnabled() {
        // Also off when fit-for-service or official mode is active, whatever the switch says.
        return getIntConfig(ConfigKey2.fx_flow_red_package) == 1 && !FitSupportHelper.isFitForService() && !OfficialChannelManager.isOfficialMode();
    }

    public static boolean isRedpocketAlbumEntranceShown() {
        return getIntConfig(ConfigKey2.fx_redpocket_album_entrance_show) == 1;
    }

    public static String getLiveRetryParams() {
        return getStringConfig(ConfigKey2.fx_live_retry_params);
    }

    public static int getKugouLiveSid() {
        return getIntConfig(ConfigKey2.kugou_live_sid);
    }

    public static int getOcLiveChangeStarCountdownTime() {
        return getIntConfig(ConfigKey2.fx_oclive_change_star_countdown_time);
    }

    public static boolean isOcLiveShareBtnOpen() {
        return getIntConfig(ConfigKey2.fx_oclive_open_share_btn) == 1;
    }

    public static boolean isLiveOfflineSwitchOn() {
        return getIntConfig(ConfigKey2.fx_live_offline_switch) == 1;
    }

    public static boolean isLivePkAddition() {
        return getIntConfig(ConfigKey2.fx_live_pk_addition) == 1;
    }

    public static int getGiftBurstLevel() {
        // Same value as getMobileLiveGiftBurstLevel1.
        return LiveConfig.getMobileLiveGiftBurstLevel1();
    }

    public static int getMobileLiveGiftBurstLevel1() {
        return getIntConfig(ConfigKey2.mobile_live_gift_burst_level_1);
    }

    public static String[] getBizIdHosts() {
        String bizIdHost = getStringConfig(ConfigKey2.bizIdHost);
        // Unlike the other '#' lists this returns an empty array, not null, when unset.
        return (TextUtils.isEmpty(bizIdHost)) ? new String[]{} : bizIdHost.split("#");
    }

    public static int getSvgaQxbSwitch() {
        return LiveConfig.getIntConfig(ConfigKey2.svga_qxb_switch);
    }

    public static boolean isBigAnimationEnabled() {
        return getIntConfig(ConfigKey2.big_animation_switch) == 1;
    }

    public static int getRoomSendGiftMoneyNum() {
        return getIntConfig(ConfigKey2.room_send_gift_money_num);
    }

    public static int getGiftComboThreshold() {
        // Same value as the level 1 threshold.
        return getGiftComboLiveRoomThresholdLevel1();
    }

    public static boolean isLightBurstEnabled() {
        return getIntConfig(ConfigKey2.light_burst_switch) == 1;
    }

    public static int getDoufenContinueSendGiftS() {
        return getIntConfig(ConfigKey2.fx_doufen_continue_send_gift_s_android);
    }

    public static boolean isStarSongReportEnabled() {
        return LiveConfig.getIntConfig(ConfigKey2.fx_star_song_report_enable) == 1;
    }

    public static String getStarSongReportH5Url() {
        return getStringConfig(ConfigKey2.fx_star_song_report_h5);
    }

    public static int getGiftResFullSwitch() {
        return getIntConfig(ConfigKey2.fx_gift_res_full_switch_fanxing);
    }

    public static final int getGiftComboLiveRoomThresholdLevel1() {
        return getIntConfig(ConfigKey2.fx_gift_combo_liveroom_threshold_level_1);
    }

    public static final int getGiftComboLiveRoomThresholdLevel2() {
        return getIntConfig(ConfigKey2.fx_gift_combo_liveroom_threshold_level_2);
    }

    public static final int getGiftComboLiveRoomThresholdLevel3() {
        return getIntConfig(ConfigKey2.fx_gift_combo_liveroom_threshold_level_3);
    }

    public static final int getGiftComboLiveRoomThresholdLevel4() {
        return getIntConfig(ConfigKey2.fx_gift_combo_liveroom_threshold_level_4);
    }

    public static final long getGiftComboLiveRoomDurationTime() {
        return getLongConfig(ConfigKey2.fx_gift_combo_liveroom_duration_time);
    }

    public static boolean isFlagEnabled(String flag) {
        return ConfigReader.hasKey(flag);
    }

    public static int getDoufenContinueSendStayTime() {
        int stayTime = getIntConfig(ConfigKey2.fx_doufen_continue_send_stay_time);
        // Values below 1000 are raised to 1000, including the 0 returned when the key is unset.
        return stayTime >= 1000 ? stayTime : 1000;
    }

    public static int getDoufenContinueSendCountDownTime() {
        int countDownTime = getIntConfig(ConfigKey2.fx_doufen_continue_send_count_down_time);
        return countDownTime >= 1000 ? countDownTime : 1000;
    }

    public static int getDoufenContinueSendGiftInterval() {
        int interval = getIntConfig(ConfigKey2.fx_doufen_continue_send_gift_interval);
        // Floor of 500; e.g. a configured 200 yields 500.
        return interval >= 500 ? interval : 500;
    }

    public static boolean isFullshowGiftOpen() {
        return getIntConfig(ConfigKey2.fx_fullshow_gift_open) == 1;
    }

    public static int getTitleSongGuideShowTimes() {
        return getIntConfig(ConfigKey2.fx_title_song_guide_showtimes);
    }

    public static boolean isVideoOrientationEnabled() {
        // Any positive value enables the switch, not only 1.
        return getIntConfig(ConfigKey2.fx_video_orientation_switch) > 0;
    }

    public static boolean canUseLiveVideoProxy() {
        return getIntConfig(ConfigKey2.fx_live_video_can_use_proxy) > 0;
    }

    public static String getLivingRoomShareUrl() {
        return getStringConfig(ConfigKey2.living_room_share_url);
    }

    public static boolean isNoLinksPkEnabled() {
        return getIntConfig(ConfigKey2.fx_nolinksPk_module_state) == 1;
    }

    private static Boolean biSampleCache;

    // Decided once per process: sampled when a random 0..100 falls below the configured rate.
    public static boolean isBiSampled() {
        if (biSampleCache == null) {
            int sampleRate = getIntConfig(ConfigKey2.new_bi_sample);
            // nextInt(101) gives 0..100, so rate 0 never samples, 50 samples 50 in 101 processes
            // and only a rate above 100 always samples.
            if (new Random().nextInt(101) < sampleRate) {
                biSampleCache = true;
            } else {
                biSampleCache = false;
            }
        }
        return biSampleCache;
    }
}
