/*
 * Defines analytics event names as public static strings, plus helpers that send those events to
 * EventReporter, BiReporter or both. trackEvent, trackEventWithParam, trackEventWithMap and the
 * onLiveRoomEvent pair reach both reporters. The other multi-argument and map helpers,
 * onKugouLiveEvent and onFollowEvent go to BiReporter alone, while trackPlainEvent and
 * trackEventEnd call only EventReporter.onEvent. Parameter maps come from three places:
 * getRoomParams reads the static room context stored by setRoomContext, getLiveRoomParams reads
 * LiveRoomState at call time, and getUserParams mixes GlobalUserFacade ids with the LiveRoomState
 * room id. Most helpers drop the event when context is null.
 */
package com.zaltatro.fanxing.allinone.common.stats;

import android.content.Context;

import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.fanxing.allinone.common.bi.BiReporter;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.common.utils.ParamUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.Map;

/**
 * Event-name constants and helpers that forward events to the analytics reporter (EventReporter)
 * and to BiReporter.
 */
public class FxStats {

    /**
     * 首页tabbar雷霆按钮点击
     */
    public static String homeTabbarSuperButtonClick = "fx3_home_page_tabbar_superbutton_click";

    /**
     * 首页tabbar雷霆按钮关闭键点击
     */
    public static String homeTabbarSuperButtonClose = "fx3_home_page_tabbar_superbutton_close";

    /**
     * 首页tabbar雷霆按钮移动直播
     */
    public static String homeTabbarSuperButtonMobile = "fx3_home_page_tabbar_superbutton_mobile";

    /**
     * 首页tabbar雷霆按钮aiyan
     */
    public static String homeTabbarSuperButtonAiyan = "fx3_home_page_tabbar_superbutton_aiyan";


    /**
     * 首页导航栏搜索按钮点击
     */
    public static String homeNavigationSearch = "fx3_home_page_navigation_search";

    /**
     * 首页导航栏历史按钮点击
     */
    public static String homeNavigationHistory = "fx3_home_page_navigation_histroy";

    /**
     * 首页导航栏历史页进入直播间
     */
    public static String homeNavigationHistoryEnterRoom = "fx3_home_page_navigation_histroy_enter_room";

    /**
     * 首页顶部导航"关注"按钮
     */
    public static String homeTopbarFollowClick = "fx3_click_home_topbar_follow";

    /**
     * 首页关注tab内容
     */
    public static String homeFollowLive = "fx3_home_follow_live";

    /**
     * 首页banner
     */
    public static String homePageBanner = "fx3_home_page_banner";

    /**
     * 首页banner位置事件前缀
     */
    public static String homePageBannerIndex = "fx3_home_page_banner_index_";

    /**
     * 首页banner事件前缀
     */
    public static String homePageBannerPrefix = "fx3_home_page_banner_";

    /**
     * 首页banner(顶部广告banner)
     */
    public static String topHomePageBanner = "fx3_top_home_page_banner";

    /**
     * 首页顶部广告banner位置事件前缀
     */
    public static String topHomePageBannerIndex = "fx3_top_home_page_banner_index_";

    /**
     * 首页顶部广告banner事件前缀
     */
    public static String topHomePageBannerPrefix = "fx3_top_home_page_banner_";

    /**
     * 首页频道事件前缀
     */
    public static String homePageFunctionPrefix = "fx3_home_page_function_";

    /**
     * 首页关注tab
     */
    public static String homePageFollow = "fx3_home_page_follow";

    /**
     * 首页城市广场tab
     */
    public static String homePageCity = "fx3_home_page_city";

    /**
     * 首页歌手tab
     */
    public static String homePageSinger = "fx3_home_page_singer";

    /**
     * 首页女神tab
     */
    public static String homePageGoddess = "fx3_home_page_goddess";

    /**
     * 首页嗨萌tab
     */
    public static String homePageMengod = "fx3_home_page_mengod";

    /**
     * 首页nova tab
     */
    public static String homePageNova = "fx3_home_page_nova";

    /**
     * 首页关注tab直播间
     */
    public static String homePageFollowLive = "fx3_home_page_follow_live";

    /**
     * 首页城市广场tab直播间
     */
    public static String homePageCityLive = "fx3_home_page_city_live";

    /**
     * 首页歌手tab直播间
     */
    public static String homePageSingerLive = "fx3_home_page_singer_live";

    /**
     * 首页女神tab直播间
     */
    public static String homePageGoddessLive = "fx3_home_page_goddess_live";

