/*
 * Names the remote-config keys behind the module's HTTP endpoints. A request passes one of these
 * to ConfigManager.getUrl, which looks up the key string in the host's config store and gives ""
 * when the store holds none. Every key string begins with fx.http., and each constant is built
 * once, when the class is first used.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

/**
 * Config keys of the HTTP requests: the remote config maps each key to the URL the request goes to.
 */
public final class HttpConfigKeys {
    /**
     * Constants in this first run are in alphabetical order by name.
     */
    public static final FxConfigKey BLIND_BOX_URL = new FxConfigKey("fx.http.blind_box_url");
    public static final FxConfigKey CATEGORY_KIND = new FxConfigKey("fx.http.category_kind");
    /**
     * CEREMONY_RULE_URL and CEREMONY_RULE further down map to different strings, so the remote
     * config keeps a separate value for each.
     */
    public static final FxConfigKey CEREMONY_RULE_URL = new FxConfigKey("fx.http.ceremony_rule_url");
    public static final FxConfigKey CHARGE_LIST_URL = new FxConfigKey("fx.http.charge_list_url");
    public static final FxConfigKey COMPANY_APPROVE_USER_INFO = new FxConfigKey("fx.http.company_approve_user_info");
    public static final FxConfigKey CUSTOMER_SERVICE_URL = new FxConfigKey("fx.http.customer_service_url");
    public static final FxConfigKey DANCE_ROOM_VIDEO = new FxConfigKey("fx.http.dance_room_video");
    public static final FxConfigKey ENTER_ROOM_HEARTBEAT_REPORT = new FxConfigKey("fx.http.enter_room_heartbeat_report");
    /**
     * ENTER_ROOM_INFO, GET_ENTER_ROOM_INFO and ROOM_INFO are three separate strings, so setting
     * one URL in the config leaves the others empty.
     */
    public static final FxConfigKey ENTER_ROOM_INFO = new FxConfigKey("fx.http.enter_room_info");
    public static final FxConfigKey ENTER_ROOM_NOTIFY = new FxConfigKey("fx.http.enter_room_notify");
    public static final FxConfigKey FOLLOW_INFO = new FxConfigKey("fx.http.follow_info");
    public static final FxConfigKey GIFT_LIGHT_NUM = new FxConfigKey("fx.http.gift_light_num");
    public static final FxConfigKey GIFT_SUMMARY = new FxConfigKey("fx.http.gift_summary");
    public static final FxConfigKey HOURLY_RANK_ROOM_INFO = new FxConfigKey("fx.http.hourly_rank_room_info");
    public static final FxConfigKey INTERACTIVE_GIFT_URL = new FxConfigKey("fx.http.interactive_gift_url");
    /**
     * IS_FOLLOW and IS_FOLLOW_BY_KUGOU_ID are separate keys, and each needs its own config entry.
     */
    public static final FxConfigKey IS_FOLLOW = new FxConfigKey("fx.http.is_follow");
    public static final FxConfigKey IS_FOLLOW_BY_KUGOU_ID = new FxConfigKey("fx.http.is_follow_by_kugou_id");
    public static final FxConfigKey KOI_GIFT_URL = new FxConfigKey("fx.http.koi_gift_url");
    /**
     * Differs from HOURLY_RANK_ROOM_INFO in both its prefix and in HOUR versus HOURLY.
     */
    public static final FxConfigKey KUMAO_HOUR_RANK_ROOM_INFO = new FxConfigKey("fx.http.kumao_hour_rank_room_info");
    public static final FxConfigKey LIVE_PREVIEW_GET_PREVIEW = new FxConfigKey("fx.http.live_preview_get_preview");
    /**
     * The OC room-info and star-info keys differ only in their middle word. A misspelled string
     * yields "" from ConfigManager rather than an error.
     */
    public static final FxConfigKey OC_LIVE_ROOM_INFO_URL = new FxConfigKey("fx.http.oc_live_room_info_url");
    public static final FxConfigKey OC_LIVE_STAR_INFO_URL = new FxConfigKey("fx.http.oc_live_star_info_url");
    public static final FxConfigKey OFFLINE_ENTER = new FxConfigKey("fx.http.offline_enter");
    public static final FxConfigKey PAY_URL = new FxConfigKey("fx.http.pay_url");
    public static final FxConfigKey RANK_STATISTIC_INFO = new FxConfigKey("fx.http.rank_statistic_info");
    public static final FxConfigKey RED_PACKET_ORDER_STATUS = new FxConfigKey("fx.http.red_packet_order_status");
    public static final FxConfigKey ROOM_BATCH_INFO_URL = new FxConfigKey("fx.http.room_batch_info_url");
    public static final FxConfigKey ROOM_INFO = new FxConfigKey("fx.http.room_info");
    public static final FxConfigKey ROOM_LIST_BY_IDS = new FxConfigKey("fx.http.room_list_by_ids");
    /**
     * The four ROOM_MANAGER_ keys and ROOM_MANAGE_STAR_LIST, spelled MANAGE, each map to their own
     * string, so a search by prefix must try both spellings.
     */
    public static final FxConfigKey ROOM_MANAGER_BATCH_CANCEL = new FxConfigKey("fx.http.room_manager_batch_cancel");
    public static final FxConfigKey ROOM_MANAGER_COUNT = new FxConfigKey("fx.http.room_manager_count");
    public static final FxConfigKey ROOM_MANAGER_EXIT = new FxConfigKey("fx.http.room_manager_exit");
    public static final FxConfigKey ROOM_MANAGER_LIST = new FxConfigKey("fx.http.room_manager_list");
    public static final FxConfigKey ROOM_MANAGE_STAR_LIST = new FxConfigKey("fx.http.room_manage_star_list");
    public static final FxConfigKey ROOM_PRE_COMMON = new FxConfigKey("fx.http.room_pre_common");
    public static final FxConfigKey ROOM_SLIDE_LIST = new FxConfigKey("fx.http.room_slide_list");
    /**
     * ROOM_STATE and ROOM_STATUS below are separate strings and read separate values.
     */
    public static final FxConfigKey ROOM_STATE = new FxConfigKey("fx.http.room_state");
    public static final FxConfigKey SHOOTING_URL = new FxConfigKey("fx.http.shooting_url");
    public static final FxConfigKey SHOW_CONFIG = new FxConfigKey("fx.http.show_config");
    public static final FxConfigKey SIDEBAR_TAIL_LIST = new FxConfigKey("fx.http.sidebar_tail_list");
    public static final FxConfigKey SIDEBAR_TOP_LIST = new FxConfigKey("fx.http.sidebar_top_list");
    /**
     * STAR_VIP_URL, STAR_VIP and starVipIndex each name a different string.
     */
    public static final FxConfigKey STAR_VIP_URL = new FxConfigKey("fx.http.star_vip_url");
    public static final FxConfigKey USER_IDENTIFY = new FxConfigKey("fx.http.user_identify");
    public static final FxConfigKey USER_INFO = new FxConfigKey("fx.http.user_info");
    /**
     * A second alphabetical run begins here, separate from the first.
     */
    public static final FxConfigKey CEREMONY_RULE = new FxConfigKey("fx.http.ceremony_rule");
    public static final FxConfigKey CZ_LIST = new FxConfigKey("fx.http.cz_list");
    public static final FxConfigKey FLOAT_BOTTLE_PAGE = new FxConfigKey("fx.http.float_bottle_page");
    public static final FxConfigKey GET_ENTER_ROOM_INFO = new FxConfigKey("fx.http.get_enter_room_info");
    public static final FxConfigKey GET_PC_ROOM_INFO = new FxConfigKey("fx.http.get_pc_room_info");
    /**
     * Not the same string as recommendRoomInfo. The lookup goes by string, so the two read
     * different values.
     */
    public static final FxConfigKey GET_RECOMMEND_ROOM_INFO = new FxConfigKey("fx.http.get_recommend_room_info");
    /**
     * Likewise kept apart from userStarRel, whose string drops the get_ prefix.
     */
    public static final FxConfigKey GET_USER_STAR_REL = new FxConfigKey("fx.http.get_user_star_rel");
    public static final FxConfigKey MULTI_LINE_CONFIG = new FxConfigKey("fx.http.multi_line_config");
    /**
     * MULTI_STREAM_ADDR and STREAM_ADDR are separate keys.
     */
    public static final FxConfigKey MULTI_STREAM_ADDR = new FxConfigKey("fx.http.multi_stream_addr");
    public static final FxConfigKey ORIGINAL_MUSIC_RANK_URL = new FxConfigKey("fx.http.original_music_rank_url");
    public static final FxConfigKey PK_RANK_URL = new FxConfigKey("fx.http.pk_rank_url");
    /**
     * Holds the same string as rechargeProtocol. Because ConfigManager looks up by the string,
     * both constants return the same value, and changing the string in only one of them would
     * split them.
     */
    public static final FxConfigKey RECHARGE_PROTOCOL = new FxConfigKey("fx.http.recharge_protocol");
    public static final FxConfigKey RED_PACKET_RANDOM_ROOM = new FxConfigKey("fx.http.red_packet_random_room");
    /**
     * Holds the same string as reportMusicRecord, so both read one config value.
     */
    public static final FxConfigKey REPORT_MUSIC_RECORD = new FxConfigKey("fx.http.report_music_record");
    public static final FxConfigKey ROOM_STATUS = new FxConfigKey("fx.http.room_status");
    public static final FxConfigKey SONG_SQUARE_ENTRY = new FxConfigKey("fx.http.song_square_entry");
    public static final FxConfigKey STAR_VIP = new FxConfigKey("fx.http.star_vip");
    public static final FxConfigKey STREAM_ADDR = new FxConfigKey("fx.http.stream_addr");
    public static final FxConfigKey STREAM_LOGO = new FxConfigKey("fx.http.stream_logo");
    public static final FxConfigKey SUPER_VIDEO_RANK_URL = new FxConfigKey("fx.http.super_video_rank_url");
    public static final FxConfigKey VOICE_CHAT_BACKGROUND = new FxConfigKey("fx.http.voice_chat_background");
    public static final FxConfigKey VOICE_CHAT_LIVE_NOTICE = new FxConfigKey("fx.http.voice_chat_live_notice");
    /**
     * The remaining constants use camel-case names. Their strings follow the same fx.http.
     * pattern.
     */
    public static final FxConfigKey channelCurrentLiveStar = new FxConfigKey("fx.http.channel_current_live_star");
    public static final FxConfigKey channelRoomInfo = new FxConfigKey("fx.http.channel_room_info");
    public static final FxConfigKey channelStarRoom = new FxConfigKey("fx.http.channel_star_room");
    public static final FxConfigKey currentVideo = new FxConfigKey("fx.http.current_video");
    /**
     * A separate string from RED_PACKET_RANDOM_ROOM.
     */
    public static final FxConfigKey randomRoom = new FxConfigKey("fx.http.random_room");
    public static final FxConfigKey rechargeProtocol = new FxConfigKey("fx.http.recharge_protocol");
    public static final FxConfigKey recommendRoomInfo = new FxConfigKey("fx.http.recommend_room_info");
    /**
     * A different string from RED_PACKET_ORDER_STATUS.
     */
    public static final FxConfigKey redPacketInfo = new FxConfigKey("fx.http.red_packet_info");
    public static final FxConfigKey reportMusicRecord = new FxConfigKey("fx.http.report_music_record");
    public static final FxConfigKey starVipIndex = new FxConfigKey("fx.http.star_vip_index");
    public static final FxConfigKey userStarRel = new FxConfigKey("fx.http.user_star_rel");
    /**
     * This line and the next fall outside the alphabetical order of the camel-case run.
     */
    public static final FxConfigKey cardBattleUrl = new FxConfigKey("fx.http.card_battle_url");
    public static final FxConfigKey positiveEnergyContentMore = new FxConfigKey("fx.http.positive_energy_content_more");

    /**
     * Private, so the class only holds these constants and cannot be instantiated from outside.
     */
    private HttpConfigKeys() {
    }
}
