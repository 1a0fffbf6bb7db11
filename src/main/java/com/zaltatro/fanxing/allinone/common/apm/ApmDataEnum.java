/*
 * Defines the catalogue of performance-metric constants, each holding an id chosen by the runtime
 * environment, a measure type, a sampling percentage and an optional suffix. It also provides the
 * start, end, cancel and report calls that forward each measurement to ApmManager. A measurement
 * follows a fixed order: a start call (startTiming or startTimeConsuming for time types, startRate
 * for rate types), then any addParam calls, then end() or cancelTiming(). Constants can be written
 * to and restored from a Parcel, and createRecord copies a constant's settings into an
 * ApmEventRecord keyed by a caller-chosen string. Each constant is a single instance, so a suffix
 * set through withSuffix is seen by every caller of that constant.
 */
package com.zaltatro.fanxing.allinone.common.apm;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.common.network.retry.RetryInfo;
import com.zaltatro.fanxing.allinone.apm.ApmEnvironment;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.idconvert.ApmIdConverter;

import java.util.List;

/**
 * Each constant's id and sampling values are fixed once, when the enum class initializes and its
 * constructors call ApmEnvironment.isNormal(). A later change in that environment does not alter
 * any typeCode or pickupPercent that is already set.
 */
public enum ApmDataEnum implements Parcelable {

