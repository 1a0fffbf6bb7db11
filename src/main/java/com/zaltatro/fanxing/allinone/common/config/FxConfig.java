/*
 * Defines a fixed registry of configuration keys, where each enum constant pairs a key string with
 * a built-in default that callers read through getConfigName and getConfigValue. Most constants
 * take the key from their own identifier. A few give a different key string, and a few give two
 * key/value pairs, one of which is picked by LiveModuleFactory.isModeOne() while the enum is being
 * initialized. Defaults are stored as Object and come as Integer, Long, Float or String, plus one
 * null, so each reader must cast to the type that constant was declared with. Nothing here changes
 * a value after construction; the only state is the pair of private fields set by the
 * constructors.
 */
package com.zaltatro.fanxing.allinone.common.config;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;

/**
 * Every constant's fields are filled once, when the JVM initializes this enum on first use of any
 * constant. There is no setter, so getConfigValue returns the defaults built here for as long as
 * the class stays loaded. Adding a key means adding a constant before the terminating semicolon
 * and choosing the constructor whose key and value type match what readers expect.
 */
public enum FxConfig {
    /**
     * A plain string literal binds to the single-argument Object constructor, so the key is the
     * identifier itself and the stored value is a String that readers must cast to String.
     */
    live_stream_host_v2("http://node01.example/"),

    /**
     * Integer.valueOf boxes the default explicitly, so the stored value is an Integer; a reader
     * that casts it to Long or String gets a ClassCastException at the cast.
     */
    live_stream_protocol_pc(Integer.valueOf(1)),
    live_stream_protocol_mobile(Integer.valueOf(1)),
    fx_log_sample_rate(Integer.valueOf(100)),
    fx_log_write_sample_rate(Integer.valueOf(100)),
    fx_log_report_level(Integer.valueOf(4)),
    fx_log_write_level(Integer.valueOf(4)),
    fx_log_report_interval(Integer.valueOf(300)),
    fx_log_sample_userIds(""),
    fx_log_sample_uuIds(""),
    fx_log_cache_numofDay(Integer.valueOf(2)),
    fx_log_callstack_num(Integer.valueOf(5)),
    fx_performance_config("sampleRate=0"),
    show_chat_share_remind_switch(Integer.valueOf(0)),
    show_chat_sendGift_remind_switch(Integer.valueOf(0)),
    viewer_buy_audience_switch(Integer.valueOf(0)),
    show_chat_follow_remind_switch(Integer.valueOf(0)),
    room_history_msg_url("http://api-main.example/service/room/chat/receive/"),
    fx_red_loading_special_rate("{0 = 100}"),
    red_loading_special_change_color_time("{0 = 10}"),
    show_headline_send_gift(Integer.valueOf(0)),
    fx_parentMode_switch(Integer.valueOf(0)),
    kglive_service_url("http://broadcast.example/castcenter"),

    player_chrysanthemum_time("3-5-8-15"),
    stuckInfoReport(Integer.valueOf(0)),
    audioNoCache(Integer.valueOf(1)),
    /**
     * The default is the four-character text "null", not a null reference. A plain null check on
     * getConfigValue passes and the string itself reaches the reader; compare the default declared
     * two lines below.
     */
    video_render_redisplay_conf("null"),
    stream_cache_time_out_duation(Integer.valueOf(1800)),
    /**
     * A null argument still resolves to the one-argument Object constructor, so this is the only
     * constant whose getConfigValue returns null. Code that casts the value and then calls a
     * method on it, or unboxes it, needs a null check first.
     */
    bi_kugou_rpt_url(null),
    isStuckSample(Integer.valueOf(1)),
    /**
     * The key keeps the identifier's exact casing, so getConfigName yields "MinLagHold" with
     * capitals, unlike the lower-case keys around it; renaming the constant also renames the key.
     */
    MinLagHold(Integer.valueOf(4)),
    MaxLagHold(Integer.valueOf(300)),
    LagHoldDuration(Integer.valueOf(4)),
    fx_live_delay_time(Integer.valueOf(10)),
    fx_live_pull_time(Integer.valueOf(10)),
    fx_direct_connect_mode(Integer.valueOf(0)),
    fx_star_hot_hour_rank_name("小时"),
    report_stuck_on_room_exit_switch(Integer.valueOf(0)),    //退出直播间时报卡顿率

    new_stuck_rate_switch(Integer.valueOf(1)),               //卡顿率新公式
    lag_duration(Integer.valueOf(200)),                      //卡顿率参数
    report_all_lag(Integer.valueOf(0)),

    pullInfoReport(Integer.valueOf(0)),
    fx_live_stuck_ping_net_value(Integer.valueOf(130)),

    /**
     * The value -1 is the only negative default in the enum, so code that assumes every Integer
     * default is zero or more must handle this entry.
     */
    oss_headlinePosition(Integer.valueOf(-1)),

    doubleLive_enable_richLevel(Integer.valueOf(1)),

    /**
     * Although numeric, this default is the String "10000", while the socket timings below are
     * Integers. A reader must parse it, for example with Integer.parseInt, instead of casting it
     * to Integer.
     */
    socket_overtime("10000"),
    new_socket_switch(Integer.valueOf(1)),


    socket_wait_time_by_no_network(Integer.valueOf(500)),
    socket_wait_time_by_retry(Integer.valueOf(500)),
    socket_wait_offset_time_by_update(Integer.valueOf(1500)),
    /**
     * 1000 * 10 is a constant int expression that folds to 10000 before Integer.valueOf boxes it.
     * The next two constants store the same 10000, and the two after them store 5000 and 120000.
     */
    socket_wait_max_time_by_update(Integer.valueOf(1000 * 10)),
    socket_connect_allowShow_timeout_duration(Integer.valueOf(1000 * 10)),
    socket_connect_login_timeout_duration(Integer.valueOf(1000 * 10)),
    socket_return_msg_timeout_duration(Integer.valueOf(1000 * 5)),
    socket_return_msg_timeout_duration_2(Integer.valueOf(1000 * 120)),
    is_report_socket_chat_return_2_apm(Integer.valueOf(1)),
    socket_address_retry_max_count(Integer.valueOf(0)),


    kugou_live_sid(Integer.valueOf(6)),