    /**
     * 个人主页-视频，本地视频点击
     */
    public static String mineMvClickLocal = "fx3_mine_mv_click_local";

    /**
     * 首页-点击【更多】musical
     */
    public static String clickHomeMoreMusical = "fx3_click_home_more_musical";

    /**
     * 模块点击事件前缀
     */
    public static String moduleClickPrefix = "fx3_module_click_";


    /**
     * These constants carry no doc comment. Each value is an event id string, so changing it
     * changes what any caller passing it reports.
     */
    public static String refreshBannerClick = "fx_hmpg_refresh_banner_click";
    public static String refreshPullClick = "fx_hmpg_refresh_pull_click";
    public static String refreshBottom = "fx_hmpg_refresh_bottom";
    public static String recommendTabClick = "fx_recommend_tab_click";
    public static String homePageButtonClick = "fx_home_page_button_click";
    public static String rmRecommendShow = "fx_hmpg_rm_recommend_show";
    public static String rmRecommendClick = "fx_hmpg_rm_recommend_click";
    public static String rmRecommendEnterRoom = "fx_hmpg_rm_recommend_enter_room";
    public static String rmRecommendQuit = "fx_hmpg_rm_recommend_quit";
    public static String listAutoPlayLiveExposure = "fx3_list_auto_play_live_exposure";
    public static String homePageBannerExposure = "fx3_home_page_banner_exposure";

    /**
     * 设置房间上下文，供getRoomParams使用
     */
    public static void setRoomContext(int roomId, long liveKugouId, long anchorKugouId) {
        // Overwrites the previous context; nothing here resets it, so getRoomParams keeps
        // returning the last room set until the next call.
        FxStats.roomId = roomId;
        FxStats.kugouId = liveKugouId;
        FxStats.anchorId = anchorKugouId;
    }

    public static void trackEvent(Context context, String event) {
        if (context != null) {
            // Analytics first, then BI, with the same event name; both are skipped together when
            // context is null.
            EventReporter.reportEvent(context, event);
            // BiReporter gets only the event name here; the overloads below add positional values
            // or a map.
            BiReporter.onEvent(context, event);
        }
    }

    public static void trackEventWithParam(Context context, String event, String label) {
        if (context != null) {
            // The label goes to the analytics reporter as its parameter and to BI as the first
            // value after the event.
            EventReporter.reportEventWithParam(context, event, label);
            BiReporter.onEvent(context, event, label);
        }
    }

    /**
     * 仅通过BiReporter上报
     */
    public static void trackEventWithParams3(Context context, String event, String p1, String p2) {
        // The multi-parameter and map variants below send to BiReporter only, not to the
        // analytics reporter.
        if (context != null) {
            BiReporter.onEvent(context, event, p1, p2);
        }
    }

    public static void trackEventWithParams4(Context context, String event, String p1, String p2, String p3) {
        if (context != null) {
            // The three positional values reach BiReporter unchanged; nothing is added to them.
            BiReporter.onEvent(context, event, p1, p2, p3);
        }
    }

    public static void onEvent(Context context, String event, String p1, Map<String, String> p2) {
        if (context != null) {
            // Here p2 is a map, passed after p1 as the last argument.
            BiReporter.onEvent(context, event, p1, p2);
        }
    }

    public static void trackEventWithMap3(Context context, String event, String annotation, String p1, Map<String, String> map) {
        if (context != null) {
            // One positional value sits between the annotation and the map.
            BiReporter.onEvent(context, event, annotation, p1, map);
        }
    }

    /** A BI event with three values and the host's extra info (getExtraInfo) as "extra". */
    public static void onEventWithExtras(Context context, String event, String p1, String p2, String p3, String extra) {
        if (context != null) {
            // A fresh map per call, holding only the key "extra"; a null extra is kept as a null
            // value, since HashMap accepts null values.
            Map<String, String> map = new HashMap<String, String>();
            map.put("extra", extra);
            BiReporter.onEvent(context, event, p1, p2, p3, map);
        }
    }

    public static String getExtraInfo() {
        // Returns what CommonSettings holds at call time; nothing is cached in this class.
        return CommonSettings.getInstance().getExtraInfo();
    }

    public static void trackEventWithMap4(Context context, String event, String annotation, String p1, String p2, Map<String, String> map) {
        if (context != null) {
            // Two positional values sit between the annotation and the map, one more than in
            // trackEventWithMap3.
            BiReporter.onEvent(context, event, annotation, p1, p2, map);
        }
    }

