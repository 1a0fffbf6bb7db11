/*
 * Enumerates the sources from which a viewer enters a live room. Each constant carries a
 * sequential index, a union id, a string resource id, an inner flag, a Chinese description and a
 * newId. Every constant except BLUE_AD uses the six-argument constructor. BLUE_AD uses the
 * five-argument form, which gives newId -1. Each constant also holds zoneType, tabType, p1 and p2.
 * These start at -1 or an empty string and change only through setters. Each enum constant is one
 * shared instance, so every setter changes what all code using that constant sees.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 导流进房来源类型
 */
public enum FaSource implements BaseEntity {
    /**
     * Argument order is index, unionId, string resource id, inner, description, newId. Index runs
     * 1 to 54 in declaration order, but newId does not follow it. For example, KAN_MAIN has index
     * 3 and newId 21, while KAN_SEARCH has index 4 and newId 3.
     */
    TING_BUBBLE(1, 915, R.string.F, false, "气泡导流", 1),// 听
    TING_SEARCH(2, 916, R.string.S, false, "真唱导流", 2),// 听
    KAN_MAIN(3, 917, R.string.g, false, "看首页", 21),// 看
    /**
     * KAN_SEARCH and KAN_CLASS are the only constants declared with inner set to true.
     */
    KAN_SEARCH(4, 918, R.string.l, true, "看搜索", 3),// 看
    KAN_CLASS(5, 919, R.string.e, true, "看分类页", 4),// 看
    MESSAGE_START_LIVE(6, 920, R.string.v, false, "开播通知", 8),
    MESSAGE_PUSH(7, 921, R.string.u, false, "消息推送", 9),
    H5_SHARE(8, 922, R.string.c, false, "用户分享页", 10),
    H5_SHARE_SONG(9, 923, R.string.d, false, "单曲分享页气泡", 11),
    URI_FLASH(10, 924, R.string.X, false, "闪屏", 12),
    URI_LINK(11, 925, R.string.Y, false, "文字链", 13),
    URI_BANNER(12, 926, R.string.V, false, "乐库", 14),
    URI_CD_ADS(13, 927, R.string.W, false, "播放页CD图广告", 15),
    URI_SONG_LIST(14, 928, R.string.Z, false, "歌单头图", 16),
    URI_SONG_LIST_BANNER(15, 929, R.string.aa, false, "乐库歌单底部banner", 17),
    SHORTCUTS(16, 930, R.string.C, false, "桌面快捷方式", 18),
    SCREEN_LOCK(17, 932, R.string.B, false, "锁屏", 20),
    OTHER(18, 931, R.string.y, false, "其他", 19),
    KAN_MAIN_REC(19, 934, R.string.j, false, "看首页推荐", 22),//看
    TING_LOCAL_MUSIC(20, 945, R.string.I, false, "听-本地音乐", 23),// 听
    TING_MAIN_FOLLOWED(21, 946, R.string.M, false, "听首页关注进房", 24),// 听
    KAN_MAIN_FOLLOWED(22, 948, R.string.h, false, "看首页关注进房", 25),// 看
    KAN_SWITCH_SCREEN(23, 968, R.string.q, false, "看直播间上下切换进房", 31),// 看
    KAN_MAIN_OUT(24, 969, R.string.i, false, "从相关精彩直播间界面进房", 32),// 看
    TING_SAME_CITY_LIVE(25, 967, R.string.Q, false, "听首页关注入口点击“同城艺人直播间文案”直接进房", 30),// 听
    TING_LOCAL_MUSIC_FOLLOW(26, 970, R.string.J, false, "听-本地音乐-关注艺人列表", 33),// 听
    TING_USER_INFO_FOLLOW(27, 971, R.string.T, false, "个人主页关注主播", 34),// 听
    KAN_TOPIC_UNION(28, 972, R.string.r, false, "看话题合集进房", 35),
    KAN_HEADLINE(29, 973, R.string.f, false, "直播间头条进房", 36),
    KAN_SONG_SQUARE(30, 974, R.string.D, false, "点歌广场进房", 37),// 看
    TING_MV(31, 966, R.string.R, false, "MV播放匹配主播", 29),// 听
    KAN_SV_PLAYER(32, 975, R.string.n, false, "短视频导流进房", 38),// 看
    KAN_SV_FOCUS(33, 976, R.string.m, false, "关注tab直播内容导流进房", 39),// 看
    TING_STAR_LIVE(34, 977, R.string.E, false, "明星直播进房", 40),
    TING_MSG_CHAT(35, 978, R.string.w, false, "消息中心歌手进房", 41),
    KAN_PK_LIST(36, 979, R.string.k, false, "看-PK列表进房", 42), // 看
    MESSAGE_FANS_WAKE(37, 981, R.string.b, false, "开播通知-沉默粉丝用户唤醒", 44),
    RED_PACKET_RANDOM(38, 1362, R.string.A, false, "红包广场-随机进房", 58),
    RED_PACKET(39, 1360, R.string.z, false, "红包广场-进房", 56),
    KAN_LEFT_TAB(40, 1363, R.string.s, false, "左侧边栏-推荐主播", 59),
    TING_MAIN_FOLLOWED_2(41, 1356, R.string.N, false, "听首页入口-无关注主播在线，推荐进房", 51),
    TING_MAIN_FOLLOWED_3(42, 1357, R.string.O, false, "听首页入口-竞品用户，推荐进房", 53),
    TING_MAIN_FOLLOWED_4(43, 1358, R.string.P, false, "听首页入口-老用户，推荐进房", 54),
    NEW_SIGN(44, 1365, R.string.x, false, "新签到，任务进房", 61), // 任务进房
    KAN_MARKETING(45, 1367, R.string.t, false, "看首页下拉运营位进房", 63), // 看首页下拉运营位进房
    TING_MAIN_REC(46, 980, R.string.L, false, "听首页推荐进房", 43), // 听首页推荐进房
    TING_VIDEO_TAB(47, 1366, R.string.U, false, "听首页视频TAB进房", 62), // 听首页视频TAB进房
    TING_MAIN_BANNER(48, 1368, R.string.K, false, "听首页banner进房", 64), // 听首页banner进房
    TING_COMMON_DIALOG(49, 1352, R.string.G, false, "听-通用弹窗进房", 47), // 听-通用弹窗
    TING_VIDEO_FOCUS_TAB(50, 1369, R.string.H, false, "听首页视频tab顶部关注列表进房", 65), // 听首页视频tab顶部关注列表进房
    TING_YINFU_PLAYER_POP(51, 1370, R.string.ab, false, "音符气泡进房", 66), // 音符气泡进房
    KAN_FROM_MY_FOLLOW_ANCHOR(52, 1594, R.string.o, false, "我的-关注-主播", 67), // 我的-关注-主播
    KAN_FROM_TING_SEARCH_PLAYING_ANCHOR(53, 1351, R.string.p, false, "听-搜索歌手-进房", 46), // 听-搜索歌手-进房
    /**
     * Only five arguments are given here, so the delegating constructor stores newId -1 for this
     * constant.
     */
    BLUE_AD(54, 1595, R.string.a, false, "听-蓝条广告-进房");
    /**
     * These fields are not final. The setters below can overwrite the declared values at run time.
     */
    private int unionId;
    private int suffix;
    private boolean inner;
    private int index;
    private String des;
    /**
     * Neither constructor assigns these four fields. Each constant keeps -1 or an empty string
     * until the matching setter is called.
     */
    private int zoneType = -1;
    private int tabType = -1;
    private String p1 = "";
    private String p2 = "";
    private int newId;