    fx_liveroom_show_delay_history_message(Integer.valueOf(0)),
    fx_liveroom_show_delay_star_introduce(Integer.valueOf(10)),
    fx_liveroom_show_delay_room_notice(Integer.valueOf(15)),
    fx_liveroom_show_delay_title_song_guid(Integer.valueOf(15)),
    fx_liveroom_show_delay_platform_notice(Integer.valueOf(30)),
    /**
     * 5 * 60 evaluates to 300 and the next line's 7 * 60 to 420. Taken with the constants above,
     * the delays never decrease: 0, 10, 15, 15, 30, 300, 420, then 600 for the bean-fans guide.
     */
    fx_liveroom_show_delay_chat_guid(Integer.valueOf(5 * 60)),
    fx_liveroom_show_delay_star_interation(Integer.valueOf(7 * 60)),
    //新手引导粉丝贡献排行关闭时间
    fx_liveroom_show_delay_bean_fans_guide(Integer.valueOf(10 * 60)),
    fx_liveroom_show_other_least_time(Integer.valueOf(1 * 60)),

    fx_liveroom_realsong_mark(Integer.valueOf(30)),
    fa_multitask_config("low=20#120#4,middle=40#160#8,high=60#200#10,enableRate=100"),

    cdnNetBlockConfig(Integer.valueOf(2000)),

    fx_live_switch_quality_auto(Integer.valueOf(1)),
    screen_record_s(Integer.valueOf(0)),
    screen_record_duration(Integer.valueOf(10)),
    fx_mobile_pk_guess_switch(Integer.valueOf(0)),
    fx_art_pk_blood_apm_duration(Integer.valueOf(20)),
    official_choice_position(Integer.valueOf(5)),
    official_choice_live_count(Integer.valueOf(3)),
    add_referer_target_url("https://api.mch.weixin.qq.com/papay/readentrustwebtemplate"),
    add_referer_value("http://promo.example/pub/cterm/general_diversion_business/m/views/index.html?currentActivity=svip_guide&_callback=1"),
    add_referer_target_url_2(""),
    add_referer_value_2(""),
    liveroom_right_tab_enable(Integer.valueOf(1)),//是否显示右侧tab以及内容
    fx_live_first_show_rightdrawer(Integer.valueOf(0)),
    fx_slideroom_tail_data_enable(Integer.valueOf(0)),//是否显示尾部的推荐房间，默认为0不显示
    liveroom_right_tab_min_count(Integer.valueOf(3)),
    fx_slide_top_data_behind_follow(Integer.valueOf(1)),//是否将横向推荐房间放到关注区域之后
    /**
     * Uses the four-argument constructor. Outside mode one the key is "audioAutoSpeed" with
     * "70#6#20#0.5#2#0"; when LiveModuleFactory.isModeOne() is true the key becomes
     * "fx_audioAutoSpeed" with "80#6#20#0.5#2#0". Only the first field of the value differs, but
     * getConfigName returns a different name in each mode.
     */
    audioAutoSpeed("audioAutoSpeed", "70#6#20#0.5#2#0",
            "fx_audioAutoSpeed", "80#6#20#0.5#2#0"),
    //开关#网络质量#低网速码率(kbps)#低网速帧率#低网速分辨率#是否恢复
    autoLowerCodeRate("autoLowerCodeRate", "0#1",
            "autoLowerCodeRate", "0#1"),
    //开关#网络质量
    miclink_new_version_switch("miclink_new_version_switch", Integer.valueOf(0),"show.config.switch.want_to_sing_entry",Integer.valueOf(0)),
    music_search_v3(Integer.valueOf(0)),
    song_list_mark_show_switch(Integer.valueOf(0)),
    song_detail_mark_show_switch(Integer.valueOf(0)),
    song_detail_play_song_switch(Integer.valueOf(1)),
    song_detail_play_mv_switch(Integer.valueOf(1)),

    guard_entrance_img_url(""),//守护入口图片

    fx_star_task_s(Integer.valueOf(1)),//心动值
    fx_room_question_vote(Integer.valueOf(1)),//守护者开关

    fx_mobile_chat_guidance_enable(Integer.valueOf(0)),
    liveroom_guard_user_show_time(Integer.valueOf(10)),
    fx_common_web_dialog_url(""),
    fx_common_web_dialog_loading_timeout_duration(Integer.valueOf(10)),

    buy_rich_Level_switch_android(Integer.valueOf(0)),

    //首充礼物入口开关
    gift_first_recharge_entrance_switch(Integer.valueOf(0)),
    /*控制礼物扩散的各个档位*/
    @Deprecated
    mobile_live_gift_burst_level_1(Integer.valueOf(500)),
    @Deprecated
    mobile_live_gift_burst_level_2(Integer.valueOf(5000)),
    @Deprecated
    mobile_live_gift_burst_level_3(Integer.valueOf(50000)),
    @Deprecated
    mobile_live_gift_burst_level_4(Integer.valueOf(200000)),

    /* 直播间礼物组合礼物扩散档位 */
    @Deprecated
    fx_gift_combo_liveroom_threshold_level_1(Integer.valueOf(500)),
    @Deprecated
    fx_gift_combo_liveroom_threshold_level_2(Integer.valueOf(5000)),
    @Deprecated
    fx_gift_combo_liveroom_threshold_level_3(Integer.valueOf(50000)),
    @Deprecated
    fx_gift_combo_liveroom_threshold_level_4(Integer.valueOf(200000)),

    /**
     * The combo thresholds not marked deprecated ascend 1, 500, 5000, 50000, 200000. Levels 2 to 5
     * repeat the deprecated sets' levels 1 to 4, with a new lowest level of 1 added in front.
     */
    fx_gift_combo_threshold_level_1(Integer.valueOf(1)),
    fx_gift_combo_threshold_level_2(Integer.valueOf(500)),
    fx_gift_combo_threshold_level_3(Integer.valueOf(5000)),
    fx_gift_combo_threshold_level_4(Integer.valueOf(50000)),
    fx_gift_combo_threshold_level_5(Integer.valueOf(200000)),

    littileguard_gift_costom_icon("豆奶"),

    fx_live_new_struck_report("150,300,3,1,10,10"),
    pcMobileS("1,0,0,0"),

    /**
     * The two-argument constructor sets the key explicitly, so getConfigName returns
     * "android_noticeframe_time" while name() still returns the identifier; the two strings differ
     * for this entry. The same split applies to the date-interval constant a few lines below.
     */
    fx_open_notify_process_limit("android_noticeframe_time", Integer.valueOf(1)),  //开启通知 弹窗引导 次数

    //烟花
    fx_mobile_crowdfunding_gift_id(Integer.valueOf(1148)),
    fx_show_pk_gift(Integer.valueOf(1)),
    fx_open_notify_date_interval("android_noticeframe_day", Integer.valueOf(3)),