    /**
     * In the normal environment APM_TEST gets id -1, otherwise 0. It is also what getEnum returns
     * when no constant carries a requested code, so an unmatched parcel code is restored as
     * APM_TEST.
     */
    APM_TEST(0, -1, MeasureType.DATA_TIME),
    APM_VIDEO_FIRST_FRAME_COMMON_ROOM(80001, 43001, MeasureType.DATA_TIME),
    APM_VIDEO_FIRST_FRAME_MOBILE_ROOM(80002, 43023, MeasureType.DATA_TIME),
    APM_VIDEO_NEW_FIRST_FRAME_COMMON_ROOM(81101, 43101, MeasureType.DATA_TIME),
    APM_VIDEO_LOCAL_TRANSPORT_DELAY_COMMON_ROOM(81279, 43357, MeasureType.DATA_TIME),
    APM_VIDEO_SERVER_TRANSPORT_DELAY_COMMON_ROOM(81278, 43356, MeasureType.DATA_TIME),//观众开播传输延时，单位秒
    /**
     * The trailing -1 is an int, which widens to float and selects the pickupPercent constructor
     * rather than the String one. This constant's pickupPercent is therefore -1.0 instead of the
     * default 100.
     */
    APM_CACHE_RECOVERY_COMMON_ROOM(80003, 430194, MeasureType.DATA_TIME, -1),
    APM_CACHE_RECOVERY_MOBILE_ROOM(80004, 43023, MeasureType.DATA_TIME, -1),
    APM_CACHE_RECOVERY_OTHER(80005, 430242, MeasureType.DATA_TIME),
    APM_MAIN_TAB_COMMON_ROOM(80006, -1, MeasureType.DATA_TIME),
    /**
     * The time and rate constants of one scenario share both ids and differ only in measureType.
     * That pair of values, typeCode plus measure type, is what CREATOR matches when restoring from
     * a Parcel.
     */
    APM_MAIN_TAB_COMMON_RATE(80006, -1, MeasureType.RATE_TYPE),
    APM_MAIN_TAB_MOBILE_ROOM(80007, -1, MeasureType.DATA_TIME),
    APM_MAIN_TAB_LOVE_SHOW(80008, -1, MeasureType.DATA_TIME),
    APM_MAIN_TAB_MIME(80009, -1, MeasureType.DATA_TIME),
    APM_MAIN_TAB_FOCUS_TIME(81093, -1, MeasureType.DATA_TIME),//首页关注tab
    APM_MAIN_TAB_FOCUS_RATE(81093, -1, MeasureType.RATE_TYPE),
    APM_MAIN_TAB_CITYWIDE_TIME(81094, -1, MeasureType.DATA_TIME),//首页全城tab
    APM_MAIN_TAB_CITYWIDE_RATE(81094, -1, MeasureType.RATE_TYPE),
    APM_MAIN_TAB_NEARBY_TIME(81095, -1, MeasureType.DATA_TIME),//首页附近tab
    APM_MAIN_TAB_NEARBY_RATE(81095, -1, MeasureType.RATE_TYPE),
    APM_MAIN_TAB_OTHER_TIME(81096, -1, MeasureType.DATA_TIME),//首页其他tab
    APM_MAIN_TAB_OTHER_RATE(81096, -1, MeasureType.RATE_TYPE),
    APM_MAIN_TAB_CATEGORY_TIME(81260, -1, MeasureType.DATA_TIME),//首页分类
    APM_MAIN_TAB_CATEGORY_RATE(81260, -1, MeasureType.RATE_TYPE),
    APM_STREAM_PUSH_LOSS_RATE(80012, -1, MeasureType.RATE_TYPE),
    APM_APP_START_TIME(80013, -1, MeasureType.DATA_TIME),//app冷启动耗时
    APM_NORMAL_RATE(80015, -1, MeasureType.RATE_TYPE),//正常退出率
    APM_CRASH_RATE(80024, -1, MeasureType.RATE_TYPE),//崩溃率
    APM_CRASH_RATE_SPECIAL(80100, -1, MeasureType.RATE_TYPE),//69,70等机型APM统计，不能做机型分布区分的需求
    APM_STAR_NORMAL_RATE(81217, -1, MeasureType.RATE_TYPE),//主播端的app正常退出率
    APM_STAR_CRASH_RATE(81216, -1, MeasureType.RATE_TYPE),//主播端的app崩溃率
    APM_STAR_LIVE_NORMAL_RATE(81219, -1, MeasureType.RATE_TYPE),//开始直播的界面进入率
    APM_STAR_LIVE_CRASH_RATE(81218, -1, MeasureType.RATE_TYPE),//开始直播的界面的崩溃率
    APM_STAR_LIVE_CRASH_RATE2(81305, -1, MeasureType.RATE_TYPE),//开始直播的界面的第二次崩溃率
    APM_OFFLINE_SECOND_CACHE_RATE(80016, 43028, MeasureType.RATE_TYPE),
    APM_STREAM_NEW_PUSH_FAIL_RATE(81299, -1, MeasureType.DATA_TIME),//新拉流成功率
    APM_STREAM_NEW_PUSH_STALL_RATE(81300, -1, MeasureType.RATE_TYPE),//新拉流卡顿率
    APM_STREAM_PUSH_FAIL_RATE(80020, -1, MeasureType.RATE_TYPE),
    APM_STREAM_PULL_FAIL_RATE(80021, 43030, MeasureType.RATE_TYPE),
    APM_OFFLINE_VIDEO_PLAY_FAIL_RATE(80022, 43031, MeasureType.RATE_TYPE),
    APM_RECHARGE_ORDER_TIME(80027, 43006, MeasureType.DATA_TIME),
    APM_RECHARGE_LIST_TIME(80026, 43026, MeasureType.DATA_TIME),
    APM_RECHARGE_LIST_RATE(80026, 43026, MeasureType.RATE_TYPE),
    APM_RECHARGE_ORDER_RATE(80027, 43006, MeasureType.RATE_TYPE),
    APM_THIRD_PARTY_PAY_RATE(81263, 43348, MeasureType.RATE_TYPE),
    APM_FAST_LOGIN_TIME(80029, -1, MeasureType.DATA_TIME),
    APM_FAST_LOGIN_RATE(80029, -1, MeasureType.RATE_TYPE),
    APM_FX_LOGIN_TIME(80030, 43034, MeasureType.DATA_TIME),
    APM_FX_LOGIN_RATE(80030, 43034, MeasureType.RATE_TYPE),
    APM_THIRD_LOGIN_TIME(80043, -1, MeasureType.DATA_TIME),
    APM_THIRD_LOGIN_RATE(80043, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_ONE_KEY_LOGIN_TIME(80064, -1, MeasureType.DATA_TIME),
    APM_KUGOU_ONE_KEY_LOGIN_RATE(80064, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_SOCKET_SCHEDULER_TIME(80065, 43068, MeasureType.DATA_TIME),
    APM_KUGOU_SOCKET_SCHEDULER_RATE(80065, 43068, MeasureType.RATE_TYPE),
    APM_REGISTER_RATE(80031, -1, MeasureType.RATE_TYPE),
    APM_GIFT_GET_TIME(80032, 43033, MeasureType.DATA_TIME),
    APM_GIFT_GET_RATE(80032, 43033, MeasureType.RATE_TYPE),
    /**
     * The "1" argument selects the suffix constructor. This constant keeps the ids and type of
     * APM_GIFT_GET_TIME, but buildKey yields typeCode + "_1" for it. The suffix is not written to
     * a Parcel, so a parcelled copy of this constant is restored as APM_GIFT_GET_TIME, which is
     * declared earlier with the same code and type.
     */
    APM_STORAGE_GIFT_GET_TIME(80032, 43033, MeasureType.DATA_TIME, "1"),
    APM_STORAGE_GIFT_GET_RATE(80032, 43033, MeasureType.RATE_TYPE, "1"),
    APM_GIFT_SEND_TIME(80033, 43005, MeasureType.DATA_TIME),
    APM_GIFT_SEND_RATE(80033, 43005, MeasureType.RATE_TYPE),
    APM_BATCH_GIFT_SEND_TIME(81323, 43005, MeasureType.DATA_TIME),
    APM_BATCH_GIFT_SEND_RATE(81323, 43005, MeasureType.RATE_TYPE),
    /**
     * The normal-environment id here is 0, not -1, so end() does not skip this constant on that
     * path.
     */
    APM_APP_UPGRADE_INSTALL_RATE(81327, 0, MeasureType.RATE_TYPE),// app静默升级安装成功率
    APM_NET_DISPATCH__TIME(81261, 43346, MeasureType.DATA_TIME),//网络调度传过来的服务法数据时长
    APM_NET_DISPATCH__RATE(81261, 43346, MeasureType.RATE_TYPE),
    APM_NET_DISPATCH__TRACK(81262, 43347, MeasureType.RATE_TYPE),
    APM_DISPATCH_WEIGHT_INFO(81316, -1, MeasureType.RATE_TYPE),
    APM_STREAM_BLOCK_RATE(80034, 43039, MeasureType.RATE_TYPE),
    APM_STREAM_CDN_FIRST_PACKET_TIME(81104, 43315, MeasureType.DATA_TIME),
    APM_STREAM_CDN_CONNECT_HOST_RATE(81105, 43316, MeasureType.DATA_TIME),
    APM_STREAM_CDN_NET_BLOCK_RATE(81106, 43317, MeasureType.RATE_TYPE),
    APM_STREAM_BLOCK_RATE_NEW(80055, 43055, MeasureType.RATE_TYPE),
    APM_ENTER_ROOM_COUNT(80056, 43056, MeasureType.RATE_TYPE),
    APM_ENTER_ROOM_NOTICE(80057, 43057, MeasureType.RATE_TYPE),

    APM_VIDEO_CORE_ENTER_ROOM_COUNT(80070, 43070, MeasureType.RATE_TYPE),
    APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT(81070, 43170, MeasureType.RATE_TYPE),
    APM_VIDEO_CORE_BLOCK_RATE(80071, 43071, MeasureType.RATE_TYPE),
    APM_VIDEO_CORE_STUCK_RATE(81071, 43171, MeasureType.RATE_TYPE),
    APM_VIDEO_CORE_STREAM_TIME(80045, 43304, MeasureType.RATE_TYPE),//mv通道耗时
    /**
     * The fourth argument, 10, is a float pickupPercent that applies in both environments, unlike
     * the five-argument form below.
     */
    APM_H5_HIJACK_RATE(80076, 43076, MeasureType.RATE_TYPE, 10),
    APM_VIDEO_CORE_STREAM_RATE_NEW(80074, 43074, MeasureType.RATE_TYPE),
    /**
     * This is the five-argument form. In the normal environment the id is 43102 with pickupPercent
     * 50; otherwise the id is 80102 with pickupPercent 100.
     */
    APM_SHOW_SOCKET_TIME(80102, 43102, MeasureType.DATA_TIME, 100, 50),//直播间socket线上和测试环境会高一些
    APM_SHOW_SOCKET_RATE(80102, 43102, MeasureType.RATE_TYPE, 100, 50),
    /**
     * The suffixes "TIME" and "RATE" give this constant and the next one different buildKey
     * results, even though they share both ids.
     */
    APM_ALLOW_TALK_SOCKET_LOGIN_TIME(80104, 43104, MeasureType.DATA_TIME, "TIME"),
    APM_ALLOW_TALK_SOCKET_LOGIN_RATE(80104, 43104, MeasureType.RATE_TYPE, "RATE"),
    APM_TALK_RETURN_SOCKET_TIME(80060, 43060, MeasureType.DATA_TIME),
    APM_TALK_RETURN_SOCKET_RATE(80060, 43060, MeasureType.RATE_TYPE),
    APM_TALK_RETURN_SOCKET_2_TIME(81247, 43334, MeasureType.DATA_TIME),
    APM_TALK_RETURN_SOCKET_2_RATE(81247, 43334, MeasureType.RATE_TYPE),
    APM_ACK_REPLY_RATE(81235, 43333, MeasureType.RATE_TYPE),
    /**
     * This constant and APM_GDX_GIFT_RES_LIST_RATE share both ids and RATE_TYPE. CREATOR therefore
     * restores either of them as this constant, because it is declared first.
     */
    APM_LIVE_ROOM_LOADING(80061, 43065, MeasureType.RATE_TYPE),
    APM_VIDEO_STEAM_GET_TIME(80037, 43032, MeasureType.DATA_TIME),
    APM_VIDEO_STEAM_GET_RATE(80037, 43032, MeasureType.RATE_TYPE),
    APM_VIDEO_OFFLINE_RATE(80036, 43036, MeasureType.RATE_TYPE),
    APM_MOBILE_LIST_LOAD_TIME(80040, -1, MeasureType.DATA_TIME),
    APM_MOBILE_LIST_LOAD_RATE(80040, -1, MeasureType.RATE_TYPE),
    APM_MOBILE_VIDEO_OFFLINE_RATE(80041, -1, MeasureType.RATE_TYPE),
    APM_PREPARE_MOBILE_LIVE_RATE(80042, -1, MeasureType.RATE_TYPE),
    APM_PLAYER_PREPARE_MOBILE_LIVE_RATE(81232, -1, MeasureType.RATE_TYPE),//播放前移动流量提示用户完成的成功率
    APM_JOIN_MIC_RATE(81295, -1, MeasureType.RATE_TYPE),//申请连麦率(点击申请连麦询问对方是否同意)
    APM_MIC_SDK_RATE(81296, -1, MeasureType.RATE_TYPE),//连麦初始化合成率
    APM_FIRST_PULL_STREAM_TIME(80044, -1, MeasureType.DATA_TIME),
    APM_FIRST_PULL_STREAM_RATE(80044, -1, MeasureType.RATE_TYPE),
    APM_GDX_GIFT_RES_LIST_TIME(80061, 43065, MeasureType.DATA_TIME),//枚举名和id不对应，id与其他项重复
    APM_GDX_GIFT_RES_LIST_RATE(80061, 43065, MeasureType.RATE_TYPE),

    APM_GDX_GIFT_RES_DOWNLOAD_UNZIP_TIME(80062, 43066, MeasureType.DATA_TIME),
    APM_GDX_GIFT_RES_DOWNLOAD_UNZIP_RATE(80062, 43066, MeasureType.RATE_TYPE),

    APM_GDX_GIFT_RES_LOAD_TIME(80063, 43067, MeasureType.DATA_TIME),
    APM_GDX_GIFT_RES_LOAD_RATE(80063, 43067, MeasureType.RATE_TYPE),
    APM_LEVEL_ICON_RES_DOWNLOAD_UNZIP_CONSUME(81312, -1, MeasureType.DATA_TIME),//等级icon下载解压后的消耗时间
    APM_LEVEL_ICON_RES_DOWNLOAD_UNZIP_RATE(81312, -1, MeasureType.RATE_TYPE),//等级icon下载解压后的成功率
    APM_IM_CHAT_GET_RECOMMEND_TIME(81340, -1, MeasureType.DATA_TIME),//请求推荐的IM接口查询的耗时
    APM_IM_CHAT_SEND_TIME(81313, -1, MeasureType.DATA_TIME),//IM聊天发送消息的耗时
    APM_IM_CHAT_SEND_RATE(81313, -1, MeasureType.RATE_TYPE),//IM聊天发送消息的的成功率
    APM_IM_CHAT_FILE_UPLOAD_RATE(81314, -1, MeasureType.RATE_TYPE),//IM聊天上传图片的成功率
    APM_IM_CHAT_VOICE_PLAY_RATE(81315, -1, MeasureType.RATE_TYPE),//IM聊天播放语音的成功率
    APM_IM_TALK_RETURN_TIME(81317, 43376, MeasureType.DATA_TIME),//弹屏上墙耗时
    APM_IM_TALK_RETURN_RATE(81317, 43376, MeasureType.RATE_TYPE),//弹屏上墙成功率

    APM_NATIVE_CRASH_RATE(80073, -1, MeasureType.RATE_TYPE),
    APM_GIFT_SENDER_RENDER(80080, 43180, MeasureType.RATE_TYPE),
    APM_GIFT_RECEIVER_RENDER(80079, 43179, MeasureType.RATE_TYPE),
    APM_ENTER_ROOM_FAIL_RATE(80099, 43199, MeasureType.RATE_TYPE),
    APM_KAN_VERIFY_CODE_RATE(80081, 43181, MeasureType.DATA_TIME),
    APM_SVGA_GIFT_RES_LOAD_TIME(80077, 43090, MeasureType.DATA_TIME),

    APM_HOT_FIX_RATE(80105, -1, MeasureType.RATE_TYPE),
    APM_SVGA_GIFT_PLAY_RATE(80078, 43091, MeasureType.RATE_TYPE),
    APM_SVGA_GIFT_GET_BITMAP_NULL(80101, 43092, MeasureType.RATE_TYPE),

    APM_SOCKET_ROOM_STATE_HIT_RATE(81102, -1, MeasureType.RATE_TYPE),
    APM_SOCKET_ROOM_STREAM_HIT_RATE(81103, -1, MeasureType.RATE_TYPE),
    APM_LIVE_ROOM_SKIN_RATE(80107, 43105, MeasureType.RATE_TYPE),
    APM_ART_PK_ENTER_RATE(81089, 43200, MeasureType.RATE_TYPE),
    APM_REAL_SING_SUPPORT_RATE(81090, 43201, MeasureType.RATE_TYPE),//是否支持真人K歌
    APM_REAL_SING_SUPPORT_SHOW_RATE(81091, 43202, MeasureType.RATE_TYPE),
    APM_SEND_PRIVATE_ALBUM_RATE(80109, 43107, MeasureType.RATE_TYPE),
    APM_SEND_CROWDFUNDING_GIFT_RATE(80110, 43108, MeasureType.RATE_TYPE),
    APM_COMMON_WEBVIEW_LOAD_TIME(81204, 43302, MeasureType.DATA_TIME),//通用web页面加载耗时
    APM_COMMON_WEBVIEW_LOAD_RATE(81204, 43302, MeasureType.RATE_TYPE),//通用web页面加载成功率
    APM_COMMON_WEBVIEW_LOAD_TIME_T(81205, 43303, MeasureType.DATA_TIME),//通用带token的webview加载
    APM_COMMON_WEBVIEW_LOAD_RATE_T(81205, 43303, MeasureType.RATE_TYPE),
    APM_VOICE_LIVE_MIC_RATE(81229, -1, MeasureType.RATE_TYPE),//语音直播麦位出现的错误率
    APM_MY_INFO_PAGE_LOAD_TIME(81241, 43335, MeasureType.DATA_TIME),//我的页面加载耗时
    APM_MY_INFO_PAGE_LOAD_RATE(81241, 43335, MeasureType.RATE_TYPE),//我的页面加载成功率
    APM_DYNAMICS_LOAD_TIME(81242, -1, MeasureType.DATA_TIME),//动态中的广场和关注加载耗时
    APM_DYNAMICS_LOAD_RATE(81242, -1, MeasureType.RATE_TYPE),//动态中的广场和关注加载成功率
    APM_AI_RECOMMEND_LOAD_TIME(81243, -1, MeasureType.DATA_TIME),//ai智能听歌加载耗时
    APM_AI_RECOMMEND_LOAD_RATE(81243, -1, MeasureType.RATE_TYPE),//ai智能听歌加载成功率
    APM_RECOMMEND_SHORTVIDEO_LOAD_TIME(81320, -1, MeasureType.DATA_TIME),//发布歌曲推荐短视频列表耗时
    APM_RECOMMEND_SHORTVIDEO_LOAD_RATE(81320, -1, MeasureType.RATE_TYPE),//发布歌曲推荐短视频列表成功率
    APM_RECOMMEND_SONG_LOAD_TIME(81321, -1, MeasureType.DATA_TIME),//查看歌曲列表耗时
    APM_RECOMMEND_SONG_LOAD_RATE(81321, -1, MeasureType.RATE_TYPE),//查看歌曲列表成功率
    APM_CHOOSE_STAR_LOAD_TIME(81322, -1, MeasureType.DATA_TIME),//首次选择关注的明星信息加载
    APM_CHOOSE_STAR_LOAD_RATE(81322, -1, MeasureType.RATE_TYPE),
    APM_APP_COLD_START_TIME_NEW(81330, -1, MeasureType.DATA_TIME),//app冷启动耗时 新指标

    APM_KUGOU_LIVE_VIDEO_FIRST_FRAME(81001, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_CACHE_RECOVERY(81002, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_TALK_SOCKET_TIME(81010, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_SOCKET_CONN_FAIL_RATE(81019, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_LIVE_GIFT_GET_TIME(81032, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_GIFT_GET_RATE(81032, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_LIVE_GIFT_SEND_TIME(81033, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_GIFT_SEND_RATE(81033, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_LIVE_VIDEO_BLOCK_RATE(81034, -1, MeasureType.RATE_TYPE),
    APM_KUGOU_LIVE_VIDEO_INFO_GET_TIME(81037, -1, MeasureType.DATA_TIME),
    APM_KUGOU_LIVE_VIDEO_INFO_GET_RATE(81037, -1, MeasureType.RATE_TYPE),
    APM_LIVE_ROOM_STATUS_TIME(81088, -1, MeasureType.DATA_TIME),
    APM_LIVE_ROOM_STATUS_RATE(81088, -1, MeasureType.RATE_TYPE),
    APM_SING_SONG_LOAD_TIME(81248, 43349, MeasureType.DATA_TIME),
    APM_SING_SONG_RATE(81248, 43349, MeasureType.RATE_TYPE),
    APM_SEARCH_TIME(81225, 43326, MeasureType.DATA_TIME),
    APM_SEARCH_RATE(81225, 43326, MeasureType.RATE_TYPE),
    APM_MO_SHOW_TITLE_LOAD_TIME(81337, -1, MeasureType.DATA_TIME),//歌手秀与马甲横拉的统计
    APM_MO_SHOW_TITLE_LOAD_RATE(81337, -1, MeasureType.RATE_TYPE),

    APM_SHORT_VIDEO_PLAYER_FAIL_RATE(80086, 43075, MeasureType.RATE_TYPE),
    APM_SHORT_VIDEO_PLAYER_FIRST_FRAME(80086, 43075, MeasureType.DATA_TIME),

    APM_SHORT_VIDEO_PLAYER_LOADING_BLOCK_COUNT(80201, 43086, MeasureType.RATE_TYPE),
    APM_SHORT_VIDEO_PLAYER_LOADING_BUFFERING_TIME(80202, 43088, MeasureType.DATA_TIME),//缓冲耗时
    APM_SHORT_VIDEO_PLAYER_LOADING_FAIL_RATE(80202, 43088, MeasureType.RATE_TYPE),//缓冲失败率
    APM_SHORT_VIDEO_PLAYER_LOADING_SVG_SPEED(80203, -1, MeasureType.RATE_TYPE),
    APM_SHORT_MAIN_FOCUS_TAB_TIME(80204, -1, MeasureType.DATA_TIME),//小视频主界面关注
    APM_SHORT_MAIN_FOCUS_TAB_RATE(80204, -1, MeasureType.RATE_TYPE),
    APM_SHORT_MAIN_RECOMMEND_TAB_TIME(80205, -1, MeasureType.DATA_TIME),//小视频主界面推荐
    APM_SHORT_MAIN_RECOMMEND_TAB_RATE(80205, -1, MeasureType.RATE_TYPE),
    APM_SV_PLAYER_LOAD_IN_ONE_PLAY_RATE(81280, -1, MeasureType.RATE_TYPE),//一次播放中加载占比的统计
    APM_SV_PLAYER_PALY_NUM_RARE(81281, -1, MeasureType.RATE_TYPE),//播放次数占比的统计
    APM_SV_PLAYER_FIRST_FRAME_TIME(81282, -1, MeasureType.DATA_TIME),//30秒以内播放时，首帧时间的统计
    APM_SV_PLAYER_FAILE_RATE(81282, -1, MeasureType.RATE_TYPE),//30秒以内播放时，播放失败率的统计
    APM_SV_PLAYER_LOAD_TIME(81283, -1, MeasureType.DATA_TIME),//短视频缓冲时间的统计
    APM_SV_PLAYER_LOAD_FAILE_RATE(81284, -1, MeasureType.RATE_TYPE),//短视频缓冲失败率
    APM_SV_PLAYER_LOAD_RATE(81285, -1, MeasureType.RATE_TYPE),//短视频缓冲率的统计

    APM_RED_LOADING(81111, -1, MeasureType.RATE_TYPE),
    APM_RED_FAIL_RATE(81112, -1, MeasureType.RATE_TYPE),

    APM_KAN_FOLLOW_SHOW_FX_TAB(81092, -1, MeasureType.RATE_TYPE),//k歌跳转到星座秀tab的比率统计
    APM_PITCH_SHOW_FAIL_RATE(81038, -1, MeasureType.RATE_TYPE),

    /**
     * Here the live-environment id is -1 and the normal one is 43063, so end() returns early only
     * outside the normal environment.
     */
    APM_FX_LOAD_MEDIA_DEX_AND_ENTER_ROOM(-1, 43063, MeasureType.DATA_TIME),
    APM_FX_LIVE_ROOM_UI_INIT_TIME(-1, 43064, MeasureType.DATA_TIME),

    APM_BROWSER_TBS_KERNEL_FAIL_RATE(81201, -1, MeasureType.RATE_TYPE),
    APM_BROWSER_STATUS_ERROR_FAIL_RATE(81202, -1, MeasureType.RATE_TYPE),
    APM_BROWSER_TIME_OUT_FAIL_RATE(81203, -1, MeasureType.RATE_TYPE),
    APM_BROWSER_LOAD_TIME(81206, -1, MeasureType.DATA_TIME),//浏览器加载时间
    APM_BROWSER_LOAD_RATE(81206, -1, MeasureType.RATE_TYPE),

    // 浏览器网页加载完成时间, 单位毫秒
    APM_BROWSER_PAGE_FINISH_TIME(81207, -1, MeasureType.DATA_TIME),

    APM_ROOM_WIDGET_LOAD_TIME(81215, 43311, MeasureType.DATA_TIME),
    APM_ROOM_WIDGET_LOAD_RATE(81215, 43311, MeasureType.RATE_TYPE),
    APM_GIFT_RESOURCE_DIR_SIZE(81097, 43321, MeasureType.DATA_TIME),
    /**
     * In the normal environment this is 43322 sampled at 25 percent; otherwise it is 81208 at 100
     * percent.
     */
    APM_GIFT_DOWNLOAD_TIME(81208, 43322, MeasureType.DATA_TIME, 100, 25),
    APM_GIFT_SHOW_RATE_2(81210, 43323, MeasureType.RATE_TYPE),

    APM_HEADLINE_WEB_LOAD_TIME(81228, -1, MeasureType.DATA_TIME),
    APM_HEADLINE_WEB_LOAD_RATE(81228, -1, MeasureType.RATE_TYPE),

    APM_SONIC_FAIL_RATE(81230, -1, MeasureType.RATE_TYPE),//sonic成功率

    APM_MY_FOLLOW_LIST_TIME(81236, 43336, MeasureType.DATA_TIME),//我的关注耗时
    APM_MY_FOLLOW_LIST_RATE(81236, 43336, MeasureType.RATE_TYPE),//我的关注成功率
    APM_MY_FANSLIST_TIME(81237, 43337, MeasureType.DATA_TIME),//我的粉丝耗时
    APM_MY_FANS_LIST_RATE(81237, 43337, MeasureType.RATE_TYPE),
    APM_DO_FOLLOW_TIME(81238, 43338, MeasureType.DATA_TIME),//关注主播耗时
    APM_DO_FOLLOW_RATE(81238, 43338, MeasureType.RATE_TYPE),
    APM_DO_CANCEL_FOLLOW_TIME(81239, 43339, MeasureType.DATA_TIME),//取消关注主播耗时
    APM_DO_CANCEL_FOLLOW_RATE(81239, 43339, MeasureType.RATE_TYPE),
    APM_SHOW_FIRST_FOLLOW_TIME(81240, -1, MeasureType.DATA_TIME),//首次弹出关注框耗时
    APM_SHOW_FIRST__FOLLOW_RATE(81240, -1, MeasureType.RATE_TYPE),

    APM_GET_DEVICE_FINGERPRINT_FAIL_RATE(81231, -1, MeasureType.RATE_TYPE),//获取设备指纹失败率

    APM_LUCK_BOX_OPEN_FAIL_RATE(80089, 43078, MeasureType.RATE_TYPE),
    APM_LUCK_BOX_OPEN_LOAD_TIME(80089, 43078, MeasureType.DATA_TIME),
    APM_CONTRIBUTION_RANK_LOAD_TIME(81233, 43331, MeasureType.DATA_TIME),//本场贡献榜耗时
    APM_CONTRIBUTION_RANK_FAIL_RATE(81233, 43331, MeasureType.RATE_TYPE),//本场贡献榜成功率
    APM_HOUR_RANK_LOAD_TIME(81234, 43332, MeasureType.DATA_TIME),//时榜/日榜耗时
    APM_HOUR_RANK_FAIL_RATE(81234, 43332, MeasureType.RATE_TYPE),//时榜/日榜成功率
    APM_RECHARGE_COIN_PRESENT_LIST_RATE(81264, 43350, MeasureType.RATE_TYPE),//充值秀币赠送列表成功率
    APM_RECHARGE_COIN_PRESENT_LIST_TIME(81264, 43350, MeasureType.DATA_TIME),//充值秀币赠送列表耗时
    APM_CHARGE_BIG_SHAKE_LOAD_TIME(81245, 4340, MeasureType.DATA_TIME),//支付宝大摇耗时
    APM_CHARGE_BIG_SHAKE_FAIL_RATE(81245, 4340, MeasureType.RATE_TYPE),//支付宝大摇失败
    APM_CHARGE_SMALL_SHAKE_LOAD_TIME(81246, 4341, MeasureType.DATA_TIME),//支付宝小摇耗时
    APM_CHARGE_SMALL_SHAKE_FAIL_RATE(81246, 4341, MeasureType.RATE_TYPE),//支付宝小摇失败
    /**
     * This is a rate constant built with the five-argument form: pickupPercent is 1 in the normal
     * environment and 100 otherwise.
     */
    APM_IN_ROOM_RED_LOADING_COUNT(81250, 43340, MeasureType.RATE_TYPE, 100, 1),//直播间红包耗时
    APM_STARBEANS_WITHDRAW_LOAD_TIME(81255, -1, MeasureType.DATA_TIME),//明星星豆提现耗时
    APM_STARBEANS_WITHDRAW_FAIL_RATE(81255, -1, MeasureType.RATE_TYPE),//明星星豆提现成功率

    APM_ENTER_ROOM_FROM_MAIN_TAB_LIVE_TIME(81257, 43343, MeasureType.DATA_TIME),//从首页进入房间的时间（包括启动播放）
    APM_ENTER_ROOM_INIT_DELEGATE_TIME(81258, 43344, MeasureType.DATA_TIME),//房间代理的正常情况下的初始化时间
    APM_ENTER_ROOM_INIT_DELEGATE_FINISH_TIME(81259, 43345, MeasureType.DATA_TIME),//等待房间收到初始化完成的时间
    APM_STAR_OPEN_LIVE(81256, -1, MeasureType.RATE_TYPE),//主播开播成功率
    APM_MINI_PROGRAM_CRASH(81265, 43354, MeasureType.RATE_TYPE),//小程序整体的crash率
    APM_MINI_PROGRAM_FIRST_SCREEN_TIME(81266, 43353, MeasureType.DATA_TIME),//小程序首屏时间
    APM_MINI_PROGRAM_LOAD_TIME(81268, 43352, MeasureType.DATA_TIME),//小程序加载时间
    APM_MINI_PROGRAM_DOWNLOAD_TIME(81269, 43351, MeasureType.DATA_TIME),//小程序下载时间
    APM_WEB_CRASH(81271, -1, MeasureType.RATE_TYPE),//H5的crash率
    APM_WEB_NATIVE_CRASH(81343, -1, MeasureType.RATE_TYPE),//H5的crash率
    APM_MAIN_TAB_VERTICAL_AREA_TIME(81272, -1, MeasureType.DATA_TIME),//横划分区后弹窗的加载时间统计,
    APM_MAIN_TAB_VERTICAL_AREA_RATE(81272, -1, MeasureType.RATE_TYPE),//横划分区统计成功率

    APM_PUBLISH_DYNAMIC_TIME(81273, -1, MeasureType.DATA_TIME),//发不动态耗时
    APM_PUBLISH_DYNAMIC_RATE(81273, -1, MeasureType.RATE_TYPE),//发不动态成功率

    APM_UPLOAD_VIDEO_DYNAMIC_TIME(81274, -1, MeasureType.DATA_TIME),//上传视频动态耗时
    APM_UPLOAD_VIDEO_DYNAMIC_RATE(81274, -1, MeasureType.RATE_TYPE),//上传视频动态成功率

    APM_FLOAT_LIVE_SHOW_TIME(81289, -1, MeasureType.DATA_TIME),//直播浮窗展示耗时
    APM_FLOAT_LIVE_FIRST_FRAME_TIME(81290, -1, MeasureType.DATA_TIME),//直播浮窗首帧耗时

    APM_LIVE_CHAT_SHOW_TIME(81301, 43364, MeasureType.DATA_TIME),//发送消息后到拉取到消息耗时
    APM_DYNAMIC_PLUGIN_RATE(81298, -1, MeasureType.RATE_TYPE),  //动态感知插件版本号统计
    APM_DOWNLOAD_PLUGIN_RATE(81302, -1, MeasureType.RATE_TYPE),  //下载插件版本号统计
    APM_RECHARGE_COIN_ARRIVAL_RATE(81303, 43367, MeasureType.RATE_TYPE),//充值后秀币到账率
    APM_CONNECT_MIC_RTT(81308, -1, MeasureType.RATE_TYPE),//连麦 RTT阈值
    APM_CONNECT_MIC_AUDIO_FIRST_FRAME_TIME(81309, -1, MeasureType.DATA_TIME),//连麦 音频首帧阈值
    APM_CONNECT_MIC_TIME(81310, -1, MeasureType.RATE_TYPE),//连麦 连麦耗时统计
    APM_CONNECT_MIC_BLOCK_TIME(81311, -1, MeasureType.RATE_TYPE),//连麦 音频卡顿率

    APM_REWARD_VIDEO_CRASH(81344, -1, MeasureType.RATE_TYPE),//激励视频crash率
    APM_REWARD_VIDEO_TIME(81328, -1, MeasureType.DATA_TIME), //激励视频显示耗时
    APM_REWARD_VIDEO_RATE(81328, -1, MeasureType.RATE_TYPE), //激励视频显示成功率

    APM_TASK_CENTER_EXCHANGE_V2_TIME(81332, -1, MeasureType.DATA_TIME),//注册本地提币耗时
    APM_TASK_CENTER_EXCHANGE_V2_RATE(81332, -1, MeasureType.RATE_TYPE),//注册本地提币成功率
    APM_TASK_CENTER_GOLD_AWARD_TIME(81333, -1, MeasureType.DATA_TIME),//赚金币开始以及加逻辑耗时
    APM_TASK_CENTER_GOLD_AWARD_RATE(81333, -1, MeasureType.RATE_TYPE),//赚金币开始以及加逻辑成功率
    APM_TASK_CENTER_GOLD_WITHDRAW_TIME(81334, -1, MeasureType.DATA_TIME),//明星星豆转换耗时,明星星豆 转为 秀币的需求
    APM_TASK_CENTER_GOLD_WITHDRAW_RATE(81334, -1, MeasureType.RATE_TYPE),//明星星豆转换成功率
    APM_TASK_CENTER_TASK_LIST_TIME(81335, 43380, MeasureType.DATA_TIME),//任务中心首页数据消耗时长
    APM_TASK_CENTER_TASK_LIST_RATE(81335, 43380, MeasureType.RATE_TYPE),//任务中心首页数据请求成功率
    APM_TASK_CENTER_TASK_GET_REWARD_TIME(81336, 43381, MeasureType.DATA_TIME),//任务奖励领取消耗时长
    APM_TASK_CENTER_TASK_GET_REWARD_RATE(81336, 43381, MeasureType.RATE_TYPE),//任务奖励领取成功率
    APM_SUPPORT_64_BIT(81306, -1, MeasureType.RATE_TYPE),//是否支持64位CPU
    APM_DRESS_GIFT(81325, -1, MeasureType.RATE_TYPE),

    APM_REAL_TIME_SPLASH_TIME(81331, -1, MeasureType.DATA_TIME),//实时开屏耗时
    APM_REAL_TIME_SPLASH_RATE(81331, -1, MeasureType.RATE_TYPE),//实时开屏成功率
    APM_PRELOAD_SPLASH_TIME(81338, -1, MeasureType.DATA_TIME),//预加载开屏素材耗时
    APM_PRELOAD_SPLASH_RATE(81338, -1, MeasureType.RATE_TYPE),//预加载开屏素材成功率
    APM_VIDEO_SPLASH_PLAY_RATE(81345, -1, MeasureType.RATE_TYPE),//视频闪屏播放成功率

    APM_MINI_PROGRAM_SOCKET_CONNECT_TIME(81341, -1, MeasureType.DATA_TIME),//小程序socket链接耗时
    APM_MINI_PROGRAM_SOCKET_CONNECT_RATE(81341, -1, MeasureType.RATE_TYPE),//小程序socket链接成功率

    APM_KUMAO_VERTICAL_BIGCARD_FIRST_FRAME_TIME(-1, 43382, MeasureType.DATA_TIME),//酷猫竖屏视频播放  首次渲染耗时
    // Used by the stream-block and process-container trackers; their ids are not known here, so
    // they are -1 in both environments and end() skips them.
    APM_STREAM_AVAILABLE(-1, -1, MeasureType.RATE_TYPE),
    APM_STREAM_USER_BLOCK_RATE(-1, -1, MeasureType.RATE_TYPE),
    APM_PROCESS_CONTAINER_CRASH(-1, -1, MeasureType.RATE_TYPE),
    APM_PROCESS_CONTAINER_TOTAL_MEMORY(-1, -1, MeasureType.DATA_TIME),
    ;

    /**
     * Rebuilds a constant from the three ints written by writeToParcel, in the same order. The
     * result is always one of the existing singletons, never a new object.
     */
    public static final Creator<ApmDataEnum> CREATOR = new Creator<ApmDataEnum>() {
        public ApmDataEnum createFromParcel(Parcel in) {
            // All three ints written by writeToParcel are read back. Several constants share a
            // typeCode (for example APM_MAIN_TAB_COMMON_ROOM and APM_MAIN_TAB_COMMON_RATE), so the
            // measure type is matched as well; getEnum is used when no constant matches both.
            int code = in.readInt();
            int type = in.readInt();
            // This value is read and discarded so that the parcel position advances past the
            // written flag. The restored constant supplies its own autoSendStatic.
            in.readInt();
            for (ApmDataEnum e : ApmDataEnum.values()) {
                // The ordinal comparison depends on MeasureType keeping the same declaration order
                // on both the writing and the reading side.
                if (e.getTypeCode() == code && e.measureType.ordinal() == type) {
                    return e;
                }
            }
            // If no constant matches both values, getEnum falls back to a code-only match, and
            // then to APM_TEST.
            return ApmDataEnum.getEnum(code);
        }

        // This is required by Parcelable.Creator; the array's slots start as null.
        public ApmDataEnum[] newArray(int size) {
            return new ApmDataEnum[size];
        }
    };

    /**
     * Every constructor overwrites this initial value. withSuffix can replace it later, and
     * buildKey reads it when forming the key.
     */
    private String suffix = "";//用于区分同ID，不同场景的数据

    /**
     * Selects which ApmManager start, running-check and end calls each method makes, and its
     * ordinal is written into parcels. The constants declared above use only DATA_TIME and
     * RATE_TYPE.
     */
    public static enum MeasureType {
        /**率，电量，流量，等等，关注的是点的数量上报的一定是时间配置是无效的*/
        RATE_TYPE,

        /**网络请求响应，页面显示，等等，关注的是从开始到结束中间耗时*/
        DATA_TIME,

        /**加载，下载，等等，关注的是从开始到结束中间耗时*/
        LOAD_TIME,

        /**延迟,关注的是从开始到结束中间延迟*/
        DELAY_TIME
    }
    /**
     * Holds the value of ApmIdConverter.convert applied to the id chosen for the current
     * environment. end() tests it against -1, getEnum and CREATOR search on it, and createRecord
     * copies it into records.
     */
    private int typeCode;

    public int getTypeCode() {
        return typeCode;
    }

    private boolean needStaticDelayTime;//是否需要统计时延数据
    private boolean needStaticLoadTime;//是否需要统计加载时长数据
    private boolean autoSendStatic;//是否自动发送数据进行统计
    /**
     * The field initializers here run before the constructor body, which always overwrites
     * measureType and pickupPercent. The defaults therefore never survive into a constant.
     */
    private MeasureType measureType = MeasureType.DATA_TIME;//数据类型
    private float pickupPercent = 100;//采样百分比，默认100%

    public boolean isNeedStaticDelayTime() {
        return needStaticDelayTime;
    }

    public boolean isNeedStaticLoadTime() {
        return needStaticLoadTime;
    }

    public boolean isAutoSendStatic() {
        return autoSendStatic;
    }

    public float getPickupPercent() {
        return pickupPercent;
    }

    /**
     * 为了区分同一ID在同一时间段进行多次统计
     */
    public static ApmEventRecord createRecord(ApmDataEnum apmData, String suffix) {
        // The javadoc above explains why this exists. The steps below copy the constant's current
        // typeCode, flags and pickupPercent into a new record, so later changes to the constant do
        // not reach a record that is already built.
        ApmEventRecord rcd;
        // The record's key is the suffix argument, not the constant's own suffix field. For
        // example, createRecord(c, "") leaves getKey to fall back to the typeCode, or to null when
        // typeCode is negative.
        rcd = new ApmEventRecord(suffix, apmData);
        rcd.typeCode = apmData.typeCode;
        rcd.needStaticDelayTime = apmData.isNeedStaticDelayTime();
        rcd.needStaticLoadTime = apmData.isNeedStaticLoadTime();
        rcd.autoSendStatic = apmData.isAutoSendStatic();
        rcd.pickupPercent = apmData.getPickupPercent();
        return rcd;
    }

    public static String buildKey(ApmDataEnum apmData) {
        // For a typeCode of 500, suffix "1" gives "500_1" and suffix "" gives "500". The suffix
        // must not be null, because equals is called on it.
        return !apmData.suffix.equals("") ? apmData.getTypeCode() + "_" + apmData.suffix : String.valueOf(apmData.getTypeCode());
    }

    /**
     * Every public constructor form funnels into this one, and the environment choice has already
     * been made by the time it runs. The typeCode stored is the converted id, not the raw id from
     * the declaration.
     */
    private ApmDataEnum(int id, MeasureType type, float pickupPercent, String suffix) {
        this.typeCode = ApmIdConverter.convert(id);
        this.suffix = suffix;
        this.measureType = type;
        // Every constant declared above is DATA_TIME or RATE_TYPE, so both of these flags end up
        // false for each of them.
        needStaticLoadTime = (type == MeasureType.LOAD_TIME);
        needStaticDelayTime = (type == MeasureType.DELAY_TIME);
        // Rate constants therefore get false here, which makes end() call sendRecord itself after
        // its switch.
        autoSendStatic = (type != MeasureType.RATE_TYPE);//默认会自动发送时间类的数据
        this.pickupPercent = pickupPercent;
    }

    ApmDataEnum(int liveId, int normalId, MeasureType type) {
        // This form always uses pickupPercent 100 and an empty suffix. For example,
        // APM_GIFT_SEND_TIME gets 43005 in the normal environment and 80033 otherwise.
        this(ApmEnvironment.isNormal() ? normalId : liveId, type, (float) 100.0, "");
    }

    ApmDataEnum(int liveId, int normalId, MeasureType type, String suffix) {
        this(ApmEnvironment.isNormal() ? normalId : liveId, type, (float) 100.0, suffix);
    }

    /**
     * @param pickupPercent 采样百分比，默认100%
     */
    ApmDataEnum(int liveId, int normalId, MeasureType type, float pickupPercent) {
        this(ApmEnvironment.isNormal() ? normalId : liveId, type, pickupPercent, "");
    }

    /**
     * 针对不同环境的采样数量
     */
    ApmDataEnum(int liveId, int normalId, MeasureType type, float releaseDownloadRate, float environmentPickupPercent) {
        // The fourth argument applies outside the normal environment and the fifth inside it. For
        // example, (…, 100, 25) samples 25 percent only when isNormal() is true.
        this(ApmEnvironment.isNormal() ? normalId : liveId, type, ApmEnvironment.isNormal() ? environmentPickupPercent : releaseDownloadRate, "");
    }

    @Override
    public String toString() {
        // Because toString is overridden, logging a constant prints its field values rather than
        // its name; getRecordName uses name() to get the name.
        return "mType " + getTypeCode() + "; mNeedStaticDelayTime " + needStaticDelayTime + "; mNeedStaticLoadTime " + needStaticLoadTime + "; mAutoSendStatic " + autoSendStatic + "; mPickupPercent " + pickupPercent;
    }

    /**
     * This is a linear scan in declaration order, so among constants sharing a typeCode the
     * earliest is returned. For example, any 80006 code resolves to APM_MAIN_TAB_COMMON_ROOM
     * rather than APM_MAIN_TAB_COMMON_RATE.
     */
    private static ApmDataEnum getEnum(int code) {
        ApmDataEnum[] enums = ApmDataEnum.values();
        for (ApmDataEnum e : enums) {
            if (e.getTypeCode() == code) {
                return e;
            }
        }
        // An unmatched code never yields null; it maps to APM_TEST.
        return APM_TEST;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order of typeCode, measure-type ordinal and then the flag must match the read
     * order in CREATOR.createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(typeCode);
        parcel.writeInt(measureType.ordinal());
        parcel.writeInt(autoSendStatic ? 1 : 0);
    }

    /**
     * 公共方法 开始计时
     * 时耗，加载时长 负责调用
     * 启动
     */
    public void startTiming() {
        // This uses the same clock as end(), so the start and end stamps are comparable.
        startTimeConsuming(SystemClock.elapsedRealtime());
    }

    /**
     * 公共方法 开始计时
     * 时耗，加载时长 负责调用
     * 启动
     *
     * @param startStamp 启动的开始时间
     */
    public void startTimeConsuming(long startStamp) {
        //重新记录之前必须把之前的事件移除
        if (isRunning()) {
            // Starting again while a run is active discards the earlier run through cancelTiming,
            // so only the latest start is measured.
            cancelTiming();
        }

        //统计开始
        switch (measureType) {
            // DATA_TIME and LOAD_TIME start the same way; they differ only in which end call end()
            // makes.
            case DATA_TIME:
            case LOAD_TIME:
                ApmManager.getInstance().startTiming(this, startStamp);
                break;
            case DELAY_TIME:
                ApmManager.getInstance().startDelay(this, startStamp);
                break;
            // RATE_TYPE constants arrive here and only log, so they must use startRate instead.
            default:
                AppLog.error("Apm", "Apm...your reuqest type can not call this <startTimeConsuming> method");
                break;
        }
    }

    /**
     * 公共方法 开始计时
     * 率 负责调用
     * 启动
     */
    public void startRate(boolean isSuccess) {
        //重新记录之前必须把之前的事件移除
        if (isRunning()) {
            // This keeps the same restart rule as startTimeConsuming: an active run is dropped
            // before a new one begins.
            cancelTiming();
        }

        //统计开始
        switch (measureType) {
            // The success flag is passed to ApmManager when the run starts, not at end().
            // reportRate always passes false.
            case RATE_TYPE:
                ApmManager.getInstance().startRate(this, isSuccess);
                break;
            default:
                AppLog.error("Apm", "Apm...your reuqest type can not call this <startRate> method");
                break;
        }
    }

    /**
     * Asks ApmManager about the kind of run that matches this constant's measure type.
     * startTimeConsuming, startRate, end and addParam all use it as their guard.
     */
    public boolean isRunning() {
        boolean b = false;
        switch (measureType) {
            case DATA_TIME:
            case LOAD_TIME:
                return ApmManager.getInstance().isTimingRunning(this);
            case DELAY_TIME:
                return ApmManager.getInstance().isDelayRunning(this);
            case RATE_TYPE:
                return ApmManager.getInstance().isRateRunning(this);
            default:
                AppLog.error("Apm", "Apm...your reuqest type can not call this <isRunning> method");
                break;
        }
        return b;
    }

    /**
     * 结束计时
     */
    public void end() {
        // With no active run, end() does nothing, so calling it twice reports once. A typeCode of
        // -1 skips reporting but leaves any active run in ApmManager untouched.
        if (!isRunning() || typeCode == -1) return;
        //根据配置来统计数据
        switch (measureType) {
            // Both end calls receive the current elapsedRealtime, so a run started with
            // startTimeConsuming(stamp) is ended against that same clock.
            case DATA_TIME:
                ApmManager.getInstance().endDataTime(this, SystemClock.elapsedRealtime());
                break;
            case LOAD_TIME:
                ApmManager.getInstance().endLoadTime(this, SystemClock.elapsedRealtime());
                break;
            case DELAY_TIME:
                ApmManager.getInstance().endDelayTime(this, SystemClock.elapsedRealtime());
                break;
            // RATE_TYPE constants take this branch and log. They still reach sendRecord below,
            // because their autoSendStatic is false.
            default:
                AppLog.error("Apm", "Apm...your reuqest type can not call this <end> method");
                break;
        }
        //非自动发送的类型需要在结束时手动发送
        if (!isAutoSendStatic()) {
            // Only constants whose autoSendStatic is false, which means RATE_TYPE ones, are sent
            // from here.
            ApmManager.getInstance().sendRecord(this);
        }
    }

    /**
     * 取消计时
     */
    public void cancelTiming() {
        // This is also called by both start methods whenever a run is already active.
        ApmManager.getInstance().cancel(this);
    }

    /**
     * 添加键值对，后台统计
     *
     * @param key   key
     * @param value value
     */
    public void addParam(String key, String value) {
        // Parameters are dropped without notice when no run is active, so addParam must come after
        // a start call and before end().
        if (isRunning()) {
            ApmManager.getInstance().putParam(this, key, value);
        }
    }

    /**
     * 添加三个常用的 key， 免得写三行
     * key_te，key_position，key_fs
     *
     * @param position 曝光位置
     */
    public void putBaseParams(String te, String position, int fs) {
        // Each of these goes through addParam, so all three are dropped unless a run is active.
        // For example, fs 3 is stored as "3".
        addParam("te", te);
        addParam("position", position);
        addParam("fs", String.valueOf(fs));
    }

    /**
     * 一次上报，只带错误信息，不附带 key/type
     */
    public void reportRate(String te, String position, int fs) {
        // This passes null key and type, so the error pair is skipped, and a null list, so no
        // request details are added.
        reportRate(null, null, te, position, fs, null);
    }

    /**
     * 一次上报，不附带请求信息
     *
     * @param position 曝光位置
     */
    public void reportRate(String key, String type, String te, String position, int fs) {
        // The list argument is null, so this form reports no request details.
        reportRate(key, type, te, position, fs, null);
    }

    /**
     * 一次上报
     * <p>
     * 三个关键信息和错误信息
     *
     * @param key      错误key
     * @param type     错误原因
     * @param position 曝光位置
     * @param list     请求信息，取最后一条上报
     */
    public void reportRate(String key, String type, String te, String position, int fs, List<RetryInfo> list) {
        // Non-rate constants ignore this call entirely; the steps below need a rate run to exist,
        // or every addParam would be dropped.
        if (measureType != MeasureType.RATE_TYPE) {
            return;
        }
        //重新记录之前必须把之前的事件移除
        //统计开始
        startRate(false);
        // The run was just opened by startRate(false), so the params added from here on attach to
        // a failure record.
        putBaseParams(te, position, fs);
        //错误的类型
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(type)) {
            // The error pair is added only when both strings are non-empty; for example, a key
            // with an empty type adds nothing.
            addParam(key, type);
        }
        //上报请求信息
        if (list != null && !list.isEmpty()) {
            // Only the last entry feeds para1 and para2, and that entry may be null, which skips
            // both.
            RetryInfo last = list.get(list.size() - 1);
            // The full list is still reported as text under "userdefined", whatever the state of
            // its last entry.
            addParam("userdefined", list.toString());
            if (last != null) {
                // For a last entry with protocol "https" and host "h", para1 is "1" and para2 is
                // "https#h". Any other protocol gives "0", and a null protocol or host appears as
                // "null" in para2.
                addParam("para1", "https".equals(last.getProtocol()) ? "1" : "0");
                addParam("para2", last.getProtocol() + "#" + last.getHost());
            }
        }
        // This closes the rate run; since autoSendStatic is false for rate types, end() sends the
        // record.
        end();
    }


    /**
     * 设置后缀，用于区分同ID的不同场景
     */
    public ApmDataEnum withSuffix(String suffix) {
        // This changes the shared constant itself, so the suffix persists for every later caller
        // until it is set again. A null suffix makes buildKey throw a NullPointerException.
        this.suffix = suffix;
        return this;
    }

    /**
     * Carries a constant's settings plus its own key. The typeCode and flag fields assigned in
     * createRecord live on ApmRecordBase, and the constructor is private, so records come only
     * from createRecord.
     */
    public static class ApmEventRecord extends ApmRecordBase {
        public ApmDataEnum apmData;
        private String key;

        private ApmEventRecord(String key, ApmDataEnum data) {
            this.key = key;
            this.apmData = data;
        }

        public String getKey() {
            // The key is resolved in this order: a non-empty key first, then a non-negative
            // typeCode as text, otherwise null. For example, key "" with typeCode -1 gives null.
            if (!TextUtils.isEmpty(key)) {
                return key;
            }
            if (typeCode >= 0) {
                return String.valueOf(typeCode);
            }
            return null;
        }

        @Override
        protected String getRecordName() {
            // name() is used here because toString is overridden to print field values.
            return apmData.name();
        }
    }
}