    public static void trackEventWithMap(Context context, String event, Map<String, String> map) {
        if (context != null) {
            // The two nulls fill the positional value slots so the map goes in the last place, for
            // both reporters alike.
            EventReporter.reportEventWithMap(context, event, null, null, map);
            BiReporter.onEvent(context, event, null, null, map);
        }
    }

    /**
     * Room ids are taken from LiveRoomState here, not from the values set by setRoomContext.
     */
    public static void onLiveRoomEvent(Context context, String event) {
        // Gets a new aid and rid map on each call and sends it through trackEventWithMap, which
        // also supplies the null-context check.
        Map<String, String> map = getLiveRoomParams();
        trackEventWithMap(context, event, map);
    }

    public static void onLiveRoomEvent(Context context, String event, String p1, String p2) {
        Map<String, String> map = getLiveRoomParams();
        // The keys p1 and p2 sit beside aid and rid, so both reporters see four entries.
        map.put("p1", ParamUtils.toParamValue(p1));
        map.put("p2", ParamUtils.toParamValue(p2));
        trackEventWithMap(context, event, map);
    }

    public static void onKugouLiveEvent(Context context, String event, Map<String, String> map) {
        if (context != null) {
            // BI only: the caller's map is passed as given, with both value slots null.
            BiReporter.onEvent(context, event, null, null, map);
        }
    }

    public static void trackPlainEvent(String event) {
        // Takes no context and has no null check.
        EventReporter.onEvent(event);
    }

    public static void trackEventEnd(Context context, String event) {
        if (context != null) {
            // The context is checked but not passed on; the call made is the same as in
            // trackPlainEvent.
            EventReporter.onEvent(event);
        }
    }

    public static Map<String, String> getRoomParams() {
        // After setRoomContext(1001, 5, 42) this gives aid "42" and rid "1001"; before any call
        // both are "0", the static defaults.
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", String.valueOf(anchorId));
        map.put("rid", String.valueOf(roomId));
        return map;
    }

    public static Map<String, String> getLiveRoomParams() {
        // Built from LiveRoomState when called, so it follows the current room and ignores
        // setRoomContext.
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", String.valueOf(LiveRoomState.getStarFxId()));
        map.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        return map;
    }

    /**
     * Mixes user ids from GlobalUserFacade with the room id from LiveRoomState.
     */
    public static Map<String, String> getUserParams() {
        // Each call builds a new map, so a caller may add keys without affecting other callers;
        // the kugouid value comes from getUserId.
        Map<String, String> map = new HashMap<String, String>();
        map.put("fanxid", String.valueOf(GlobalUserFacade.getFanxingId()));
        map.put("rid", String.valueOf(LiveRoomState.getRoomId()));
        map.put("kugouid", String.valueOf(GlobalUserFacade.getUserId()));
        return map;
    }

    public static void onFollowEvent(Context context, String event, long targetKugouId, long targetFanxingId, int roomId, int followNum) {
        Map<String, String> map = new HashMap<String, String>();
        // Ids and room ids of 0 or less become "", but followNum keeps 0 and only negatives become
        // "". For example, (0, 77, -1, 0) gives starKugouId "", starFanxingId "77", roomid "" and
        // followNum "0".
        map.put("starKugouId", targetKugouId <= 0 ? "" : String.valueOf(targetKugouId));
        map.put("starFanxingId", targetFanxingId <= 0 ? "" : String.valueOf(targetFanxingId));
        map.put("roomid", roomId <= 0 ? "" : String.valueOf(roomId));
        map.put("followNum", followNum < 0 ? "" : String.valueOf(followNum));
        // BI only, with empty strings in both value slots before the map.
        BiReporter.onEvent(context, event, "", "", map);
    }

    /**
     * 后台播放设置-允许后台播放点击
     */
    public static String seetingBackstagePlayAllowClick = "fx_seting_backstage_play_allow_click";

    /**
     * 设置-我的粉丝榜准入点击
     */
    public static String seetingMyFanlistAdmitClick = "fx_seting_my_fanlist_admit_click";


    /**
     * 模块曝光事件前缀
     */
    public static String modulExpoPrefix = "fx3_module_expo_";
    /**
     * 进入直播间 play页
     */
    public static String kgliveLimitedBannerTipsShow = "fx_kglive_limited_banner_tips_show";