    fx_show_guest_pk_gift(Integer.valueOf(1)), //PK 结束时在第三第四名身后显示 任务体积入口

    svga_qxb_switch(Integer.valueOf(1)),  //彩虹堡
    big_animation_switch(Integer.valueOf(1)), //未知作用，可能是送礼物时全屏动画开关
    room_send_gift_money_num(Integer.valueOf(1000)), //未知作用，可能是全屏动画门槛

    //自定义动画。
    light_burst_switch(Integer.valueOf(1)),

    fx_doufen_continue_send_gift_s_android(Integer.valueOf(1)),  //礼物连续赠送开关
    fx_doufen_android_black_list(""),

    fx_repre_song_setting_enable(Integer.valueOf(0)),  //代表作 0不显示
    fx_star_song_report_enable(Integer.valueOf(1)),    //歌曲侵权举报总开关， 0 关 1开


    //动态开关
    fx_dynamics_autoplay(Integer.valueOf(1)),
    fx_room_activity_to_game(Integer.valueOf(0)),
    fx_room_Audiences_to_hot(Integer.valueOf(0)),
    fx_kugou_live_show_hot(Integer.valueOf(1)), //酷狗推荐飞屏开关  1显示

    fx_room_hot_promote(Integer.valueOf(20)),  //飘屏的间隔时间

    //主播相册
    fx_is_show_albumlist(Integer.valueOf(0)),
    //是否在用户详情弹窗和个人中心展示酷狗号
    fx_is_userinfo_show_kg_id(Integer.valueOf(1)),

    is_guide_kgApp_play(Integer.valueOf(0)),
    // 直播间内嵌微信小程序
    fx_room_wx_miniprogram_switch(Integer.valueOf(0)),
    fx_room_wx_miniprogram_path("/pages/room/index"),
    //歌曲侵权举报 h5地址
    fx_star_song_report_h5("http://wap.example/html/copyright.html"),


   //真人认证卡去开通入口显示控制（0：显示去开通文案，1：显示去认证文案 3.开通成功后展示蓝v，4.认证成功后展示蓝v）
    fx_sign_entry_only_vip(Integer.valueOf(1)),
    //真人认证开通入口点击触发弹窗展示文案
    fx_no_sign_tips("此活动目前只针对VIP用户开放"),

    fx_gift_res_full_switch_fanxing(Integer.valueOf(0)),

    /**
     * Boxed as a Long, unlike the Integer timing defaults right after it, so reading it needs a
     * Long cast; an Integer cast fails at runtime.
     */
    fx_gift_combo_liveroom_duration_time(Long.valueOf(5000)),
    /**
     * These three stay Integers, so code that combines them with the Long duration above must
     * convert one side before comparing or adding.
     */
    fx_doufen_continue_send_stay_time(Integer.valueOf(2000)),
    fx_doufen_continue_send_count_down_time(Integer.valueOf(4000)),
    fx_doufen_continue_send_gift_interval(Integer.valueOf(500)),
    //现金流 圣诞节红包
    fx_flow_red_package(Integer.valueOf(0)),
    fx_redpocket_album_entrance_show(Integer.valueOf(0)),
    fx_redpacket_vip_entrance_show(Integer.valueOf(0)),
    fx_redpacket_coin_entrance_show(Integer.valueOf(0)),
    fx_redpacket_team_entrance_show(Integer.valueOf(1)),
    //摇人
    fx_boss_call_register(Integer.valueOf(1)),
    fx_boss_call_packet_switch(Integer.valueOf(1)),
    fx_redpacket_vip_need_bindphone(Integer.valueOf(0)),

    fx_list_song_album_type(Integer.valueOf(0)),  // 是否使用专辑歌单
    fx_list_song_album_rotateanim(Integer.valueOf(1)),  // 专辑歌单是否使用旋转动画
    fx_listengood_page_size(Integer.valueOf(20)),  // 好听歌单每页数量
    fx_listengood_max_size(Integer.valueOf(100)),   // 好听歌单最大加载数量
    /**
     * 3 * 60 * 1000 folds to 180000. The same product appears for notice_follow_time and, written
     * as 60 * 1000 * 3, for the face-bitmap upload time.
     */
    fx_listengood_auto_refresh_interval(Integer.valueOf(3 * 60 * 1000)),  // 推荐歌单自动刷新间隔

    fx_rank_detail_music_enable(Integer.valueOf(1)),
    fx_rank_detail_short_video_enable(Integer.valueOf(1)),
    fx_ar_hot_rank_show(Integer.valueOf(1)),    //主播飙升榜开关
    fx_ar_live_btn_show(Integer.valueOf(0)), // 开播榜单的按钮出现的开关
    fx_ar_live_headline_show(Integer.valueOf(1)), // 开播榜单的头条出现的开关

    show_rank_anchor_h5_url_state(Integer.valueOf(0)), //个播-排行页-钻石榜右上角的链接，从服务器拉取（0）还是APP内部组装（1）


    fx_main_tab_dynamics_enable(Integer.valueOf(1)), //tab 动态显示开关
    fx_dynamics_bind_phone_enable(Integer.valueOf(1)), //绑定手机号弹窗开关
    fx_guide_follow_official_account_popup_enable(Integer.valueOf(1)),//引导关注官方账号弹窗开关
    fx_guide_follow_official_account_cell_enable(Integer.valueOf(1)),//引导关注官方账号评论区开关

    hourly_rank_area_state(Integer.valueOf(1)),//每小时收益展示开关

    //公会队列
    clanPKChatText("支持你家主播获胜，首席粉丝可获得团战大使称号"),
    clanPKPrizeText("获得团战大使称号"),
    clan_pk_is_open(Integer.valueOf(1)),
    clanPKLogoUrl(""),

    fx_open_h5_optimize(Integer.valueOf(0)), // 是否开启打开h5频繁创建系统组件优化

    fx_preload_h5_urls(""), // 根据链接提前创建webView，取到的值例如 1,http://www.test.com 1表示使用数量，后面是域名

    /**
     * The hosts are joined with '#', not with the commas used by the DNS host lists further down,
     * so splitting code has to use the separator that matches each key.
     */
    bizIdHost("gateway-a.example#gateway-b.example#gateway-c.example#backend.example#backend1.example#backend2.example#api-alt.example#api-main.example#mobile-api.example#api1.example#api2.example"),
    notice_follow_time(Integer.valueOf(3 * 60 * 1000)),

    fx_xunbao_v2_switch(Integer.valueOf(1)),
    fx_oclive_change_star_countdown_time(Integer.valueOf(10)), //双开房换主播短暂冷却开关

