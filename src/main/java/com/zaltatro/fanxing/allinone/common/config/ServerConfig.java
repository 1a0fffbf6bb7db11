/*
 * Serves as a static facade over remote configuration. Typed getters look up an FxConfig entry
 * through ConfigReader and fall back to that entry's own default, and most feature methods read a
 * single key and either compare it with 1 or scale it from seconds to milliseconds. URL getters
 * use a built-in address when ConfigManager has none, and composite values are split on '#', ','
 * or '-' and parsed into numbers. Percentage rollouts draw a random number once and cache the
 * result in a static field for the life of the process. The gift download, line reconnect and
 * download tier settings are parsed lazily on first use behind a loaded flag, and every later
 * caller reads the shared static results.
 */
package com.zaltatro.fanxing.allinone.common.config;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.server.SocketServerList;
import com.zaltatro.fanxing.allinone.common.socket.SocketKey;
import com.zaltatro.fanxing.allinone.common.utils.FileUtils;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ServerConfig {

    /**
     * Lazily filled decision caches: null means the decision has not been made yet. Once set, each
     * keeps its value for the rest of the process, so a later change in the remote config does not
     * affect it.
     */
    private static Boolean doufenCohesionSupport;
    private static Boolean useH265Cache;
    private static Boolean giftDownloadTierEFlag;
    private static Boolean giftDownloadTierAFlag;
    private static Boolean giftDownloadTierCFlag;
    private static Boolean useGiftDownloadQpsCache;
    private static Boolean useGiftDownloadAckCache;
    private static Boolean giftDownloadTierBFlag;
    private static Boolean giftDownloadTierDFlag;
    private static Boolean giftDownloadTierFFlag;
    /**
     * Holds six rollout percentages for tiers A to F in that order. loadGiftDownloadTiers fills it
     * once, and it is never reset afterwards.
     */
    private static int[] giftDownloadTiers;  //礼物下载分层实验
    private static Boolean useDownloadSdkCache;
    private static Boolean deviceFingerprintCache;
    private static Boolean useFlutterCache; // flutter实验开关
    /**
     * svga 组合礼物实验缓存
     */
    private static Boolean useSvgaGroupGiftCache;

    private static Boolean useSamplePlayerCache;

    private static Boolean useMvPlayerSampleCache;

    /**
     * Like the other Boolean caches, this one is filled by a single percentage roll the first time
     * its getter runs.
     */
    private static Boolean enterRoomReportCache;

    /**
     * chat server 地址
     */
    public static final String[] chatHosts = {
            "chat1.live.example",
            "chat2.live.example",
    };
    /**
     * 屏幕录制输出目录
     */
    public static final File screenRecordDir = FileUtils.getDirectory(AppFacade.getApplication(), "screenrecord");
    public static final String screenRecordPath = screenRecordDir.getAbsolutePath();

    /**
     * These recording and streaming defaults are public and mutable, so other code may overwrite
     * them at runtime and readers see the latest assignment.
     */
    public static int recordModeDefault = -1;


    /**
     * 录屏默认开关
     */
    public static boolean recordEnabledDefault = true;


    /**
     * 推最高运行帧率
     */
    public static int liveFrameRate = 30;

    /**
     * 推最低运行帧率
     */
    public static int liveFrameRateMin = 15;


    /**
     * 推流kbps初始值
     */
    public static int liveBitrateLimit = 168;

    // 挂起进房
    private static boolean pendingRoomFlag = false;

    // 礼物下载
    private static boolean giftDownloadLoaded = false;
    /**
     * Parsed gift download settings. They keep these initial values until loadGiftDownloadConfig
     * runs, and they also keep them when the matching config strings are empty.
     */
    private static boolean giftDownloadOnDemand = false;
    private static boolean giftDownloadAllowed = false;
    private static boolean giftDownloadDefaultEnabled = true;
    private static int giftDownloadConcurrency = 1;
    private static int giftDownloadRetryCount = 1;
    private static int giftDownloadTimeoutSeconds = 30;

    // 礼物机型测试参数
    public static int phoneProfileGroup1Min = 2500;
    public static int phoneProfileGroup1Max = 3500;
    public static int phoneProfileGroup2Min = 1400;
    public static int phoneProfileGroup2Max = 2000;
    public static int phoneProfileGroup3Min = 8;
    public static int phoneProfileGroup3Max = 8;
    public static int phoneResolutionWidth1 = 960;
    public static int phoneResolutionHeight1 = 854;
    public static int phoneResolutionWidth2 = 1440;
    public static int phoneResolutionHeight2 = 1280;
    public static int phoneResolutionWidth3 = 2160;
    public static int phoneResolutionHeight3 = 1920;
    /**
     * Set before any parsing, so loadPhoneProfileForGift does its work at most once per process.
     * The public phone profile fields above are read directly by callers and hold their initial
     * values until that method has run with a valid config.
     */
    private static boolean phoneProfileLoaded = false;

    // 线路重连间隔
    private static boolean lineReconnectLoaded = false;
    /**
     * Stays null until loadLineReconnectSetting runs. getLineReconnectIntervals triggers that
     * load, so read the array only through the getter.
     */
    private static int[] lineReconnectIntervals = null;
    private static int lineReconnectTimeoutMs = 12000;

    /**
     * 配置文件信号锁
     */
    private static final Object configLock = new Object();

    /**
     * 获取直播升级vip地址
     */
    public static String getStarVipUrl() {
        // A non-empty URL from ConfigManager wins. The built-in page is used only when
        // ConfigManager returns null or an empty string, and the other URL getters with fallbacks
        // follow the same rule.
        String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.STAR_VIP);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/starvip/m/views/index.html";
        }
        return url;
    }

    /**
     * 充值列表地址
     */
    public static String getCzListUrl() {
        String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.CZ_LIST);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/cz_list/m/views/index.html";
        }
        return url;
    }

    /**
     * 充值协议地址
     */
    public static String getRechargeProtocolUrl() {
        String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.RECHARGE_PROTOCOL);
        if (TextUtils.isEmpty(url)) {
            url = "http://m.live.example/pub/activity/rechargeProtocol/views/index.html";
        }
        return url;
    }

    /**
     * 获取String配置
     *
     * @param config 配置参数
     * @return 配置参数值
     */
    public static String getConfigString(FxConfig config) {
        // The guard path returns an empty string, not null, when the entry is null, unnamed, has
        // no default, or has a default that is not a String. Otherwise ConfigReader looks the name
        // up, with the entry's own default as fallback.
        if (!isValueOfType(config, String.class)) {
            return "";
        }
        return ConfigReader.getString(config.getConfigName(), (String) config.getConfigValue());
    }

    /**
     * 获取int配置
     *
     * @param config 配置参数
     * @return 配置参数值
     */
    public static int getConfigInt(FxConfig config) {
        // A missing or mismatched entry yields 0. Because most switches below compare this result
        // with 1, a 0 here turns them off.
        if (!isValueOfType(config, Integer.class)) {
            return 0;
        }
        return ConfigReader.getInt(config.getConfigName(), (int) config.getConfigValue());
    }

    /**
     * 获取double配置
     *
     * @param config 配置参数
     * @return 配置参数值
     */
    public static double getConfigDouble(FxConfig config) {
        // Accepts either a Float or a Double default. A Float default is widened before being
        // passed as the fallback, so 0.5f becomes 0.5.
        if (!(isValueOfType(config, Double.class) || isValueOfType(config, Float.class))) {
            return 0;
        }

        double configDefault = 0;
        Object defaultValue = config.getConfigValue();

        if (defaultValue instanceof Float) {
            configDefault = (float) defaultValue;
        } else if (defaultValue instanceof Double) {
            configDefault = (Double) defaultValue;
        }
        return ConfigReader.getDouble(config.getConfigName(), configDefault);
    }

    /**
     * 获取long配置
     *
     * @param config 配置参数
     * @return 配置参数值
     */
    public static long getConfigLong(FxConfig config) {
        // An Integer default is accepted and widened, so an entry declared with the int default
        // 5000 can still be read as the long 5000.
        if (!(isValueOfType(config, Long.class) || isValueOfType(config, Integer.class))) {
            return 0L;
        }

        long configDefault = 0;
        Object defaultValue = config.getConfigValue();
        if (defaultValue instanceof Integer) {
            configDefault = (Integer) defaultValue;
        } else if (defaultValue instanceof Long) {
            configDefault = (Long) defaultValue;
        }
        return ConfigReader.getLong(config.getConfigName(), configDefault);
    }

    /**
     * Passes when the default's runtime class is the requested class or a supertype of it. An
     * Integer default passes for Integer.class but fails for Long.class, which is why the long and
     * double getters test two classes. A null entry, a blank name or a null default all fail.
     */
    private static <T> boolean isValueOfType(FxConfig config, Class value) {
        if (config == null || TextUtils.isEmpty(config.getConfigName()) || config.getConfigValue() == null) {
            return false;
        }

        Class defaultValueClass = config.getConfigValue().getClass();
        return defaultValueClass.isAssignableFrom(value);
    }

    /**
     * 直播默认推流源
     */
    public static String getLiveStreamHost() {
        return getConfigString(FxConfig.live_stream_host_v2);
    }

    /**
     * 推流协议
     *
     * @param androidMobile 1：pc，2：移动端，其它返回1
     */
    public static int getLiveStreamProtocol(int androidMobile) {
        // A value of 1 selects the PC key and 2 selects the mobile key. Any other value returns 1
        // without reading config.
        if (androidMobile == 1) {
            return getConfigInt(FxConfig.live_stream_protocol_pc);
        } else if (androidMobile == 2) {
            return getConfigInt(FxConfig.live_stream_protocol_mobile);
        }
        return 1;
    }

    /**
     * 进房菊花显示时间
     */
    public static List<Integer> getChrysanthemumTimes() {
        // Expects a dash-separated list: "3-5-8" becomes [3, 5, 8], with each piece parsed by
        // NumberUtils.parseInt. An empty config still yields a one-element list, because splitting
        // an empty string returns one empty piece.
        String times = getConfigString(FxConfig.player_chrysanthemum_time);
        List<Integer> seconds = new ArrayList<>();
        String[] arrTimes = times.split("-");
        for (String s : arrTimes) {
            seconds.add(NumberUtils.parseInt(s));
        }
        return seconds;
    }

    /**
     * 获取chat host
     */
    public static String getChatHost() {
        // Picks a host by the parity of the current millisecond, so the modulus must match the
        // length of chatHosts. A third host added to the array would never be chosen.
        long index = System.currentTimeMillis() % 2;
        return chatHosts[(int) index];
    }

    public static int getChatPort() {
        return 8080;
    }

    /**
     * 获取默认的socket服务端地址列表
     */
    public static List<SocketKey> getSocketAddresses() {
        return SocketServerList.getSocketServers();
    }

    /**
     * 获取视频渲染器重绘配置
     */
    public static String[] getVideoRenderRedisplayConf() {
        String conf = getConfigString(FxConfig.video_render_redisplay_conf);
        // The literal text "null" is treated like an empty value, so the method returns null
        // rather than a one-element array. Otherwise '#' separates the fields, and
        // getAudioAutoSpeedConf below follows the same rule.
        if (TextUtils.isEmpty(conf) || conf.equals("null")) {
            return null;// 默认关闭
        }
        return conf.split("#");
    }

    /**
     * 卡顿信息上报开关
     */
    public static boolean isStuckInfoReportEnabled() {
        // Switches written as "== 1" are on only when the value is exactly 1, so 2 or -1 both
        // count as off.
        return getConfigInt(FxConfig.stuckInfoReport) == 1;
    }

    /**
     * 音频无缓存开关
     */
    public static boolean isAudioNoCacheEnabled() {
        return getConfigInt(FxConfig.audioNoCache) == 1;
    }

    /**
     * 音频自动变速配置
     */
    public static String[] getAudioAutoSpeedConf() {
        String conf = getConfigString(FxConfig.audioAutoSpeed);
        if (TextUtils.isEmpty(conf) || conf.equals("null")) {
            return null;// 默认关闭
        }
        return conf.split("#");
    }

    /**
     * 卡顿采样开关
     */
    public static boolean isStuckSampleEnabled() {
        return getConfigInt(FxConfig.isStuckSample) == 1;
    }

    /**
     * 卡顿阀值
     */
    public static int getMinLagHold() {
        return getConfigInt(FxConfig.MinLagHold);
    }

    /**
     * 卡顿上报周期，默认10
     */
    public static int getStuckReportPeriod() {
        // Reads the sixth comma-separated field of the stuck report string. For
        // "150,300,3,1,10,20" it returns 20, while fewer than six fields, or a field that parses
        // to zero or below, keeps 10. The getStuckReportValue methods read fields one to five of
        // the same string.
        int resultTime = 10;
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 5) {
            String time = times[5];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                resultTime = t;
            }
        }
        return resultTime;
    }

    /**
     * get Live Delay Time (to Ms)
     */
    public static int getLiveDelayTimeMs() {
        // The config stores seconds, so 5 becomes 5000 here. The other "* 1000" getters below
        // convert the same way.
        return getConfigInt(FxConfig.fx_live_delay_time) * 1000;
    }

    /**
     * pk血量apm时长(Ms)
     */
    public static int getArtPkBloodApmDurationMs() {
        return getConfigInt(FxConfig.fx_art_pk_blood_apm_duration) * 1000;
    }

    /**
     * get Live Pull Time (to Ms)
     */
    public static int getLivePullTimeMs() {
        return getConfigInt(FxConfig.fx_live_pull_time) * 1000;
    }


    /**
     * 退出房间时是否上报卡顿
     */
    public static boolean isReportStuckOnRoomExit() {
        return getConfigInt(FxConfig.report_stuck_on_room_exit_switch) == 1;
    }

    /**
     * 新的卡顿率计算开关
     */
    public static boolean isNewStuckRateEnabled() {
        return getConfigInt(FxConfig.new_stuck_rate_switch) == 1;
    }

    public static int getQuickContinueHitRate() {
        return getConfigInt(FxConfig.quickContinueHitRate);
    }

    public static int getQuickContinueHitStart() {
        return getConfigInt(FxConfig.quickContinueHitStart);
    }

    /**
     * 所有的卡顿都上报
     */
    public static boolean isReportAllLagEnabled() {
        return getConfigInt(FxConfig.report_all_lag) == 1;
    }

    /**
     * 卡顿上报配置第2项，默认300
     */
    public static int getStuckReportValue1() {
        // Reads field index 1 of the stuck report string, so in "150,300,3,1,10,20" it returns
        // 300. A missing field, or one that is not positive, falls back to 300.
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 1) {
            String time = times[1];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                return t;
            }
        }
        return 300;
    }

    /**
     * 卡顿上报配置第1项，默认150
     */
    public static int getStuckReportValue0() {
        // Reads field index 0 of the same string. The split on an empty config gives a single
        // empty piece, and unless that parses to a positive number, the fallback 150 applies.
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 0) {
            String time = times[0];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                return t;
            }
        }
        return 150;
    }

    /**
     * 卡顿上报配置第3项，默认3
     */
    public static int getStuckReportValue2() {
        // Reads field index 2 of the same string, with fallback 3 when fewer than three fields
        // exist or the value is not positive.
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 2) {
            String time = times[2];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                return t;
            }
        }
        return 3;
    }

    /**
     * 卡顿上报配置第4项，默认1
     */
    public static int getStuckReportValue3() {
        // Reads field index 3 of the same string, with fallback 1 when the value is missing or not
        // positive.
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 3) {
            String time = times[3];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                return t;
            }
        }
        return 1;
    }

    /**
     * 卡顿上报配置第5项，默认10
     */
    public static int getStuckReportValue4() {
        // Reads field index 4 of the same string, with fallback 10 when the value is missing or
        // not positive.
        String c = getConfigString(FxConfig.fx_live_new_struck_report);
        String[] times = c.split(",");
        if (times != null && times.length > 4) {
            String time = times[4];
            int t = NumberUtils.parseInt(time);
            if (t > 0) {
                return t;
            }
        }
        return 10;
    }

    /**
     * 卡顿ping网络配置值
     */
    public static long getStuckPingNetValue() {
        // The long getters here accept entries declared with either an Integer or a Long default
        // (see getConfigLong), and a mismatched entry yields 0.
        return getConfigLong(FxConfig.fx_live_stuck_ping_net_value);
    }

    /**
     * 无网络时socket等待时间
     */
    public static long getSocketWaitTimeNoNetwork() {
        return getConfigLong(FxConfig.socket_wait_time_by_no_network);
    }

    /**
     * socket重试等待时间
     */
    public static long getSocketWaitTimeRetry() {
        return getConfigLong(FxConfig.socket_wait_time_by_retry);
    }

    /**
     * socket更新时的等待偏移时间
     */
    public static long getSocketWaitOffsetTimeUpdate() {
        return getConfigLong(FxConfig.socket_wait_offset_time_by_update);
    }

    /**
     * socket更新时的最大等待时间
     */
    public static long getSocketWaitMaxTimeUpdate() {
        return getConfigLong(FxConfig.socket_wait_max_time_by_update);
    }

    /**
     * socket连接allowShow超时时间
     */
    public static long getSocketConnectAllowShowTimeout() {
        return getConfigLong(FxConfig.socket_connect_allowShow_timeout_duration);
    }

    /**
     * login等待时间
     */
    public static long getSocketConnectLoginTimeout() {
        return getConfigLong(FxConfig.socket_connect_login_timeout_duration);
    }

    /**
     * 聊天服务器消息返回超时时间
     */
    public static long getSocketReturnMsgTimeout() {
        return getConfigLong(FxConfig.socket_return_msg_timeout_duration);
    }

    /**
     * 聊天服务器消息返回超时时间2
     */
    public static long getSocketReturnMsgTimeout2() {
        return getConfigLong(FxConfig.socket_return_msg_timeout_duration_2);
    }

    /**
     * isReportSocketChatReturnApm
     */
    public static boolean isReportSocketChatReturnApm() {
        return getConfigInt(FxConfig.is_report_socket_chat_return_2_apm) == 1;
    }

    /**
     * 获取socket链接服务器最大重试次数
     */
    public static int getSocketAddressRetryMaxCount() {
        return getConfigInt(FxConfig.socket_address_retry_max_count);
    }

    /**
     * 是否展示直播间内分享提醒
     */
    public static boolean isShowChatShareRemind() {
        return getConfigInt(FxConfig.show_chat_share_remind_switch) == 1;
    }

    /**
     * 是否展示直播间内送礼提醒
     */
    public static boolean isShowChatSendGiftRemind() {
        return getConfigInt(FxConfig.show_chat_sendGift_remind_switch) == 1;
    }

    /**
     * 是否开启观众人数购买
     */
    public static boolean isViewerBuyAudienceEnabled() {
        return getConfigInt(FxConfig.viewer_buy_audience_switch) == 1;
    }

    /**
     * 是否展示直播间内关注提醒
     */
    public static boolean isShowChatFollowRemind() {
        return getConfigInt(FxConfig.show_chat_follow_remind_switch) == 1;
    }

    /**
     * 历史消息的地址
     */
    public static final String getRoomHistoryMsgUrl() {
        // Unlike the URL getters at the top of the class, this one has no built-in fallback, so an
        // unset key returns whatever default the entry carries.
        return getConfigString(FxConfig.room_history_msg_url);
    }

    /**
     * 是否允许房间预览
     */
    public static boolean isRoomPreviewEnabled() {
        // Returns false without consulting any config.
        return false;
    }

    /**
     * 是否显示头条送礼
     */
    public static boolean isShowHeadlineSendGift() {
        return getConfigInt(FxConfig.show_headline_send_gift) == 1;
    }

    /**
     * 是否允许录屏
     */
    public static boolean isScreenRecordEnabled() {
        return getConfigInt(FxConfig.screen_record_s) == 1;
    }

    /**
     * 获取是否显示音乐标记
     */
    public static boolean isSongListMarkShown() {
        return getConfigInt(FxConfig.song_list_mark_show_switch) == 1;
    }

    /**
     * 获取开播点歌是否显示标记
     */
    public static boolean isSongDetailMarkShown() {
        return getConfigInt(FxConfig.song_detail_mark_show_switch) == 1;
    }

    /**
     * 是否支持开播点歌演唱歌曲
     */
    public static boolean isSongDetailPlaySongEnabled() {
        return getConfigInt(FxConfig.song_detail_play_song_switch) == 1;
    }

    /**
     * 守护入口图片地址
     */
    public static String getGuardEntranceImgUrl() {
        return getConfigString(FxConfig.guard_entrance_img_url);
    }

    /**
     * 主播任务开关
     */
    public static boolean isStarTaskEnabled() {
        return getConfigInt(FxConfig.fx_star_task_s) == 1;
    }

    /**
     * 是否开启房间问题投票
     */
    public static boolean isRoomQuestionVote() {
        return getConfigInt(FxConfig.fx_room_question_vote) == 1;
    }

    /**
     * 是否开启直播间聊天引导文案
     */
    public static boolean isMobileChatGuidanceEnabled() {
        return getConfigInt(FxConfig.fx_mobile_chat_guidance_enable) == 1;
    }


    /**
     * 是否开启猜pk
     */
    public static boolean isMobilePkGuessEnabled() {
        return getConfigInt(FxConfig.fx_mobile_pk_guess_switch) == 1;
    }


    /**
     * 是否开启购买富豪等级android
     */
    public static boolean isBuyRichLevelAndroid() {
        return getConfigInt(FxConfig.buy_rich_Level_switch_android) == 1;
    }


    /**
     * 是否开启礼物面板中的“充值引导条”
     */
    public static boolean isGiftFirstRechargeEntrance() {
        return getConfigInt(FxConfig.gift_first_recharge_entrance_switch) == 1;
    }


    /**
     * 获取小守护礼物自定义icon url
     */
    public static String getLittleGuardGiftIcon() {
        return getConfigString(FxConfig.littileguard_gift_costom_icon);
    }


    /**
     * 寻宝v2开关
     */
    public static int getXunbaoV2Switch() {
        return getConfigInt(FxConfig.fx_xunbao_v2_switch);
    }


    /**
     * 关注公告时间配置
     */
    public static long getNoticeFollowTime() {
        return getConfigLong(FxConfig.notice_follow_time);
    }


    /**
     * 获取众筹礼物giftId
     */
    public static int getCrowdfundingGiftId() {
        return getConfigInt(FxConfig.fx_mobile_crowdfunding_gift_id);
    }


    /**
     * 是否显示pk礼物
     */
    public static boolean isShowPkGift() {
        return getConfigInt(FxConfig.fx_show_pk_gift) == 1;
    }


    /**
     * 是否显示嘉宾pk礼物
     */
    public static boolean isShowGuestPkGift() {
        return getConfigInt(FxConfig.fx_show_guest_pk_gift) == 1;
    }


    /**
     * 获取小时榜入口状态
     */
    public static boolean isHourlyRankAreaOn() {
        return getConfigInt(FxConfig.hourly_rank_area_state) == 1;
    }

    /**
     * 获取战队PK聊天文案
     */
    public static String getClanPkChatText() {
        return getConfigString(FxConfig.clanPKChatText);
    }

    /**
     * 获取战队PK奖励文案
     */
    public static String getClanPkPrizeText() {
        return getConfigString(FxConfig.clanPKPrizeText);
    }

    /**
     * 战队pk是否开启
     */
    public static boolean isClanPkOpen() {
        return getConfigInt(FxConfig.clan_pk_is_open) == 1;
    }

    /**
     * 战队pk icon logo
     */
    public static String getClanPkLogoUrl() {
        return getConfigString(FxConfig.clanPKLogoUrl);
    }

    /**
     * 流红包是否开启
     */
    @Deprecated
    public static boolean isFlowRedPackageEnabled() {
        // All four conditions must hold: the switch is 1, the room is not in live mode one, it is
        // not an official channel, and either the module runs in mode zero or the device is not a
        // tablet.
        return getConfigInt(FxConfig.fx_flow_red_package) == 1
                && !LiveRoomState.isLiveModeOne()
                && !LiveRoomState.isOfficialChannel()
                && (LiveModuleFactory.isModeZero() || !AppFacade.isTablet());
    }


    /**
     * 任一红包入口是否开启
     */
    public static boolean isAnyRedPacketEntranceShown() {
        // True when any of the VIP, coin or team entrances is shown. Each carries its own room and
        // device checks, and evaluation stops at the first one that is true.
        return isRedPacketVipEntranceShown() || isRedPacketCoinEntranceShown() || isRedPacketTeamEntranceShown();
    }


    /**
     * 金币红包入口是否开启
     */
    public static boolean isRedPacketCoinEntranceShown() {
        return getConfigInt(FxConfig.fx_redpacket_coin_entrance_show) == 1
                && !LiveRoomState.isLiveModeOne()
                && !LiveRoomState.isOfficialChannel()
                && (LiveModuleFactory.isModeZero() || !AppFacade.isTablet());

    }


    /**
     * 团队红包入口是否开启
     */
    public static boolean isRedPacketTeamEntranceShown() {
        // Unlike the VIP and coin entrances, the team entrance is not filtered by tablet or module
        // mode.
        return getConfigInt(FxConfig.fx_redpacket_team_entrance_show) == 1
                && !LiveRoomState.isLiveModeOne()
                && !LiveRoomState.isOfficialChannel();
    }


    /**
     * 老板召唤注册是否开启
     */
    public static boolean isBossCallRegister() {
        return getConfigInt(FxConfig.fx_boss_call_register) == 1;
    }


    /**
     * 老板召唤红包是否开启
     */
    public static boolean isBossCallPacketSwitch() {
        return getConfigInt(FxConfig.fx_boss_call_packet_switch) == 1;
    }

    /**
     * true:开启老的礼物面板 false:开启新面板
     */
    public static boolean isOldGiftPanelEnabled() {
        // Returns false without reading config, so callers always take the new-panel branch.
        return false;
    }

    /**
     * VIP红包入口是否开启
     */
    public static boolean isRedPacketVipEntranceShown() {
        return getConfigInt(FxConfig.fx_redpacket_vip_entrance_show) == 1
                && !LiveRoomState.isLiveModeOne()
                && !LiveRoomState.isOfficialChannel()
                && (LiveModuleFactory.isModeZero() || !AppFacade.isTablet());
    }


    /**
     * VIP红包是否需要绑定手机号
     */
    public static boolean isRedPacketVipNeedBindPhone() {
        return getConfigInt(FxConfig.fx_redpacket_vip_need_bindphone) == 1;
    }


    /**
     * 直播间红包素材加载超时时间
     */
    public static int getRoomStreamRedLoadTimeout() {
        return getConfigInt(FxConfig.fx_room_stream_red_load_timeout);
    }

    /**
     * 排行榜音乐页是否开启
     */
    public static boolean isRankDetailMusicEnabled() {
        return getConfigInt(FxConfig.fx_rank_detail_music_enable) == 1;
    }


    /**
     * 排行榜小视频页是否开启
     */
    public static boolean isRankDetailShortVideoEnabled() {
        return getConfigInt(FxConfig.fx_rank_detail_short_video_enable) == 1;
    }


    /**
     * 热门榜单是否开启
     */
    public static boolean isArHotRankShown() {
        return getConfigInt(FxConfig.fx_ar_hot_rank_show) == 1;
    }


    /**
     * 直播头条是否显示
     */
    public static boolean isArLiveHeadlineShown() {
        return getConfigInt(FxConfig.fx_ar_live_headline_show) == 1;
    }

    /**
     * 排行榜是否开启主播H5入口
     */
    public static boolean isRankAnchorH5Shown() {
        return getConfigInt(FxConfig.show_rank_anchor_h5_url_state) == 1;
    }

    /**
     * Creates a new Random on each call and returns a value from 0 to 99. Comparing it with a
     * configured percent p passes p times in 100: a p of 0 or less never passes, and 100 or more
     * always passes.
     */
    private static int randomPercent() {
        // default range: [0,100)
        return new Random().nextInt(100);
    }

    /**
     * 是否使用svga组合礼物
     */
    public static boolean useSvgaGroupGift() {

        // Rolled once per process. With a percent of 30, a draw of 12 caches true, and every later
        // call returns true without reading config again.
        if (useSvgaGroupGiftCache == null) {
            int percent = getConfigInt(FxConfig.fx_use_svga_group_gift_percent);
            if (randomPercent() < percent) {
                useSvgaGroupGiftCache = true;
            } else {
                useSvgaGroupGiftCache = false;
            }
        }
        return useSvgaGroupGiftCache;
    }


    /**
     * svga组合礼物内存限制
     */
    public static int getSvgaGroupGiftLimitMemory() {
        return getConfigInt(FxConfig.fx_svga_group_gift_limit_memory);
    }


    /**
     * 直播的sid
     */
    public static int getLiveSid() {
        return getConfigInt(FxConfig.kugou_live_sid);
    }


    /**
     * 官方直播换主播倒计时时间
     */
    public static int getOcliveChangeStarCountdownTime() {
        return getConfigInt(FxConfig.fx_oclive_change_star_countdown_time);
    }


    /**
     * 官方直播间分享按钮是否开启
     */
    public static boolean isOcliveShareBtnOpen() {
        return getConfigInt(FxConfig.fx_oclive_open_share_btn) == 1;
    }

    /**
     * 官方直播间点歌按钮是否开启
     */
    public static boolean isOcliveSongBtnOpen() {
        return getConfigInt(FxConfig.fx_oclive_open_song_btn) == 1;
    }

    /**
     * 直播 下线切换功能开关
     */
    public static boolean isLiveOfflineSwitch() {
        return getConfigInt(FxConfig.fx_live_offline_switch) == 1;
    }

    /**
     * PK加成开关
     */
    public static boolean isLivePkAddition() {
        return getConfigInt(FxConfig.fx_live_pk_addition) == 1;
    }

    /**
     * 默认礼物连击阈值
     */
    public static int getDefaultGiftComboThreshold() {
        // Same value as getFallbackGiftComboThreshold: both return the level 1 combo threshold.
        return getGiftComboThresholdLevel1();
    }

    /**
     * biz id
     */
    public static String[] getBizIdHosts() {
        // Unlike the other split getters, an empty value gives an empty array rather than null, so
        // callers can iterate the result directly.
        String conf = getConfigString(FxConfig.bizIdHost);
        if (!TextUtils.isEmpty(conf)) {
            return conf.split("#");
        }
        return new String[0];
    }

    /**
     * svga qxb 开关
     */
    public static int getSvgaQxbSwitch() {
        return getConfigInt(FxConfig.svga_qxb_switch);
    }


    /**
     * 是否开启大动画
     */
    public static boolean isBigAnimationEnabled() {
        return getConfigInt(FxConfig.big_animation_switch) == 1;
    }

    /**
     * 房间送礼金额数
     */
    public static int getRoomSendGiftMoneyNum() {
        return getConfigInt(FxConfig.room_send_gift_money_num);
    }

    /**
     * 默认礼物连击阈值
     */
    public static int getFallbackGiftComboThreshold() {
        return getGiftComboThresholdLevel1();
    }

    /**
     * 光爆特效开关
     */
    public static boolean isLightBurstEnabled() {
        return getConfigInt(FxConfig.light_burst_switch) == 1;
    }

    /**
     * 豆粉连送礼物配置
     */
    public static int getDoufenContinueSendGiftS() {
        return getConfigInt(FxConfig.fx_doufen_continue_send_gift_s_android);
    }

    /**
     * 主播歌曲报告是否开启
     */
    public static boolean isStarSongReportEnabled() {
        return getConfigInt(FxConfig.fx_star_song_report_enable) == 1;
    }


    /**
     * 主播歌曲报告地址
     */
    public static String getStarSongReportH5() {
        return getConfigString(FxConfig.fx_star_song_report_h5);
    }


    /**
     * 礼物资源全量包切换
     */
    public static int getGiftResFullSwitch() {
        return getConfigInt(FxConfig.fx_gift_res_full_switch_fanxing);
    }


    /**
     * 点赞歌曲是否显示
     */
    public static boolean isRoomSongLikeEnabled() {
        return getConfigInt(FxConfig.fx_room_songLike_s) == 1;
    }


    /**
     * APM 采样配置
     */
    public static String getApmSample() {
        return getConfigString(FxConfig.fx_apm_sample);
    }

    public static final int getGiftComboThresholdLevel1() {
        // The five combo threshold levels are independent keys, and nothing here checks that they
        // are in ascending order.
        return getConfigInt(FxConfig.fx_gift_combo_threshold_level_1);
    }

    public static final int getGiftComboThresholdLevel2() {
        return getConfigInt(FxConfig.fx_gift_combo_threshold_level_2);
    }

    public static final int getGiftComboThresholdLevel3() {
        return getConfigInt(FxConfig.fx_gift_combo_threshold_level_3);
    }

    public static final int getGiftComboThresholdLevel4() {
        return getConfigInt(FxConfig.fx_gift_combo_threshold_level_4);
    }

    public static final int getGiftComboThresholdLevel5() {
        return getConfigInt(FxConfig.fx_gift_combo_threshold_level_5);
    }

    public static final long getGiftComboLiveroomDurationMs() {
        return getConfigLong(FxConfig.fx_gift_combo_liveroom_duration_time);
    }

    public static boolean isConfigKeyValid(String key) {
        // Reports only whether ConfigReader holds the key, whatever its value.
        return ConfigReader.hasKey(key);
    }

    /**
     * 豆粉连送停留时间，最小1000
     */
    public static int getDoufenContinueSendStayTime() {
        // Clamps to a floor: a missing value (0) or 400 becomes 1000, while 1500 passes through
        // unchanged.
        int stayTime = getConfigInt(FxConfig.fx_doufen_continue_send_stay_time);
        if (stayTime < 1000) {
            stayTime = 1000;
        }
        return stayTime;
    }


    /**
     * 豆粉连送倒计时时间，最小1000
     */
    public static int getDoufenContinueSendCountDownTime() {
        // The same floor of 1000 applies, so a configured 0 cannot produce an instant countdown.
        int countDownTime = getConfigInt(FxConfig.fx_doufen_continue_send_count_down_time);
        if (countDownTime < 1000) {
            countDownTime = 1000;
        }
        return countDownTime;
    }


    /**
     * 豆粉连送发送间隔，最小500
     */
    public static int getDoufenContinueSendGiftInterval() {
        // Floor of 500: a configured 200 becomes 500, while 800 is kept.
        int interval = getConfigInt(FxConfig.fx_doufen_continue_send_gift_interval);
        if (interval < 500) {
            interval = 500;
        }
        return interval;
    }


    /**
     * 全屏礼物入口状态
     */
    public static boolean isFullshowGiftOpen() {
        return getConfigInt(FxConfig.fx_fullshow_gift_open) == 1;
    }


    /**
     * title 引导点歌页次数
     */
    public static int getTitleSongGuideShowTimes() {
        return getConfigInt(FxConfig.fx_title_song_guide_showtimes);
    }

    /**
     * 开启 mp4 gift
     */
    public static boolean isUseMp4Gift() {
        return getConfigInt(FxConfig.fx_use_mp4_gift) == 1;
    }

    /**
     * 播放器是否采样
     */
    public static boolean useSamplePlayer() {

        // Uses the same single-roll pattern as useSvgaGroupGift, and the cached answer outlives
        // any later config change.
        if (useSamplePlayerCache == null) {
            int percent = getConfigInt(FxConfig.player_sample);
            if (randomPercent() < percent) {
                useSamplePlayerCache = true;
            } else {
                useSamplePlayerCache = false;
            }
        }
        return useSamplePlayerCache;
    }

    /**
     * 短视频播放是否采样
     */
    public static boolean useMvPlayerSample() {

        // Rolled separately from useSamplePlayer, so the player and short-video sampling decisions
        // are independent.
        if (useMvPlayerSampleCache == null) {
            int percent = getConfigInt(FxConfig.mv_player_sample);
            if (randomPercent() < percent) {
                useMvPlayerSampleCache = true;
            } else {
                useMvPlayerSampleCache = false;
            }
        }
        return useMvPlayerSampleCache;
    }

    /**
     * 拉流配置
     */
    public static String getPullStreamConfig() {
        return getConfigString(FxConfig.fx_pull_stream_config);
    }

    /**
     * 是否进行进房时长上报
     */
    public static boolean useEnterRoomDurationReport() {

        // Cached after one roll against the report percent. A percent of 0 never reports, and 100
        // always reports.
        if (enterRoomReportCache == null) {
            int percent = getConfigInt(FxConfig.fx_enter_room_duration_report_percent);
            if (randomPercent() < percent) {
                enterRoomReportCache = true;
            } else {
                enterRoomReportCache = false;
            }
        }
        return enterRoomReportCache;
    }

    /**
     * 官方精选直播数量
     */
    public static int getOfficialChoiceLiveCount() {
        return getConfigInt(FxConfig.official_choice_live_count);
    }

    /**
     * 直播间右侧tab是否开启
     */
    public static boolean isLiveRoomRightTabEnabled() {
        return getConfigInt(FxConfig.liveroom_right_tab_enable) == 1;
    }

    /**
     * 进入直播间是否先展示右抽屉
     */
    public static boolean isLiveFirstShowRightDrawer() {
        return getConfigInt(FxConfig.fx_live_first_show_rightdrawer) == 1;
    }

    /**
     * 滑动房间尾部数据是否开启
     */
    public static boolean isSlideRoomTailDataEnabled() {
        return getConfigInt(FxConfig.fx_slideroom_tail_data_enable) == 1;
    }


    /**
     * 直播间右侧tab最小数量
     */
    public static int getLiveRoomRightTabMinCount() {
        return getConfigInt(FxConfig.liveroom_right_tab_min_count);
    }

    /**
     * 滑动顶部数据是否排在关注之后
     */
    public static boolean isSlideTopDataBehindFollow() {
        return getConfigInt(FxConfig.fx_slide_top_data_behind_follow) == 1;
    }

    /**
     * 设置挂起进房标记
     */
    public static void setPendingRoomFlag(boolean pendingRoom) {
        // This holder has no logic of its own: whatever is set here is returned by
        // getPendingRoomFlag until it is set again.
        pendingRoomFlag = pendingRoom;
    }

    public static boolean getPendingRoomFlag() {
        return pendingRoomFlag;
    }

    /**
     * 豆粉是否使用旧版本h5
     */
    public static boolean isDoufenH5Old() {
        return getConfigInt(FxConfig.doufenH5_old_s) == 1;
    }

    /**
     * 直播视频相关的是否启用proxy拉流
     */
    public static boolean isLiveVideoProxyEnabled() {
        // Any positive value enables the proxy, not just 1.
        return getConfigInt(FxConfig.fx_live_video_can_use_proxy) > 0;
    }

    /**
     * 房间分享链接
     */
    public static String getLivingRoomShareUrl() {
        return getConfigString(FxConfig.living_room_share_url);
    }

    /**
     * 是否显示无连线PK
     */
    public static boolean isNoLinksPkEnabled() {
        return getConfigInt(FxConfig.fx_nolinksPk_module_state) == 1;
    }

    /**
     * 直播间活动入口是否跳转玩法
     */
    public static boolean isRoomActivityToGame() {
        return getConfigInt(FxConfig.fx_room_activity_to_game) == 1;
    }

    /**
     * 直播间观众入口是否跳转热门
     */
    public static boolean isRoomAudiencesToHot() {
        return getConfigInt(FxConfig.fx_room_Audiences_to_hot) == 1;
    }

    /**
     * 是否展示直播热门入口
     */
    public static boolean isLiveShowHot() {
        return getConfigInt(FxConfig.fx_kugou_live_show_hot) == 1;
    }

    /**
     * SVIP领取礼包开关
     */
    public static boolean isSvipGetGiftPacket() {
        return getConfigInt(FxConfig.fx_svip_get_gift_packet) == 1;
    }


    /**
     * 直播间微信小程序入口开关
     */
    public static boolean isRoomWxMiniprogramEnabled() {
        return getConfigInt(FxConfig.fx_room_wx_miniprogram_switch) == 1;
    }

    /**
     * 直播间微信小程序路径
     */
    public static String getRoomWxMiniprogramPath() {
        return getConfigString(FxConfig.fx_room_wx_miniprogram_path);
    }


    /**
     * 充值记录状态
     */
    public static boolean isCzRecordEnabled() {
        return getConfigInt(FxConfig.fx_cz_record_state) == 1;
    }

    /**
     * 存储礼物状态
     */
    public static boolean isStorageGiftEnabled() {
        return getConfigInt(FxConfig.fx_storage_gift_state) == 1;
    }

    /**
     * 礼物列表点击立马下载礼物
     */
    public static boolean isDownloadGiftOnListClick() {
        return getConfigInt(FxConfig.fx_download_gift_when_click_gift_list_item) == 1;
    }

    /**
     * 典礼规则链接
     */
    public static String getCeremonyRuleUrl() {
        String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.CEREMONY_RULE);
        if (TextUtils.isEmpty(url)) {
            url = "https://m.live.example/cterm/ceremony/m/views/index.html/rule/details";
        }
        return url;
    }

    /**
     * 读取礼物下载配置
     */
    private static void loadGiftDownloadConfig() {
        // Marks the config as loaded before parsing. A parse failure is therefore not retried, and
        // the values stay at their fallbacks for the rest of the process.
        if (!giftDownloadLoaded) {
            giftDownloadLoaded = true;
            // One draw serves the on-demand check and both rollout checks below, so the three
            // outcomes are correlated. With a draw of 30, every percent above 30 enables its flag.
            int random = randomPercent();
            String ondemond_str = getConfigString(FxConfig.fx_gift_download_on_demand);
            if (!TextUtils.isEmpty(ondemond_str)) {
                // A non-numeric on-demand value leaves on-demand download off. The loaded flag is
                // already set, so the next call does not run this method again.
                try {
                    if (random < Integer.parseInt(ondemond_str)) {
                        giftDownloadOnDemand = true;
                    } else {
                        giftDownloadOnDemand = false;
                    }
                } catch (NumberFormatException e) {
                    giftDownloadOnDemand = false;
                }
            }
            // Expects at least five comma fields: allowed percent, default-enabled percent,
            // concurrency, retry count and timeout seconds. For "40,20,3,2,15" with a draw of 30,
            // downloads are allowed, the default is off, and the counts become 3, 2 and 15. With
            // fewer than five fields, every value is left untouched.
            String gift_download_str = getConfigString(FxConfig.fx_gift_downalod_setting);
            if (!TextUtils.isEmpty(gift_download_str)) {
                try {
                    String[] data = gift_download_str.split(",");
                    if (data.length > 4) {
                        if (random < Integer.parseInt(data[0])) {
                            giftDownloadAllowed = true;
                        } else {
                            giftDownloadAllowed = false;
                        }
                        if (random < Integer.parseInt(data[1])) {
                            giftDownloadDefaultEnabled = true;
                        } else {
                            giftDownloadDefaultEnabled = false;
                        }
                        giftDownloadConcurrency = Integer.parseInt(data[2]);
                        giftDownloadRetryCount = Integer.parseInt(data[3]);
                        giftDownloadTimeoutSeconds = Integer.parseInt(data[4]);
                    }
                } catch (Exception e) {
                    // Any parse failure resets all five values, including ones already assigned
                    // from earlier fields of the same string.
                    giftDownloadDefaultEnabled = true;
                    giftDownloadAllowed = false;
                    giftDownloadRetryCount = 1;
                    giftDownloadConcurrency = 1;
                    giftDownloadTimeoutSeconds = 30;
                }
            }
        }
    }

    /**
     * 礼物下载，是否按需下载
     */
    public static boolean isGiftDownloadOnDemand() {
        // Each gift download getter loads the settings on first use, so whichever getter runs
        // first triggers the single parse and every getter then reads the same results.
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }

        return giftDownloadOnDemand;
    }

    /**
     * 礼物下载，是否支持礼物下载
     */
    public static boolean isGiftDownloadAllowed() {
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }

        return giftDownloadAllowed;
    }

    /**
     * 礼物下载，默认配置
     */
    public static boolean isGiftDownloadDefaultEnabled() {
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }
        return giftDownloadDefaultEnabled;
    }

    /**
     * 礼物下载，并发数
     */
    public static int getGiftDownloadConcurrency() {
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }
        return giftDownloadConcurrency;
    }


    /**
     * 礼物下载，失败重试机制，自动重试次数
     */
    public static int getGiftDownloadRetryCount() {
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }
        return giftDownloadRetryCount;
    }

    /**
     * 礼物下载，超时时间
     */
    public static int getGiftDownloadTimeoutSeconds() {
        if (!giftDownloadLoaded) {
            loadGiftDownloadConfig();
        }
        return giftDownloadTimeoutSeconds;
    }

    /**
     * 读取礼物机型测试需要的参数
     */
    public static void loadPhoneProfileForGift() {
        // This public method is not called by any getter here. The phone profile fields keep their
        // initial values until some caller runs it.
        if (!phoneProfileLoaded) {
            phoneProfileLoaded = true;
            String test_str = getConfigString(FxConfig.fx_phone_profile_for_gift);
            if (!TextUtils.isEmpty(test_str)) {
                try {
                    // Needs at least four '#' groups: three "min,max" pairs followed by a group of
                    // six resolution numbers, e.g.
                    // "2000,3000#1200,1800#6,8#720,640,1080,960,1440,1280". A group with too few
                    // numbers is skipped, and its fields keep their current values.
                    String[] data_arr = test_str.split("#");
                    if (data_arr != null && data_arr.length > 3) {
                        String[] data_1 = data_arr[0].split(",");
                        if (data_1 != null && data_1.length > 1) {
                            phoneProfileGroup1Min = Integer.parseInt(data_1[0]);
                            phoneProfileGroup1Max = Integer.parseInt(data_1[1]);
                        }
                        String[] data_2 = data_arr[1].split(",");
                        if (data_2 != null && data_2.length > 1) {
                            phoneProfileGroup2Min = Integer.parseInt(data_2[0]);
                            phoneProfileGroup2Max = Integer.parseInt(data_2[1]);
                        }
                        String[] data_3 = data_arr[2].split(",");
                        if (data_3 != null && data_3.length > 1) {
                            phoneProfileGroup3Min = Integer.parseInt(data_3[0]);
                            phoneProfileGroup3Max = Integer.parseInt(data_3[1]);
                        }
                        String[] data_4 = data_arr[3].split(",");
                        if (data_4 != null && data_4.length > 5) {
                            phoneResolutionWidth1 = Integer.parseInt(data_4[0]);
                            phoneResolutionHeight1 = Integer.parseInt(data_4[1]);
                            phoneResolutionWidth2 = Integer.parseInt(data_4[2]);
                            phoneResolutionHeight2 = Integer.parseInt(data_4[3]);
                            phoneResolutionWidth3 = Integer.parseInt(data_4[4]);
                            phoneResolutionHeight3 = Integer.parseInt(data_4[5]);
                        }
                    }
                } catch (Exception e) {
                    // A single bad number restores every field to its initial value, even pairs
                    // already parsed successfully from earlier groups.
                    phoneProfileGroup1Min = 2500;
                    phoneProfileGroup1Max = 3500;
                    phoneProfileGroup2Min = 1400;
                    phoneProfileGroup2Max = 2000;
                    phoneProfileGroup3Min = 8;
                    phoneProfileGroup3Max = 8;
                    phoneResolutionWidth1 = 960;
                    phoneResolutionHeight1 = 854;
                    phoneResolutionWidth2 = 1440;
                    phoneResolutionHeight2 = 1280;
                    phoneResolutionWidth3 = 2160;
                    phoneResolutionHeight3 = 1920;
                }
            }
        }
    }

    /**
     * 是否显示滚屏礼物
     */
    public static boolean isShowRollGift() {
        return getConfigInt(FxConfig.fx_show_roll_gift) == 1;
    }

    /**
     * 是否显示专辑列表
     */
    public static boolean isShowAlbumList() {
        return getConfigInt(FxConfig.fx_is_show_albumlist) == 1;
    }

    /**
     * 用户信息是否显示账号ID
     */
    public static boolean isUserInfoShowAccountId() {
        return getConfigInt(FxConfig.fx_is_userinfo_show_kg_id) == 1;
    }

    /**
     * 是否引导用户去App播放歌曲
     */
    public static boolean isGuideAppPlay() {
        return getConfigInt(FxConfig.is_guide_kgApp_play) == 1;
    }

    /**
     * 本地观看请求限制
     */
    public static int getLocalViewingRequestLimit() {
        return getConfigInt(FxConfig.local_viewing_request_limit);
    }

    /**
     * 读取线路重连配置
     */
    private static void loadLineReconnectSetting() {
        if (!lineReconnectLoaded) {
            lineReconnectLoaded = true;
            String value = getConfigString(FxConfig.lineReconnectSetting);
            // 默认
            lineReconnectIntervals = new int[]{6, 6, 6, 6, 6, 6};
            lineReconnectTimeoutMs = 12000;
            // A bad number part-way through leaves the earlier slots already written. The catch
            // block then restores every slot and the timeout to the defaults.
            try {
                if (!TextUtils.isEmpty(value)) {
                    // Needs at least seven '#' fields: six intervals followed by a timeout in
                    // seconds. "3#3#5#5#8#8#10" gives intervals [3, 3, 5, 5, 8, 8] and a 10000 ms
                    // timeout.
                    String[] data_arr = value.split("#");
                    if (data_arr != null && data_arr.length > 6) {
                        lineReconnectIntervals[0] = Integer.parseInt(data_arr[0]);
                        lineReconnectIntervals[1] = Integer.parseInt(data_arr[1]);
                        lineReconnectIntervals[2] = Integer.parseInt(data_arr[2]);
                        lineReconnectIntervals[3] = Integer.parseInt(data_arr[3]);
                        lineReconnectIntervals[4] = Integer.parseInt(data_arr[4]);
                        lineReconnectIntervals[5] = Integer.parseInt(data_arr[5]);
                        lineReconnectTimeoutMs = Integer.parseInt(data_arr[6]) * 1000;
                    }
                }
            } catch (Exception e) {
                // default
                lineReconnectIntervals[0] = 6;
                lineReconnectIntervals[1] = 6;
                lineReconnectIntervals[2] = 6;
                lineReconnectIntervals[3] = 6;
                lineReconnectIntervals[4] = 6;
                lineReconnectIntervals[5] = 6;
                lineReconnectTimeoutMs = 12000;
            }
        }
    }

    /**
     * 线路重连间隔
     */
    public static int[] getLineReconnectIntervals() {
        if (!lineReconnectLoaded) {
            loadLineReconnectSetting();
        }
        // Returns the shared array itself, so a caller that writes into it changes the intervals
        // every other caller sees.
        return lineReconnectIntervals;
    }

    /**
     * 线路重连超时时间（毫秒）
     */
    public static int getLineReconnectTimeoutMs() {
        if (!lineReconnectLoaded) {
            loadLineReconnectSetting();
        }
        // Shares the single lazy load with getLineReconnectIntervals, so both values always come
        // from the same parse.
        return lineReconnectTimeoutMs;
    }

    public static boolean isAudioEffectEnabled() {
        return getConfigInt(FxConfig.fx_audio_effect_switch) == 1;
    }

    /**
     * 优惠券开关
     */
    public static boolean isRechargeCouponEnabled() {
        return getConfigInt(FxConfig.fx_recharge_coupon_switch) == 1;
    }

    /**
     * 排行页面大小
     */
    public static int getRankPageSize() {
        return getConfigInt(FxConfig.fx_rank_page_size);
    }

    public static int getLiveRankFirstPageSize() {
        return getConfigInt(FxConfig.fx_live_rank_first_page_size);
    }

    /**
     * 视频线路切换结果超时时间
     */
    public static int getVideoLineSwitchResultsTimeout() {
        return getConfigInt(FxConfig.fx_video_line_switch_results_timeout);
    }

    public static boolean isDisableX5LayerType() {
        return getConfigInt(FxConfig.fx_disable_x5_layer_type) == 1;
    }

    /**
     * A config of 0 disables nothing. Otherwise a layer is disabled only on Android 5.0 or 5.1
     * devices whose manufacturer is VIVO in any letter case, except that config 1 spares layer 1
     * and config 2 spares layer 2. With config 1, layer 2 is disabled but layer 1 is not; with
     * config 3, every layer is disabled.
     */
    public static boolean isVivoLayerDisabled(int layer) {
        int disableConfig = getConfigInt(FxConfig.fx_disable_vivo_layer);
        if (disableConfig == 0) {
            return false;
        }
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                && "VIVO".equalsIgnoreCase(Build.MANUFACTURER)
                && (disableConfig != 1 || layer != 1) && (disableConfig != 2 || layer != 2);
    }

    /**
     * 是否支持豆粉衔接
     */
    public static boolean isDoufenCohesionSupported() {
        // Cached after the first read without any random sampling, so later config changes are not
        // picked up.
        if (doufenCohesionSupport == null) {
            doufenCohesionSupport = getConfigInt(FxConfig.doufenCohesion_support_s) == 1;
        }
        return doufenCohesionSupport;
    }

    /**
     * 是否开启H265
     */
    public static boolean useH265() {
        // Rolled once against the H.265 percent, and the cached answer stays fixed for the
        // process.
        if (useH265Cache == null) {
            int percent = getConfigInt(FxConfig.fx_use_h265);
            if (randomPercent() < percent) {
                useH265Cache = true;
            } else {
                useH265Cache = false;
            }
        }
        return useH265Cache;
    }

    public static boolean isHeadlineDoublehit() {
        return getConfigInt(FxConfig.fx_headline_doublehit_state) == 1;
    }

    /**
     * 历史消息展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayHistoryMessageMs() {
        // The config holds seconds, so 3 becomes 3000. The multiplication is done in int before
        // the result is widened to long, and the other delay getters below work the same way.
        return getConfigInt(FxConfig.fx_liveroom_show_delay_history_message) * 1000;
    }

    /**
     * 主播介绍展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayStarIntroduceMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_star_introduce) * 1000;
    }

    /**
     * 房间公告展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayRoomNoticeMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_room_notice) * 1000;
    }

    /**
     * 歌曲引导展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayTitleSongGuideMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_title_song_guid) * 1000;
    }

    /**
     * 平台公告展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayPlatformNoticeMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_platform_notice) * 1000;
    }

    public static int getRealSongMark() {
        return getConfigInt(FxConfig.fx_liveroom_realsong_mark);
    }

    /**
     * 聊天引导展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayChatGuideMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_chat_guid) * 1000;
    }

    /**
     * 主播互动展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayStarInterationMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_star_interation) * 1000;
    }

    /**
     * 豆粉引导展示延迟
     *
     * @return 单位：ms
     */
    public static long getDelayBeanFansGuideMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_delay_bean_fans_guide) * 1000;
    }

    /**
     * 入房玩法展示两个任务的间隔时间
     */
    public static long getOtherLeastTimeMs() {
        return getConfigInt(FxConfig.fx_liveroom_show_other_least_time) * 1000;
    }

    /**
     * 是否提升ackApply优先级
     */
    public static boolean isIncreaseAckApplyPriority() {
        return getConfigInt(FxConfig.fx_increase_ack_apply_priority) == 1;
    }

    /**
     * 是否上报ApplyAck
     */
    public static boolean isAckApplyReportApm() {
        return getConfigInt(FxConfig.fx_ack_apply_report_apm) == 1;
    }

    /**
     * 获取阻塞动画下载超时时间
     */
    public static int getBlockingAnimationDownloadTimeout() {
        return getConfigInt(FxConfig.fx_blocking_animation_download_timeout);
    }

    /**
     * 阻塞动画是否等待下载
     */
    public static boolean isBlockingAnimationDownloadEnabled() {
        return getConfigInt(FxConfig.fx_blocking_animation_download_enable) == 1;
    }

    /**
     * 快速礼物是否展示登录引导动画
     */
    public static boolean isFastGiftGuideLoginAnim() {
        return getConfigInt(FxConfig.fx_live_room_fast_gift_guide_login_anim) == 1;
    }

    /**
     * 礼物下载分层实验 E
     */
    public static boolean isGiftDownloadTierE() {
        // Each tier draws its own random number, so the tier flags are independent of each other.
        // Tiers A to F read indices 0 to 5 of the loaded array, and E reads index 4.
        if (giftDownloadTierEFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            // Arrays produced by loadGiftDownloadTiers always have six entries, so in practice
            // this check reduces to the percentage comparison.
            if (tiers != null && tiers.length == 6 && random < tiers[4]) {
                giftDownloadTierEFlag = true;
            } else {
                giftDownloadTierEFlag = false;
            }
        }

        return giftDownloadTierEFlag;
    }

    /**
     * 礼物下载分层实验 A
     */
    public static boolean isGiftDownloadTierA() {
        if (giftDownloadTierAFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            if (tiers != null && tiers.length == 6 && random < tiers[0]) {
                giftDownloadTierAFlag = true;
            } else {
                giftDownloadTierAFlag = false;
            }
        }

        return giftDownloadTierAFlag;
    }

    /**
     * 礼物下载分层实验 C
     */
    public static boolean isGiftDownloadTierC() {
        if (giftDownloadTierCFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            if (tiers != null && tiers.length == 6 && random < tiers[2]) {
                giftDownloadTierCFlag = true;
            } else {
                giftDownloadTierCFlag = false;
            }
        }

        return giftDownloadTierCFlag;
    }

    /**
     * 是否使用礼物下载qps
     */
    public static boolean isUseGiftDownloadQps() {
        // Rolled once. A percent of 60 with a draw of 59 caches true, while a draw of 60 caches
        // false.
        if (useGiftDownloadQpsCache == null) {
            int percent = getConfigInt(FxConfig.fx_use_gift_download_qps);
            if (randomPercent() < percent) {
                useGiftDownloadQpsCache = true;
            } else {
                useGiftDownloadQpsCache = false;
            }
        }
        return useGiftDownloadQpsCache;
    }

    /**
     * 礼物下载qps重试时间配置
     */
    public static String[] getGiftDownloadQpsRetryTimes() {
        String confirmTimesStr = getConfigString(FxConfig.fx_gift_download_qps_retry_time_duration);
        // Returns null for an empty value. Otherwise it returns the comma-separated pieces as
        // unparsed strings, leaving number conversion to the caller.
        return TextUtils.isEmpty(confirmTimesStr) ? null : confirmTimesStr.split(",");
    }

    /**
     * 是否使用礼物下载ack
     */
    public static boolean isUseGiftDownloadAck() {
        // Rolled separately from isUseGiftDownloadQps, so a device can fall into either
        // experiment, both or neither.
        if (useGiftDownloadAckCache == null) {
            int percent = getConfigInt(FxConfig.fx_use_gift_download_ack);
            if (randomPercent() < percent) {
                useGiftDownloadAckCache = true;
            } else {
                useGiftDownloadAckCache = false;
            }
        }
        return useGiftDownloadAckCache;
    }

    /**
     * 礼物下载分层实验 B
     */
    public static boolean isGiftDownloadTierB() {
        if (giftDownloadTierBFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            if (tiers != null && tiers.length == 6 && random < tiers[1]) {
                giftDownloadTierBFlag = true;
            } else {
                giftDownloadTierBFlag = false;
            }
        }

        return giftDownloadTierBFlag;
    }

    /**
     * 礼物下载分层实验 D
     */
    public static boolean isGiftDownloadTierD() {
        if (giftDownloadTierDFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            if (tiers != null && tiers.length == 6 && random < tiers[3]) {
                giftDownloadTierDFlag = true;
            } else {
                giftDownloadTierDFlag = false;
            }
        }

        return giftDownloadTierDFlag;
    }

    /**
     * 礼物下载分层实验 F
     */
    public static boolean isGiftDownloadTierF() {
        if (giftDownloadTierFFlag == null) {
            int[] tiers = loadGiftDownloadTiers();
            int random = randomPercent();
            if (tiers != null && tiers.length == 6 && random < tiers[5]) {
                giftDownloadTierFFlag = true;
            } else {
                giftDownloadTierFFlag = false;
            }
        }

        return giftDownloadTierFFlag;
    }

    //读取礼物下载分层配置，格式 A,B#C,D#E,F
    private static int[] loadGiftDownloadTiers() {
        // Parsed once. The array literal is built in full before it is assigned, so a bad number
        // in any slot leaves the field null and the fallback below applies, rather than a partial
        // array.
        if (giftDownloadTiers == null) {
            try {
                // Requires exactly three '#' groups of exactly two numbers each:
                // "10,20#30,40#50,60" yields [10, 20, 30, 40, 50, 60], while any other shape falls
                // through to the fallback.
                String configJson = getConfigString(FxConfig.fx_gift_download_config);
                if (configJson != null) {
                    String[] configArray = configJson.split("#");
                    if (configArray.length == 3) {
                        String[] arrayAB = configArray[0].split(",");
                        String[] arrayCD = configArray[1].split(",");
                        String[] arrayEF = configArray[2].split(",");
                        if (arrayAB.length == 2 && arrayCD.length == 2 && arrayEF.length == 2) {
                            giftDownloadTiers = new int[]{Integer.parseInt(arrayAB[0]), Integer.parseInt(arrayAB[1]),
                                    Integer.parseInt(arrayCD[0]), Integer.parseInt(arrayCD[1]),
                                    Integer.parseInt(arrayEF[0]), Integer.parseInt(arrayEF[1])};
                        }
                    }
                }
            } catch (Throwable e) {
                //容错
            }
            if (giftDownloadTiers == null) {
                // Fallback percentages: tier A is 0 in mode zero and 100 otherwise; B, C and F are
                // 100, so always on; D and E are 0, so always off.
                giftDownloadTiers = new int[]{LiveModuleFactory.isModeZero() ? 0 : 100, 100, 100, 0, 0, 100};
            }
        }
        return giftDownloadTiers;
    }

    public static boolean isUseDownloadSdkForCdn() {
        if (useDownloadSdkCache == null) {
            // A failing config read counts as 0 percent, which never passes, and that false result
            // is cached.
            int percent = 0;
            try {
                percent = getConfigInt(FxConfig.fx_use_download_sdk_for_cdn_downloading);
            } catch (Throwable throwable) {
                // 读取失败按0处理
            }
            useDownloadSdkCache = (randomPercent() < percent);
        }
        return useDownloadSdkCache;
    }


    /**
     * 是否开启设备指纹开关，默认关闭
     */
    public static boolean isDeviceFingerprintEnabled() {
        if (deviceFingerprintCache == null) {
            String value = null;
            try {
                value = getConfigString(FxConfig.device_fingerprint_switch);
            } catch (Throwable e) {
            }
            // Only the exact string "1" enables it. Empty, null, "0" and " 1" all cache false.
            deviceFingerprintCache = "1".equals(TextUtils.isEmpty(value) ? "0" : value);
        }
        return deviceFingerprintCache;
    }


    //星卡入口配置
    public static boolean isStarCardEntranceEnabled(int type) {
        // Type 0 is the float ball, 1 the detail page and 2 the popup. Any other type returns
        // false without reading config.
        if (type == 0) { //浮球
            return getConfigInt(FxConfig.star_card_game_entrance_floatball) == 1;
        } else if (type == 1) { //详情
            return getConfigInt(FxConfig.star_card_game_entrance_info_detail) == 1;
        } else if (type == 2) { //弹窗
            return getConfigInt(FxConfig.star_card_game_entrance_info_pop) == 1;
        }
        return false;
    }

    //星卡推送配置
    public static boolean isStarCardPushEnabled(int type) {
        // Types 0 to 3 select the vote, box, rare and battle push keys. Any other type returns
        // false.
        if (type == 0) {  //投票推送
            return getConfigInt(FxConfig.star_card_game_push_vote) == 1;
        } else if (type == 1) { //宝箱推送
            return getConfigInt(FxConfig.star_card_game_push_box) == 1;
        } else if (type == 2) { //稀有推送
            return getConfigInt(FxConfig.star_card_game_push_rare) == 1;
        } else if (type == 3) { //对战推送
            return getConfigInt(FxConfig.star_card_game_push_battle) == 1;
        }
        return false;
    }

    /**
     * 老板团说明页地址
     */
    public static String getBossTeamDescribeUrl() {
        return getConfigString(FxConfig.fx_boss_team_describe_url);
    }

    /**
     * 老板团召唤说明页地址
     */
    public static String getBossTeamCallDescribeUrl() {
        return getConfigString(FxConfig.fx_boss_team_call_describe_url);
    }

    /**
     * 老板团入口是否显示
     */
    public static boolean isBossTeamEntranceShow() {
        return getConfigInt(FxConfig.fx_boss_team_entrance_show) == 1;
    }

    /**
     * 获取永久socket列表
     */
    public static String getPermanentSocketHostList() {
        return getConfigString(FxConfig.Permanent_socket_server_host_list_key);
    }

    /**
     * 新http dns 配置
     */
    public static String getNewHttpDnsConfig() {
        return getConfigString(FxConfig.fx_new_http_dns_config);
    }


    /**
     * 智能码率的配置项
     */
    public static String getSmartRateConfig() {
        return getConfigString(FxConfig.fx_smart_rate_config);
    }

    public static int getLiveRoomDelayTimeFa() {
        return getConfigInt(FxConfig.fa_LiveRoomDelayTime);
    }
    /**
     * 是否开启flutter实验
     */
    public static boolean useFlutter() {
        // Outside mode zero the method returns false and caches nothing, so a later call in mode
        // zero still gets its roll.
        if (!LiveModuleFactory.isModeZero()) {
            return false;
        }
        if (useFlutterCache == null) {
            int percent = getConfigInt(FxConfig.fx_use_flutter_config);
            if (randomPercent() < percent) {
                useFlutterCache = true;
                // The optional "a,b" SDK range narrows the selected devices and is
                // order-insensitive. With "21,28" or "28,21", SDK 26 keeps true and SDK 30 turns
                // it false. A range that is malformed or not exactly two parts leaves the true
                // result in place.
                String maxMinVersion = getConfigString(FxConfig.fx_min_max_version_flutter);
                if (!TextUtils.isEmpty(maxMinVersion)) {
                    try {
                        String[] versionArrays = maxMinVersion.split(",");
                        if (versionArrays.length == 2) {
                            int firstVersion = Integer.parseInt(versionArrays[0]);
                            int secondVersion = Integer.parseInt(versionArrays[1]);
                            if (Build.VERSION.SDK_INT >= Math.min(firstVersion, secondVersion)
                                    && Build.VERSION.SDK_INT <= Math.max(firstVersion, secondVersion)) {
                                useFlutterCache = true;
                            } else {
                                useFlutterCache = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                useFlutterCache = false;
            }
        }
        return useFlutterCache;
    }

    public static String getStarCardGameH5Url() {
        return getConfigString(FxConfig.fa_star_card_game_h5_kg);
    }

    public static boolean isIndexEntranceOn() {
        return getConfigInt(FxConfig.fa_kugou_index_entrance_switch) == 1;
    }

    /**
     * 豆粉折扣展示延迟时间
     *
     * @return 单位：ms
     */
    public static int getBeanFanDiscountDelayMs() {
        // The config holds seconds, so 2 becomes 2000 ms.
        return getConfigInt(FxConfig.show_bean_fan_discount_delay) * 1000;
    }

    /**
     * 活动歌词是否显示
     */
    public static boolean isActivityLyricShow() {
        return getConfigInt(FxConfig.fx_activity_lyric_show) == 1;
    }

    /**
     * 与主播同玩等待列表刷新时间
     */
    public static int getPlayGameWaitingRefreshTime() {
        return getConfigInt(FxConfig.play_game_with_anchor_waiting_refresh_time);
    }

    /**
     * 同玩入口是否开启
     */
    public static boolean isPlayTogetherEntrance() {
        return getConfigInt(FxConfig.play_together_entrance) == 1;
    }

    /**
     * 是否显示h5的寻宝入口
     */
    public static boolean isShowH5Xunbao() {
        return getConfigInt(FxConfig.fx_is_show_h5_xunbao) == 1;
    }

    /**
     * 账号安全开关
     */
    public static boolean isAccountSafeEnabled() {
        return getConfigInt(FxConfig.fx_account_safe_enable) == 1;
    }

    public static String getForgetPasswordUrl() {
        return getConfigString(FxConfig.fx_forget_password_url);
    }

    /**
     * 退后台是否显示浮窗
     *
     * @return true:显示
     */
    public static boolean isBackAppFloatViewEnabled() {
        return getConfigInt(FxConfig.enable_back_app_float_view) == 1;
    }

}