    /**
     * 统计点击书面 play页
     */
    public static String kgliveLimitedBannerTipsClick = "fx_kglive_limited_banner_tips_click";

    /**
     * 统计封面展示 play页
     */
    public static String kgliveLimitedCoverShow = "fx_kglive_limited_cover_show";

    /**
     * 统计封面点击 play页
     */
    public static String kgliveLimitedCoverClick = "fx_kglive_limited_cover_click";

    /**
     * 统计看他人书面 play页
     */
    public static String kgliveLimitedWatchOtherShow = "fx_kglive_limited_watch_other_show";

    /**
     * 统计看他人点击 play页
     */
    public static String kgliveLimitedWatchOtherClick = "fx_kglive_limited_watch_other_click";

    /**
     * 统计付费个人控制弹窗 浮层视频页
     */
    public static String kgliveTicketPayConfirmShow = "fx_kglive_ticket_pay_confirm_show";


    /**
     * 展示嗨萌tab下直播间
     * */
    public static String homePageMengodLive = "fx3_home_page_mengod_live";
    /**
     * 展示nova tab下直播间
     * */
    public static String homePageNovaLive = "fx3_home_page_nova_live";
    /**
     * 展示热门tab下直播间
     * */
    public static String homePageHotLive = "fx3_home_page_hot_live";
    /**
     * 展示隐形推荐直播间
     * */
    public static String homePageInvisibleRecommendationLive = "fx3_home_page_invisible_recommendation_live";
    /**
     * 展示首页连续播放直播间
     * */
    public static String homePageAutoPlayLive = "fx3_home_page_auto_play_live";
    /**
     * 展示移动直播间连续播放
     * */
    public static String mobileAutoPlayLive = "fx3_mobile_auto_play_live";

    /**
     * 首页-点击【更多>快捷入口】
     */
    public static String clickHomeMoreMeneIcon = "fx3_click_home_more_mene_icon";

    // ------- 上报点击首页各个Tab下的更多按钮----------
    /**城市广场-click_home_more_citywide*/
    public static String clickHomeMoreCitywide = "fx3_click_home_more_citywide";
    /**歌手-click_home_more_singer*/
    public static String clickHomeMoreSinger = "fx3_click_home_more_singer";
    /**女神-click_home_more_goddess*/
    public static String clickHomeMoreGoddess = "fx3_click_home_more_goddess";
    /**嗨萌-click_home_more_mengod*/
    public static String clickHomeMoreMengod = "fx3_click_home_more_mengod";
    /**nova-click_home_more_nova*/
    public static String clickHomeMoreNova = "fx3_click_home_more_nova";
    /**好声音-click_home_more_goodvoice*/
    public static String clickHomeMoreGoodvoice = "fx3_click_home_more_goodvoice";
    /**心情-click_home_more_mood*/
    public static String clickHomeMoreMood = "fx3_click_home_more_mood";
    /**厉害了-click_home_more_skill*/
    public static String clickHomeMoreSkill = "fx3_click_home_more_skill";
    /**超星-click_home_more_super_star*/
    public static String clickHomeMoreSuperStar = "fx3_click_home_more_super_star";
    /**巨星-click_home_more_big_star*/
    public static String clickHomeMoreBigStar = "fx3_click_home_more_big_star";
    /**红星-click_home_more_red_star*/
    public static String clickHomeMoreRedStar = "fx3_click_home_more_red_star";
    /**新秀-click_home_more_new_star*/
    public static String clickHomeMoreNewStar = "fx3_click_home_more_new_star";
    /**k星秀-click_home_more_kstar*/
    public static String clickHomeMoreKstar = "fx3_click_home_more_kstar";
    /**情感-click_home_more_emotion*/
    public static String clickHomeMoreEmotion = "fx3_click_home_more_emotion";
    /**mc-click_home_more_mc*/
    public static String clickHomeMoreMc = "fx3_click_home_more_mc";
    /**youngIdol-click_home_more_youngIdol*/
    public static String clickHomeMoreYoungIdol = "fx3_click_home_more_youngIdol";
    /**幽默-click_home_more_humor*/
    public static String clickHomeMoreHumor = "fx3_click_home_more_humor";
    /**nj-click_home_more_nj*/
    public static String clickHomeMoreNj = "fx3_click_home_more_nj";
    /**tina-click_home_more_tina*/
    public static String clickHomeMoreTina = "fx3_click_home_more_tina";