    fx_oclive_open_share_btn(Integer.valueOf(0)),
    fx_oclive_open_song_btn(Integer.valueOf(1)),
    fx_live_offline_switch(Integer.valueOf(0)),
    fx_live_retry_params("1,3,6,12"),
    fx_live_pk_addition(Integer.valueOf(1)),
    fx_http_dns_sample(Integer.valueOf(0)),
    fx_http_h5dns_sample(Integer.valueOf(0)),
    fx_http_reuse_connect(Integer.valueOf(0)),
    fx_http_cronet_sample(Integer.valueOf(0)),
    fx_http_timeout(Integer.valueOf(20000)),
    fx_fullshow_gift_open(Integer.valueOf(0)),
    /**
     * Stored as one comma-joined String rather than a list; splitting it into separate servers is
     * left to the reader.
     */
    fx_http_dns_server_ips("119.28.28.28,119.29.29.29"),

    /**
     * 使用HttpDNS接口调用的域名集，接口返回dns时避免重复获取
     */
    fx_use_http_dns_hosts("h5-portal.example,gateway-c.example,gateway-b.example,api1.example,api2.example,mobile-api.example"),
    /**
     * Its single host also appears in the broader host list just above, so the same host can
     * belong to both sets.
     */
    fx_use_http_h5dns_hosts("h5-portal.example"),

    /**
     * The pieces are compile-time string constants, so the + chain folds into one String with no
     * runtime cost. Every piece except the last ends in a comma, which gives a comma-separated
     * list with no trailing comma; for example "/a," + "/b" yields "/a,/b". Keep that pattern when
     * adding paths.
     */
    fx_use_http_dns_paths("/show-focus/json/v2/focus/liveStarFollowList," +
            "/mfanxing-home/room/recommend4u/list," +
            "/mfx/cdn/room/banner_index/v2," +
            "/mfanxing-home/room/index/list," +
            "/mfanxing-home/cdn/room/index/list," +
            "/mfanxing-home/cdn/room/index/baklist," +
            "/mfx/cdn/official_choice," +
            "/roomcen/room/roomStatus," +
            "/video/mo/live/pull/mutiline/streamaddr.json," +
            "/video/mo/live/pull/multi/mutiline/streamaddr.json," +
            "/mfanxing-home/cdn/room/index/module/list"),

    fx_title_song_guide_showtimes(Integer.valueOf(3)),
    /**
     * Two-argument form: the key is "refresh_default_search_text_interval", without the
     * identifier's fx_ prefix, and the default is the Integer 1800.
     */
    fx_refresh_default_search_text_interval("refresh_default_search_text_interval", Integer.valueOf(1800)),

    /**
     * 比例值，有多少比例的用户开启h5打开优化
     */
    fx_open_h5_optimize_percent(Integer.valueOf(100)),
    fx_use_http_dns_percent(Integer.valueOf(0)),

    /**
     * 使用svga合并礼物的比例(超过百分比以mp4方式合并)
     */
    fx_use_svga_group_gift_percent(Integer.valueOf(100)),
    /**
     * 最小限制的内存
     */
    fx_svga_group_gift_limit_memory(Integer.valueOf(3)),

    fx_use_mp4_gift(Integer.valueOf(1)),

    fx_contribution_hour_open(Integer.valueOf(0)),

    /**
     * 新的bi接口开关
     */
    new_bi_open(Integer.valueOf(1)),

    oc_switch_trace(Integer.valueOf(100)),

    /**
     * 新的bi接口配置
     */
    new_bi_config("30,15,168,1"),
    player_sample(Integer.valueOf(100)),
    mv_player_sample(Integer.valueOf(100)),
    fx_pull_stream_config("800#2000#1#60000"),
    hevc_abtest2(Integer.valueOf(50)),

    fx_face_bitmap_upload_time(Integer.valueOf(60 * 1000 * 3)),

    doufenH5_old_s(Integer.valueOf(0)),
    /**
     * 录屏和普通直播间横竖屏
     */
    fx_video_orientation_switch(Integer.valueOf(1)),
    fx_live_video_can_use_proxy(Integer.valueOf(1)),

    fx_nolinksPk_module_state(Integer.valueOf(1)),//pk入口控制 0过关 1缩小 2隐藏

    living_room_share_url("http://portal.example/staticPub/mobile/sharePage/normalRoom/views/index.html"),
    pk_start_animation_state(Integer.valueOf(1)),
    pk_start_nolink_animation_state(Integer.valueOf(1)),
    fx_share_song_default_icon("http://images.example/icons/100/20120724/20120724145917274529.jpg"),

    /**
     * 音视频礼物相关
     */
    fx_gift_download_on_demand("100"),

    guideLoginRewardNew(Integer.valueOf(0)),


    /**
     * 礼物预下载相关
     */
    fx_gift_downalod_setting("fx_gift_downalod_setting", "0,0,1,1,30", "fx_gift_downalod_setting", "0,100,1,1,30"),


    fx_phone_profile_for_gift("2000,3000#1300,2000#4,8#960,854,1440,1280,2160,1920"),
    /**
     * roll礼物显示开关
     */
    fx_show_roll_gift(Integer.valueOf(1)),

    /**
     * 统计进入自由直播间的时长百分比数
     */
    fx_enter_room_duration_report_percent(Integer.valueOf(100)),

    /**
     * 主播听歌点歌列表入口
     */
    fx_show_want_hear_entrance(Integer.valueOf(1)),

    /**
     * 本地弹幕请求限制条数
     */
    local_viewing_request_limit(Integer.valueOf(40)),

    /**
     * 礼物本地持久化开关
     */
    fx_storage_gift_state(Integer.valueOf(1)),

    /**
     * 线路重连
     */
    lineReconnectSetting("6#6#6#6#6#6#12"),

    /**
     * 星曲页开关
     */
    new_star_song_playlist_switch(Integer.valueOf(1)),

    /**
     * 微博负反馈开关
     */
    enable_negative_report(Integer.valueOf(1)),

    /**
     * 豆粉和主播币消费界面 CZ记录开关
     */
    fx_cz_record_state(Integer.valueOf(1)),


    /************************************** 开关拆分 *****************************************/
    /**
     * 耳返及回声消除开关
     */
    fx_audio_effect_switch(Integer.valueOf(1)),

    /**
     * 是否启用SVIP解锁红包
     */
    fx_svip_get_gift_packet(Integer.valueOf(0)),
    /**
     * 优化工具开关
     * 是否开启webview复用
     */
    fx_enable_changeContext_for_webView(Integer.valueOf(0)),
    /**
     * 优化工具开关
     * 是否开启webview预加载
     */
    fx_enable_webView_pool(Integer.valueOf(0)),

