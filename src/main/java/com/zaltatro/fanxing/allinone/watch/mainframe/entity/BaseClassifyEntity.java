/*
 * Defines constants shared by classification entities: tab display names, category IDs (CID_*),
 * live-type IDs and live-type string keys. It has no fields or methods of its own, so subclasses
 * inherit only these constants and the BaseEntity contract. No int value repeats across the ID
 * constants here.
 */
package com.zaltatro.fanxing.allinone.watch.mainframe.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 常用分类ID类
 */
public abstract class BaseClassifyEntity implements BaseEntity {

    /**
     * The tab names are display strings: follow, same city, recommend and singer.
     */
    public static final String TAB_NAME_FOLLOW = "关注";
    public static final String TAB_NAME_SAME_CITY = "同城";
    public static final String TAB_NAME_RECOMMEND = "推荐";
    public static final String TAB_NAME_GOODVOICE = "歌手";
    public static final int CID_FEATURE = 2001;//特色
    /**
     * Its value lies in the 1000s range with the other 10xx IDs, although its prefix is
     * LIVE_TYPE_ID.
     */
    public static final int LIVE_TYPE_ID_NEAR = 1002;//周边
    public static final int CID_POSITIVE_ENERGY = 1015;//正能量
    public static final int CID_SINGER_GOODVOICE = 1007;
    public static final int CID_EMOTION = 32;//表情
    public static final int CID_DANCE = 24;//舞蹈
    /**
     * Equals 7000 plus CID_EMOTION (32); likewise, CID_PLAY_ALL_SELF (7038) is 7000 plus CID_PLAY
     * (38).
     */
    public static final int CID_EMOTION_SELF = 7032;//表情（自己）
    public static final int CID_PLAY = 38;//才艺
    /**
     * CID_FOLLOW goes with CKEY_FOLLOW, and CID_RECOMMEND goes with CKEY_RECOMMEND; the value of
     * CKEY_RECOMMEND equals LIVE_TYPE_KEY_RECOMMEND, so a string comparison cannot tell the two
     * apart.
     */
    public static final int CID_FOLLOW = 3001;//关注
    public static final String CKEY_FOLLOW = "focus";
    public static final int CID_RECOMMEND = 3002;//推荐
    public static final String CKEY_RECOMMEND = "recommend";
    public static final int CID_CONFERENCE = 3003;  //公会
    public static final int CID_VERTICAL_AREA = 31003;//垂直专区
    public static final int CID_PLAY_ALL = 3008;
    public static final int CID_PLAY_ALL_SELF = 7038;
    public static final int CID_HAVESEEN = 3009;//看过
    public static final int CID_RED_SQUARE = 3010;//红人推荐
    public static final int CID_TOPIC_UNION = 3011;//话题公会
    public static final int CID_TOPIC_CLASSIFY = 3012;//话题分类
    public static final int CID_RECOMMEND_INSERT = 1040;//推荐（为你推荐）
    public static final int CID_SEARCH_STAR = 4004;
    public static final int CID_SEARCH_MUSIC = 4005;
    /**
     * The key that goes with CID_CONFERENCE (3003).
     */
    public static final String LIVE_TYPE_KEY_CONFERENCE = "guilds";  //公会

    /**
     * 所有直播类型对应的id
     */
    public static final int LIVE_TYPE_ID_GODDESS = 20;//女神
    /**
     * The live-type IDs are small numbers (3 to 27) plus a block from 1009 to 1012.
     */
    public static final int LIVE_TYPE_ID_MENGOD = 21;//男神
    public static final int LIVE_TYPE_ID_INSTRUMENT = 25;
    public static final int LIVE_TYPE_ID_DJ = 26;//DJ
    public static final int LIVE_TYPE_ID_BAND = 27;//乐队
    public static final int LIVE_TYPE_ID_NOVA = 3;//超新星
    public static final int LIVE_TYPE_ID_SINGER = 8;//歌手


    public static final int LIVE_TYPE_ID_GOODVOICE = 19;//好声音
    public static final int LIVE_TYPE_ID_VOICE_LIVE = 1011;//直播连麦
    public static final int LIVE_TYPE_ID_GAMELIVE = 1012;//游戏
    public static final int LIVE_TYPE_ID_GOOD_LOOKING = 1009;//颜直播


    /**
     * 直播类型对应的key值
     */
    public static final String LIVE_TYPE_KEY_HISTORY = "history";
    /**
     * String keys, one for each live type.
     */
    public static final String LIVE_TYPE_KEY_FEATURE = "feature";
    public static final String LIVE_TYPE_KEY_FEATURE_RECOMMEND = "featureRecommend";
    public static final String LIVE_TYPE_KEY_KUGOULIVE = "kugoulive";
    public static final String LIVE_TYPE_KEY_GENERAL = "general";
    public static final String LIVE_TYPE_KEY_NEARBY = "nearby";
    public static final String LIVE_TYPE_KEY_MOBILE_NEARBY = "mobileNearby";
    public static final String LIVE_TYPE_KEY_CITYWIDE = "cityWide";
    public static final String LIVE_TYPE_KEY_MOBILE_CITYWIDE = "mobileCityWide";
    public static final String LIVE_TYPE_KEY_MOBILEPHONE = "mobilePhone";
    public static final String LIVE_TYPE_KEY_LISTENGOOD = "listengood";
    public static final String LIVE_TYPE_KEY_SINGER_GOODVOICE = "singer_goodVoice";
    public static final String LIVE_TYPE_KEY_SINGER = "singer";
    public static final String LIVE_TYPE_KEY_NOVA = "nova";
    public static final String LIVE_TYPE_KEY_MOBILE_NOVA = "mobileNova";
    /**
     * Holds the same string as LIVE_TYPE_KEY_VOICE_LIVE, so the two are interchangeable in
     * equality checks.
     */
    public static final String LIVE_TYPE_KEY_LIVE_VOICE = "voiceLive";
    public static final String LIVE_TYPE_KEY_VOICE_LIVE = "voiceLive";
    public static final String LIVE_TYPE_KEY_MOBILE_ALL = "mobileAll";
    public static final String LIVE_TYPE_WRITTEN_KEY_MOBILE_ALL = "mobileTab_index_All";
    public static final String LIVE_TYPE_KEY_RECOMMEND = "recommend";

}
