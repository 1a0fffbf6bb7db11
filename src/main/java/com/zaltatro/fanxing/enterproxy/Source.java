package com.zaltatro.fanxing.enterproxy;

/**
 * Where a room was entered from. Each source has a suffix (the name the statistics append), an
 * id for the reports, and a tab type / zone type that the list pages set before they enter.
 */
public enum Source {
    OTHER("other", 0),
    KAN_MAIN("kan_main", 1),
    KAN_MAIN_OUT("kan_main_out", 2),
    KAN_MAIN_REC("kan_main_rec", 3),
    KAN_CLASS("kan_class", 4),
    KAN_RANK("kan_rank", 5),
    KUMAO_RANK("kumao_rank", 6),
    HOUR_RANK("hour_rank", 7),
    KAN_TOPIC_UNION("kan_topic_union", 8),
    KAN_FOCUS_TAB_FOLLOW("kan_focus_tab_follow", 9),
    KAN_FOCUS_TAB_RECOMMEND("kan_focus_tab_recommend", 10),
    KAN_OFFLINE_RECOMMEND("kan_offline_recommend", 11),
    KAN_SWITCH_SCREEN("kan_switch_screen", 12),
    TING_BUBBLE("ting_bubble", 13),
    TING_SEARCH("ting_search", 14),
    TING_LOCAL_MUSIC("ting_local_music", 15),
    ORDER_TEMPLET("order_templet", 16),
    SCREEN_LOCK("screen_lock", 17),
    RED_PACKET("red_packet", 18),
    RED_PACKET_RANDOM("red_packet_random", 19),
    URI_FLASH("uri_flash", 20),
    DEEPLINK_MINIPROGRAM("deeplink_miniprogram", 21),
    FOLLOW_GUIDE_ROOM_DIALOG_ENTER("follow_guide_room_dialog_enter", 22),
    FOLLOW_GUIDE_USERINFO_ENTER("follow_guide_userinfo_enter", 23),
    H5_SHARE("h5_share", 24),
    H5_SHARE_SONG("h5_share_song", 25);

    private final String suffix;
    private final int newId;
    /**
     * tabType and zoneType are mutable fields on a shared enum constant. A value one page sets
     * stays on that constant for every later user until it is set again.
     */
    private int tabType;
    private int zoneType;
    /**
     * Always empty: final and set nowhere else.
     */
    private final String p1 = "";
    private final String p2 = "";

    Source(String suffix, int newId) {
        this.suffix = suffix;
        this.newId = newId;
    }

    public String getSuffix() {
        return suffix;
    }

    /** Entered from the module's own pages (the "kan" tabs), not guided in from elsewhere. */
    public boolean isInner() {
        // Decided by the suffix alone. KAN_SWITCH_SCREEN is inner; TING_SEARCH and OTHER are not.
        return suffix.startsWith("kan_");
    }

    /** Extra statistics values the entering page sets. */
    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getSource() {
        return suffix;
    }

    /**
     * getNewId, getUnionId and getSid all give this id. getSid gives it as text, so H5_SHARE gives
     * "24".
     */
    public int getNewId() {
        return newId;
    }

    public int getUnionId() {
        return newId;
    }

    public String getSid() {
        return String.valueOf(newId);
    }

    public int getTabType() {
        return tabType;
    }

    public Source setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    public int getZoneType() {
        return zoneType;
    }

    public Source setZoneType(int zoneType) {
        this.zoneType = zoneType;
        return this;
    }

    /** The source with this suffix; OTHER when none has it. */
    public static Source fromSuffix(String suffix) {
        for (Source source : values()) {
            // Every suffix is non-null, so a null argument matches nothing and gives OTHER.
            if (source.suffix.equals(suffix)) {
                return source;
            }
        }
        return OTHER;
    }

    /** The source with this id; OTHER when none has it. */
    public static Source from(int id) {
        // Ids are unique in this enum, so at most one source matches; an unknown id such as 99
        // gives OTHER.
        for (Source source : values()) {
            if (source.newId == id) {
                return source;
            }
        }
        return OTHER;
    }
}