    /**
     * 是否点金领取
     */
    fx_recharge_coupon_switch(Integer.valueOf(1)),

    // 若此值被设为0,则不限制榜单数据长度
    fx_rank_page_size(Integer.valueOf(30)),   // 榜单数据长度

    // 若此值被设为0,则不限制榜单数据长度
    fx_live_rank_first_page_size(Integer.valueOf(60)), //粉丝榜第一页数据长度

    fx_headline_doublehit_state(Integer.valueOf(1)),   //设置打榜连击开关

    fx_video_line_switch_results_timeout(Integer.valueOf(44)),
    fx_enable_kernel_x5(Integer.valueOf(1)),
    fx_min_version_x5(Integer.valueOf(20)),
    fx_max_version_x5(Integer.valueOf(23)),
    fx_disable_x5_layer_type(Integer.valueOf(1)),
    fx_disable_vivo_layer(Integer.valueOf(0)),

    fx_songsheet_switch(Integer.valueOf(1)),     //歌单功能开关


    // 合唱功能的开关
    doufenCohesion_support_s(Integer.valueOf(0)),

    // 打点检测开关
    fx_ack_only_bad_urls(""),

    // 云导播关注引导倒计时时间
    fx_oc_guide_follow_duration(Integer.valueOf(60)), //单位秒

    // 视频编码的编码格式百分比
    fx_use_h265(Integer.valueOf(100)), // 默认百分之百使用hevc推流


    /**
     * Stored as the String "1", not an Integer like most switches, so it must be compared or
     * parsed as text; an Integer cast throws.
     */
    device_fingerprint_switch("1"),

    fx_new_star_safe_course(Integer.valueOf(5)),  //主播版安全课程

    fx_blocking_animation_download_enable(Integer.valueOf(1)),
    /**
     * 阻断下载的超时时间
     */
    fx_blocking_animation_download_timeout(Integer.valueOf(10000)),
    fx_blocking_animation_download_use_P2P(Integer.valueOf(0)),

    fx_room_songLike_s(Integer.valueOf(1)),

    fx_apm_sample(""),

    /**
     * 非直播间礼物下载是用p2p还是cdn,默认为p2p
     */
    fx_not_in_room_animation_download_use_P2P("fx_not_in_room_animation_download_use_P2P", Integer.valueOf(0), "fx_not_in_room_animation_download_use_P2P", Integer.valueOf(100)),

    /**
     * Always 100 here, while the not-in-room counterpart above is 0 outside mode one and 100 in
     * mode one, so the two defaults agree only in mode one.
     */
    fx_in_room_animation_download_use_P2P(Integer.valueOf(100)),

    fx_new_star_safe_course_url("https://h5-portal.example/pub/activity/anchorSafeCourse/views/index.html"), //主播安全课程
    /**
     * 需要使用sonic提速的域名
     */
    fx_sonic_domain("h5-portal.example,portal.example"),


    /**
     * 使用下载sdk来下载礼物动画
     * 此值为整型，最大100，表示最大走新下载库的百分比。通过对uuid取余来调用
     */
    fx_use_download_sdk_for_cdn_downloading(Integer.valueOf(0)),

    /**
     *使用新的美颜库为用户进行美颜的百分比
     * 此值为整型，最大100，表示最大走新美颜的百分比。通过对uuid取余来调用
     */
    fx_open_self_beauty(Integer.valueOf(100)),
    fx_picture_timeout(Integer.valueOf(2500)),

    /**
     *是否使用ack规则检测网络
     */
    fx_use_gift_download_qps(Integer.valueOf(100)),

    /**
     * 使用ack规则检测失败的url占比
     */
    fx_use_gift_download_ack(Integer.valueOf(100)),
    /**
     * qps测试重新测试时间区间，单位ms，最小1s开始，最大5秒，不要超过5秒
     */
    fx_gift_download_qps_retry_time_duration("200,1500"),

    /**
     * 提高ack检测优先，优先当前url检测
     */
    fx_increase_ack_apply_priority(Integer.valueOf(0)),

    /**
     * ack是否上报apm
     */
    fx_ack_apply_report_apm(Integer.valueOf(1)),


    fx_beauty_device_whitelist("TAG_DEVICE_ALL"),

    /**
     * 礼物下载相关配置，可以按LodingType，roomId，接送礼物者等进行不同的配置
     */
    fx_gift_download_config("fx_gift_download_config", "0,100#100,0#0,100", "fx_gift_download_config", "100,100#100,0#0,100"),
    // 玩法弹窗入口开关
    star_card_game_entrance_floatball(Integer.valueOf(0)),
    // 投票玩法loading弹窗入口开关
    star_card_game_entrance_info_pop(Integer.valueOf(0)),
    // 投票玩法loading弹窗入口开关
    star_card_game_entrance_info_detail(Integer.valueOf(0)),
    //投票开关
    star_card_game_push_vote(Integer.valueOf(0)),
    //宝箱开关
    star_card_game_push_box(Integer.valueOf(0)),
    //稀有卡牌开关
    star_card_game_push_rare(Integer.valueOf(0)),
    //大战开关
    star_card_game_push_battle(Integer.valueOf(0)),
    //pk胜负方显示榜单百分比
    art_pk_vote_list_precent(Float.valueOf(0.5f)),
    //pk胜负方显示榜单数量
    art_pk_vote_list_size(Integer.valueOf(5)),

    //青少年模式-开关-关闭网页跳转防护弹窗
    fx_youngMode_guestPopup(0),
    //青少年模式-开关-关闭首页浮窗开启青少年模式引导
    fx_isOpenYoungModeHomePage(0),
    //青少年模式-开关-关闭启动页展示弹窗
    fx_isCancelSplashScreenByYoungMode(0),
    //青少年模式-开关-关闭时间锁弹框
    fx_YongModelTimeLock_enable(0),
    //青少年模式-开关-关闭成瘾锁弹框
    fx_YongModelAddictionLock_enable(0),


    // 开播loading配置
    fx_room_stream_red_load_timeout(Integer.valueOf(5)),  //开播loading超时时间，默认5秒

    /**
     * This one string nests separators, with '#' between groups and ';' inside some of them, so a
     * reader has to split level by level rather than on a single character.
     */
    fx_new_http_dns_config("100#120000;5000;3;5;5000#119.28.28.28;119.29.29.29#3#5#pull-cdn.example"),

