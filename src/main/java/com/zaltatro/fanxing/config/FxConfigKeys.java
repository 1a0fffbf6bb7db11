package com.zaltatro.fanxing.config;

import com.zaltatro.common.config.ConfigKey;

/**
 * The remote-config keys of the module's request URLs. A key the remote config does not hold
 * reads as its default URL.
 */
public class FxConfigKeys {
    // live-hall category lists
    public static final ConfigKey TYPE_ROOM_LIST = new ConfigKey("fx.http.type_room_list", "http://mo.live.example/mfx/room/list");
    public static final ConfigKey STYLE_ROOM_LIST = new ConfigKey("fx.http.style_room_list", "http://mo.live.example/mfx/room/list");
    public static final ConfigKey LEVEL_ROOM_LIST = new ConfigKey("fx.http.level_room_list", "http://mo.live.example/mfx/room/list");
    public static final ConfigKey GROUP_ROOM_LIST = new ConfigKey("fx.http.group_room_list", "http://mo.live.example/mfx/room/list");
    public static final ConfigKey AREA_ROOM_LIST = new ConfigKey("fx.http.area_room_list", "http://mo.live.example/mfx/room/list");
    // other screens
    public static final ConfigKey SONG_AUDIT = new ConfigKey("fx.http.song_audit");
    public static final ConfigKey advertiseAppList = new ConfigKey("fx.http.advertise_app_list");
    public static final ConfigKey EXTENSION_ENTER_NOTIFY = new ConfigKey("fx.http.extension_enter_notify");
    public static final ConfigKey EXTENSION_LIST = new ConfigKey("fx.http.extension_list");
    public static final ConfigKey LIVE_BY_KUGOU_ID = new ConfigKey("fx.http.live_by_kugou_id");
    public static final ConfigKey MOBILE_LIVE_LIST = new ConfigKey("fx.http.mobile_live_list", "http://mo.live.example/mfx/room/mobileLiveList");
    public static final ConfigKey RANDOM_LIVE_ROOM = new ConfigKey("fx.http.random_live_room");
    public static final ConfigKey RECOMMEND_ROOM = new ConfigKey("fx.http.recommend_room");
    public static final ConfigKey ROOM_INFO = new ConfigKey("fx.http.room_info");
    public static final ConfigKey ROOM_WITH_TYPE = new ConfigKey("fx.http.room_with_type");
    public static final ConfigKey QUERY_ROOM = new ConfigKey("fx.http.query_room");
    // follow / unfollow a star (by userId or kugouId) and the open-live notification of a followed star
    public static final ConfigKey FOLLOW = new ConfigKey("fx.follow", "http://show.example/mfx/follow/follow");
    public static final ConfigKey FOLLOW_BY_KUGOU_ID = new ConfigKey("fx.follow_by_kugou_id", "http://show.example/mfx/follow/follow");
    public static final ConfigKey FOLLOW_NOTIFY = new ConfigKey("fx.follow_notify", "http://show.example/mfx/follow/notify");
    // stream addresses of several rooms at once, and the stream mode setting
    public static final ConfigKey STREAM_ADDR_LIST = new ConfigKey("fx.http.stream_addr_list", "http://service.live.example/video/fx/live/getstreamaddr/list.json");
    public static final ConfigKey STREAM_CONFIG = new ConfigKey("fx.stream_config", "");
}