    /**
     * 我的->视频-点击添加【在线】
     */
    public static String mineMvOnlineClickAdd = "fx3_mine_mv_online_click_add";

    /**
     * 付费观看成功后的观看时长
     */
    public static String kgliveePaySuccessWatchDur = "fx_kglive_pay_success_watch_dur";

    /**
     * 新用户门票展示
     */
    public static String kgliveTicketForNewUserShow = "fx_kglive_ticket_for_new_user_show";

    /**
     * 我的->视频->在线视频完成录制
     */
    public static String mineMvOnlineFinishRecord = "fx3_mine_mv_online_finish_record";

    // 个人主页 我的相册点击
    public static String mineAlbumClick = "fx3_mine_album_click";
    /**我的->设置-隐藏开关->打开，fx3_mine_setting_hide_open*/
    public static String mineSettingHideOpen = "fx3_mine_setting_hide_open";
    /**我的->设置-隐藏开关->关闭，fx3_mine_setting_hide_close*/
    public static String mineSettingHideClose = "fx3_mine_setting_hide_close";
    /**我的->管理点击，fx3_mine_manage_click*/
    public static String mineManageClick = "fx3_mine_manage_click";
    /**我的->视频点击，fx3_mine_mv_click*/
    public static String mineMvClick = "fx3_mine_mv_click";
    /**我的->系统消息点击，fx3_mine_system_message_click*/
    public static String mineSystemMessageClick = "fx3_mine_system_message_click";
    /**我的->设置按钮点击，fx3_mine_setting_click*/
    public static String mineSettingClick = "fx3_mine_setting_click";
    /**我的->商店点击，fx3_mine_store_enter*/
    public static String mineStoreEnter = "fx3_mine_store_enter";
    /**我的->歌曲点击，fx3_mine_song_click*/
    public static String mineSongClick = "fx3_mine_song_click";
    /**我的->活动点击，fx3_mine_event_click*/
    public static String mineEventClick = "fx3_mine_event_click";
    /**我的->推送设置点击，fx3_mine_setting_push_setting_click*/
    public static String minePushSettingClick = "fx3_mine_setting_push_setting_click";
    /**推送设置点开消息推送，fx3_mine_setting_push_setting_open_message*/
    public static String minePushSettingOpenMessage = "fx3_mine_setting_push_setting_open_message";
    /**推送设置关闭消息推送，fx3_mine_setting_push_setting_close_message*/
    public static String minePushSettingCloseMessage = "fx3_mine_setting_push_setting_close_message";
    /**推送设置点开声音，fx3_mine_setting_push_setting_open_voice*/
    public static String minePushSettingOpenVoice = "fx3_mine_setting_push_setting_open_voice";
    /**推送设置点开震动，fx3_mine_setting_push_setting_open_vibration*/
    public static String minePushSettingOpenVibration = "fx3_mine_setting_push_setting_open_vibration";
    /**在「我的-设置」，关闭直播内随时显示,fx3_mine_setting_close_any_time*/
    public static String mineSettingCloseAnyTime = "fx3_mine_setting_close_any_time";
    /**单击定时关闭直播 fx3_mine_setting_close_timer_click*/
    public static String mineSettingCloseTimerClick = "fx3_mine_setting_close_timer_click";
    /**首页Tabbar进入首页 fx3_home_page_enter*/
    public static String homePageEnter = "fx3_home_page_enter";
    /**首页Tabbar的首页被点击*/
    public static String homePageTabbarHome = "fx3_home_page_tabbar_home";
    /**首页Tabbar的移动直播被点击*/
    public static String homePageTabbarMobile = "fx3_home_page_tabbar_mobile";
    /**首页Tabbar的发现页被点击*/
    public static String homePageTabbarFindpage = "fx3_home_page_tabbar_findpage";
    /**首页Tabbar的短视频被点击*/
    public static String homePageTabbarShortvideo = "fx3_home_page_tabbar_shortvideo";
    /**首页Tabbar的我的被点击*/
    public static String homePageTabbarMine = "fx3_home_page_tabbar_mine";
    /**
     * Room context written only by setRoomContext; these keep their static default of 0 until it
     * is first called.
     */
    private static int roomId;
    private static long kugouId;
    private static long anchorId;

    /**
     * Reports "1" when the LiveRoomState flag is set and "0" otherwise, as a string for event
     * parameters.
     */
    public static String getLiveRoomFlag() {
        return (LiveRoomState.isLiveRoomFlagSet() ? "1" : "0");
    }
}