    fx_smart_rate_config("100#100#0.3;0.6;0.2#0.3;0.6;0.2#0.3;0.6;0.2#0.3;0.6;0.2#0.3;0.6;0.2#500#3000;2000;100,100,100#30000,80,50,5000;45000,80,50,5000;60000,80,50,5000#100"),
    /**
     * Six weights joined by '#', each 0.5 by default, are kept as text rather than as Float
     * values.
     */
    fx_http_dns_ip_weight("0.5#0.5#0.5#0.5#0.5#0.5"),

    fx_boss_team_describe_url("https://h5-portal.example/cterm/icon_event/m/views/index.html?&gravity=center&width=100&height=100&offsetX=0&offsetY=0&overlay=0.2&type=half&iconType=BOSSEXPLANATIONPAGE"),
    fx_boss_team_call_describe_url("https://h5-portal.example/cterm/icon_event/m/views/index.html?&gravity=center&width=100&height=100&offsetX=0&offsetY=0&overlay=0.2&type=half&iconType=BOSSCALLPAGE"),

    fx_boss_team_entrance_show(Integer.valueOf(1)), //boss组队队伍列表入口开关
    fx_boss_team_call_detail_show(Integer.valueOf(1)), //boss队伍单曲详情开关


    // socket chat 永久连接的服务器地址列表
    Permanent_socket_server_host_list_key("socket2.example:8090"),

    /**
     * 使用flutter配置，需要配合最小、最大版本号共用
     */
    fx_use_flutter_config(Integer.valueOf(100)),
    fx_min_max_version_flutter(""),
    fa_LiveRoomDelayTime(Integer.valueOf(700)),
    /**
     * Both branches of the four-argument constructor pass the same key and the same Integer 1, so
     * LiveModuleFactory.isModeOne() has no effect on this entry and it behaves like the
     * one-argument form.
     */
    fx_activity_lyric_show("fx_activity_lyric_show", Integer.valueOf(1), "fx_activity_lyric_show", Integer.valueOf(1)),

    fx_debug_log(Integer.valueOf(0)),
    // 新pk玩法浮影总开关
    contest_pk_flyscreen_func_enable(Integer.valueOf(0)),
    //贵族引导配置
    show_bean_fan_discount_delay(Integer.valueOf(10)),


    fx_new_user_guide_enter_room(Integer.valueOf(1)),

    quickContinueHitRate(Integer.valueOf(200)),
    quickContinueHitStart(Integer.valueOf(500)),

    fx_live_room_fast_gift_guide_login_anim(Integer.valueOf(1)),

    fx_super_video_entrance_show(Integer.valueOf(1)),

    fx_is_show_h5_xunbao(Integer.valueOf(0)),
    fx_delete_account_h5_url("https://account-web.example/webapp/account/static/cancel_account_v2.html"),
    // 邻居上报开关
    logweb_failure_batch_up_enable(Integer.valueOf(1)),
    //拦截礼物下载，改为点击礼物列表item/连击时下载礼物
    fx_download_gift_when_click_gift_list_item(Integer.valueOf(0)),
    fa_star_card_game_h5_kg("https://h5-portal.example/cterm/card_battle/m/views/index.html?overlay=0&type=half&gravity=bottom&width=100&height=90"),
    fa_kugou_index_entrance_switch(Integer.valueOf(0)),
    third_camera_enable(Integer.valueOf(1)),
    fx_prelink_switch(Integer.valueOf(1)),

    enable_back_app_float_view(Integer.valueOf(1)),//应用进入后台是否显示浮窗，0不显示，1显示

    /**
     * The default mixes two separator levels: parts are split by '#', and the first part is itself
     * a comma list.
     */
    fx_network_optimization_config("0,gateway-c.example,gateway-b.example,api1.example,api2.example,mobile-api.example,backend.example#0#0,0"),

    play_game_with_anchor_waiting_refresh_time(Integer.valueOf(10)),
    play_together_entrance(Integer.valueOf(0)),
    fx_forget_password_url("https://webapps.example/apps/reset-pwd/dist/#/index"),