    /**
     * Fills newId with -1 so a caller can tell that no newId was supplied.
     */
    FaSource(int index, int unionId, int suffix, boolean inner, String des) {
        this(index, unionId, suffix, inner, des, -1);
    }

    /**
     * Parameters are stored exactly as given, with no range or uniqueness check on index, unionId
     * or newId.
     */
    FaSource(int index, int unionId, int suffix, boolean inner, String des, int newId) {
        this.unionId = unionId;
        this.suffix = suffix;
        this.inner = inner;
        this.index = index;
        this.des = des;
        this.newId = newId;
    }

    public int getUnionId() {
        return unionId;
    }

    /**
     * The constant is a single shared instance, so this change is seen everywhere for the rest of
     * the process. The declared value is not restored.
     */
    public void setUnionId(int id) {
        this.unionId = id;
    }

    public int getSuffix() {
        return suffix;
    }

    public void setSuffix(int suffix) {
        this.suffix = suffix;
    }

    public boolean isInner() {
        return inner;
    }

    /**
     * Overwriting inner affects every later isInner call on this constant, including calls from
     * unrelated callers.
     */
    public void setInner(boolean inner) {
        this.inner = inner;
    }

    public int getZoneType() {
        return zoneType;
    }

    /**
     * Returns to -1 only if a caller sets -1 explicitly. Nothing here resets it.
     */
    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getP1() {
        return p1;
    }

    /**
     * Stores the argument as passed. A null argument makes getP1 return null instead of the
     * empty-string default.
     */
    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    /**
     * Same sharing rule as p1. The value persists on the constant until it is overwritten.
     */
    public void setP2(String p2) {
        this.p2 = p2;
    }

    /**
     * Returns -1 for BLUE_AD. Every other constant returns the last constructor argument from its
     * declaration.
     */
    public int getNewId() {
        return newId;
    }
}