    // Keys read by FeatureConfig and LiveConfig that have no default of their own: each defaults to
    // the zero value of the type it is read as, the same value the getters return for an unset key.
    FX_LIVE_ROOM_KING_TEAM_ENTRY_STATE(Integer.valueOf(0)),
    boss_red_packet_guide_show(Integer.valueOf(0)),
    cancel_small_gift_effect(Integer.valueOf(0)),
    enable_auto_open_dialog_after_pk(Integer.valueOf(0)),
    ext_verification_data(""),
    fa_danmu_message_enable(Integer.valueOf(0)),
    fa_freemic_state_improve(Integer.valueOf(0)),
    fa_freshman_label_enable(Integer.valueOf(0)),
    fa_kick_gift_message_list_for_chat(""),
    fa_kugou_mobile_live_channel(Integer.valueOf(0)),
    fa_live_room_bubble_guide_enable(Integer.valueOf(0)),
    /**
     * Declared with Long.valueOf(0L), like the other long-valued entries in this block, so it must
     * be read with a Long cast even though the value is zero; a boxed Integer zero and a boxed
     * Long zero are not interchangeable through a cast.
     */
    fa_live_room_foreground_service_stop_delay_time(Long.valueOf(0L)),
    fa_live_room_start_loading_delay_time(Integer.valueOf(0)),
    fa_live_room_wwan_consume_warning(Integer.valueOf(0)),
    fa_manager_admin_enable(Integer.valueOf(0)),
    fa_mini_program_exclude_os_model(""),
    fa_mini_program_exclude_os_version(""),
    fa_mini_program_first_screen_timeout(Long.valueOf(0L)),
    fa_mini_program_kill_process_delay_time(Long.valueOf(0L)),
    fa_mini_program_mic_real_name_verify(Integer.valueOf(0)),
    fa_mini_program_open(Integer.valueOf(0)),
    fa_mini_program_open_star(Integer.valueOf(0)),
    fa_mini_program_open_web_widget(Integer.valueOf(0)),
    fa_mini_program_patrol_open(Integer.valueOf(0)),
    fa_mini_program_patrol_period(Long.valueOf(0L)),
    fa_mini_program_player_type_open(Integer.valueOf(0)),
    fa_mini_program_running_expiry_time(Long.valueOf(0L)),
    fa_mini_program_support_array_buffer_socket_type(Integer.valueOf(0)),
    fa_mini_program_webview_core(Integer.valueOf(0)),
    fa_private_chat_message_enable(Integer.valueOf(0)),
    fa_public_chat_message_enable(Integer.valueOf(0)),
    fa_search_empty_recommend_title(""),
    fa_use_live_room_foreground_service(Integer.valueOf(0)),
    fx_IM_voice_func_enable(Integer.valueOf(0)),
    fx_action_unlogin_to_follow_state(Integer.valueOf(0)),
    fx_add_calendar_enabled(Integer.valueOf(0)),
    fx_audience_sales_live_open(Integer.valueOf(0)),
    fx_boss_team_manager_power(Integer.valueOf(0)),
    fx_boss_team_report_s(Integer.valueOf(0)),
    fx_ceremony2020_pk_s(Integer.valueOf(0)),
    fx_ceremony2020_pk_star_s(Integer.valueOf(0)),
    fx_channel_room_more_channel(Integer.valueOf(0)),
    fx_channel_room_slide_channel_recommend(Integer.valueOf(0)),
    fx_chat_cache_time_out(Integer.valueOf(0)),
    fx_clear_animation_s(Integer.valueOf(0)),
    fx_concert_ticket_home_enable(Integer.valueOf(0)),
    fx_decode_use_opengl_blacklist(""),
    fx_decode_use_opengl_new(Integer.valueOf(0)),
    fx_decode_use_opengl_ver_ctrl_new(""),
    fx_deepLink_enterroom_h5_url(""),
    fx_dragon_game_enable(Integer.valueOf(0)),
    fx_dragon_game_min_version(Integer.valueOf(0)),
    fx_dragon_other_plane_count(Integer.valueOf(0)),
    fx_dress_black_list(""),
    fx_dress_min_device_level(Integer.valueOf(0)),
    fx_dress_min_version(Integer.valueOf(0)),
    fx_dynamic_play_type(Integer.valueOf(0)),
    fx_dynamics_hot_song_more_list_enable(Integer.valueOf(0)),
    fx_enable_float_live_duration_report(Integer.valueOf(0)),
    fx_enable_room_flow_limiting_dialog(Integer.valueOf(0)),
    fx_enable_skin_factory(Integer.valueOf(0)),
    fx_game_floating_entrance_enable(Integer.valueOf(0)),
    fx_giftList_recommend_close(Integer.valueOf(0)),
    fx_gift_appreciate_half_h5_url(""),
    fx_gift_collection_state(Integer.valueOf(0)),
    fx_gift_depth_user_size(Integer.valueOf(0)),
    fx_gift_mild_user_size(Integer.valueOf(0)),
    fx_gift_naming_jump(Integer.valueOf(0)),
    fx_gift_new_cache(Integer.valueOf(0)),
    fx_gift_p2p_max_count(Integer.valueOf(0)),
    fx_gift_store_style(Integer.valueOf(0)),
    fx_gift_temp_user_size(Integer.valueOf(0)),
    fx_hide_all_when_pop_keyboard(Integer.valueOf(0)),
    fx_im_for_you_recommend_title(""),
    fx_im_socket_return_msg_timeout_duration(Long.valueOf(0L)),
    fx_is_show_more_pay_channel(Integer.valueOf(0)),
    fx_is_userinfo_show_kg_id_new(Integer.valueOf(0)),
    fx_joy_menu_reduce_enable(Integer.valueOf(0)),
    fx_km_home_page_tag_priority(""),
    fx_koi_global_enable(Integer.valueOf(0)),
    fx_koi_red_point(Integer.valueOf(0)),
    fx_kumao_home_vertical_doubleflow_s(Integer.valueOf(0)),
    fx_kumao_req_time_out(Integer.valueOf(0)),
    fx_kumao_room_enable(Integer.valueOf(0)),
    fx_kumao_room_rank_name(""),
    fx_left_bottom_person_num_config(Integer.valueOf(0)),
    fx_live_cast_screen_enable(Integer.valueOf(0)),
    fx_live_chorus_enabled(Integer.valueOf(0)),
    fx_live_dark_mode_s(Integer.valueOf(0)),
    fx_live_room_horizontal_video_ration_entrance(Integer.valueOf(0)),
    fx_live_room_new_slide_bar(Integer.valueOf(0)),
    fx_video_size_adapt_enable(Integer.valueOf(0)),// 1: the room placeholder follows the video size
    fx_switch_room_threshold(Integer.valueOf(300)),// px scrolled before the next room starts loading
    fx_slide_room_check_threshold(Integer.valueOf(20)),
    fx_slide_room_online_check_enable(Integer.valueOf(0)),
    fx_slide_room_online_check_interval(Integer.valueOf(30)),// seconds
    fx_have_seen_max_count(Integer.valueOf(20)),
    fx_stats_config_value(Integer.valueOf(0)),
    fx_live_room_playback_enter_room(Integer.valueOf(0)),
    fx_live_room_trumpcard_entry_enable(Integer.valueOf(0)),
    fx_live_smallwindow_noramlenable(Integer.valueOf(0)),
    fx_live_topIcon_doufen_s(Integer.valueOf(0)),
    fx_live_top_follow_animation_count(Integer.valueOf(0)),
    fx_live_top_follow_animation_delay(Integer.valueOf(0)),
    fx_live_top_follow_animation_interval(Integer.valueOf(0)),
    fx_liveroom_audience_intimacy_bean_fans_enable(Integer.valueOf(0)),
    fx_liveroom_audience_intimacy_enable(Integer.valueOf(0)),
    fx_liveroom_float_window_s(Integer.valueOf(0)),
    fx_liveroom_kugoulive_audience_intimacy_enable(Integer.valueOf(0)),
    fx_max_mp_send_gift_count(Integer.valueOf(0)),
    fx_medal_wall_half_h5_url(""),
    fx_miniprogram_height_adapt_enabled(Integer.valueOf(0)),
    fx_miniprogram_need_half_page_release(Integer.valueOf(0)),
    fx_mp_half_page_chat_enable(Integer.valueOf(0)),
    fx_msg_center_liveroom_enable(Integer.valueOf(0)),
    fx_msg_push_setting_enable(Integer.valueOf(0)),
    fx_multi_mp_enabled(Integer.valueOf(0)),
    fx_mystery_chat_msg(Integer.valueOf(0)),
    fx_official_room_playback_enter_room(Integer.valueOf(0)),
    fx_offline_Liveroom_show_type(Integer.valueOf(0)),
    fx_offline_liveroom_live_forecast(Integer.valueOf(0)),
    fx_offline_record_video_enable(Integer.valueOf(0)),
    fx_offline_show_user_info_status(Integer.valueOf(0)),
    fx_patpat_gift_enable(Integer.valueOf(0)),
    fx_phone_profile_for_265_decode(""),
    fx_playerView_16_9_layout_s(Integer.valueOf(0)),
    fx_promote_room_wx_miniprogram_state(Integer.valueOf(0)),
    fx_pur_ch_tips_s(Integer.valueOf(0)),
    fx_rec_insert_diversion_enabled(Integer.valueOf(0)),
    fx_rechange_bindphone_enable(Integer.valueOf(0)),
    fx_recommend_guide_enabled(Integer.valueOf(0)),
    fx_rest_small_gift_h5_url(""),
    fx_reward_challenge_s(Integer.valueOf(0)),
    fx_room_wx_miniprogram_review_path(""),
    fx_room_wx_miniprogram_state(Integer.valueOf(0)),
    fx_sales_channel_support(Integer.valueOf(0)),
    fx_sales_float_open(Integer.valueOf(0)),
    fx_sales_live_bc_enable(Integer.valueOf(0)),
    fx_sales_live_open(Integer.valueOf(0)),
    fx_sales_live_specialRoom(Integer.valueOf(0)),
    fx_sales_live_support(Integer.valueOf(0)),
    fx_search_room_history_enable(Integer.valueOf(0)),
    fx_show_dress_up_gift(Integer.valueOf(0)),
    fx_sidebar_box_center_enable(Integer.valueOf(0)),
    fx_sidebar_star_filter_element(""),
    fx_smart_protocal_config(""),
    fx_smart_rate_config_New(""),
    fx_stream_pre_play_setting(""),
    fx_sv_gif_play_enable(Integer.valueOf(0)),
    fx_tankpk_entrance_enable(Integer.valueOf(0)),
    fx_tankpk_min_version(Integer.valueOf(0)),
    fx_task_center_enable(Integer.valueOf(0)),
    fx_task_center_luck_gift_bg2(""),
    fx_task_center_luck_prob(""),
    fx_task_center_rule(""),
    fx_tease_star_h5_url(""),
    fx_tmall_reharge_url(""),
    fx_tower_defence_push_enabel(Integer.valueOf(0)),
    fx_use_different_live_room_heartbeat_in_background_sample(Integer.valueOf(0)),
    fx_use_h265_black_list(""),
    fx_use_h265_new(Integer.valueOf(0)),
    fx_use_new_pro_download_lyric(Integer.valueOf(0)),
    fx_use_render_cut(Integer.valueOf(0)),
    fx_userinfo_rich_enable(Integer.valueOf(0)),
    fx_userinfo_star_enable(Integer.valueOf(0)),
    fx_webp_cover_limit_memory(Integer.valueOf(0)),
    gift_first_recharge_fast_s(Integer.valueOf(0)),
    gift_first_recharge_small_gift_s(Integer.valueOf(0)),
    gift_list_first_recharge_entrance_ok(Integer.valueOf(0)),
    little_coins_intimate_star_switch(Integer.valueOf(0)),
    little_coins_tease_star_switch(Integer.valueOf(0)),
    live_loadingOverTime(Integer.valueOf(0)),
    live_room_status_refresh_enable(Integer.valueOf(0)),
    live_room_status_refresh_interval(Integer.valueOf(0)),
    live_room_status_refresh_max_count(Integer.valueOf(0)),
    music_space_download_show(Integer.valueOf(0)),
    new_bi_sample(Integer.valueOf(0)),
    sales_yz_pay_result(""),
    search_room_history_new_protocol(Integer.valueOf(0)),
    show_first_consume_reminder(Integer.valueOf(0)),
    show_hour_rank_gift_layout(Integer.valueOf(0)),
    show_hour_rank_send_gift(Integer.valueOf(0)),
    show_rich_rank_gift_layout(Integer.valueOf(0)),
    show_week_rank_send_gift(Integer.valueOf(0)),
    song_download_sw(Integer.valueOf(0)),
    fx_room_list_shape_enable(Integer.valueOf(0)),
    fx_sound_effect_config_on(Integer.valueOf(0)),
    fx_sound_effect_allow(Integer.valueOf(0)),
    fx_room_pre_common_protocol_id(Integer.valueOf(0)),

    /**
     * As the last constant it has no trailing comma, and the semicolon on the next line closes the
     * constant list. New entries go above that semicolon, with a comma added after this one.
     */
    fx_account_safe_enable(Integer.valueOf(0))
    ;


    /**
     * 配置名称
     */
    private String configName;
    /**
     * 配置值，或者配置值的默认值,可能会被远程下发校正
     */
    private Object configValue;

    /**
     * Used by most constants. The key comes from name(), which is already set because the implicit
     * Enum superclass constructor runs before this body; for live_stream_host_v2 the key is
     * "live_stream_host_v2". A bare int argument, such as the 0 in the youth-mode entries,
     * autoboxes to Integer, the same type Integer.valueOf produces.
     */
    private FxConfig(Object defaultValue) {
        configName = name();
        configValue = defaultValue;
    }

    /**
     * Lets a constant store a key that differs from its identifier. The value is kept as given
     * with no conversion, so its runtime type is whatever the call site boxed.
     */
    FxConfig(String name, Object defaultValue) {
        configName = name;
        configValue = defaultValue;
    }

    /**
     * Chooses one of two key/value pairs: when LiveModuleFactory.isModeOne() returns false the
     * first pair is stored, and when it returns true the second pair (modeTwoName, modeTwoValue)
     * is stored. The call runs while FxConfig is being initialized, so the mode in effect at that
     * moment is fixed for every constant while the class stays loaded. Whatever sets the mode must
     * therefore run before FxConfig is first touched.
     */
    FxConfig(String name, Object defaultValue, String modeTwoName, Object modeTwoValue) {
        // isModeOne() is called twice, once for the key and once for the value, and both calls
        // must return the same answer or one mode's key is stored with the other mode's value. For
        // example, fx_gift_downalod_setting keeps its key in both modes, but its value is
        // "0,0,1,1,30" when the check is false and "0,100,1,1,30" when it is true.
        this(!LiveModuleFactory.isModeOne() ? name : modeTwoName, !LiveModuleFactory.isModeOne() ? defaultValue : modeTwoValue);
    }

    /**
     * Returns the key fixed at construction: the identifier for one-argument constants, otherwise
     * the explicit or mode-selected string.
     */
    public String getConfigName() {
        return configName;
    }

    /**
     * Returns the stored default as Object. The caller must cast it to the declared type, which in
     * this enum is Integer, Long, Float or String, or handle the single null entry. Integer, Long,
     * Float and String are immutable, so callers cannot change the stored default through the
     * returned reference.
     */
    public Object getConfigValue() {
        return configValue;
    }
}
