package com.zaltatro.fanxing.allinone.common.statistics;

/**
 * Statistics event ids (also imported as StatsEvent, StatisticEvent, StatsEventKey, StatisticsKey
 * and FxStatsEvent). Each constant's id is its name; the ids that end in "_" take a suffix.
 */
public enum StatisticsEvent {
    fx_card_pk_float_click,
    fx_card_pk_float_drag_click,
    fx_card_pk_float_drag_close_click,
    /**
     * Ids ending in "_" are prefixes, and callers append their suffix to getKey().
     */
    fx_click_enterroom_from_,
    fx_click_quit_from_,
    fx_dance_replay_duration,
    fx_entrance_videolist_videodrainage_click,
    fx_game_fullscreen_double_click,
    fx_home_rank_hour_all_button_click,
    fx_home_rank_hour_area_button_click,
    fx_home_rank_hour_area_location_click,
    fx_home_rank_hour_button_click,
    fx_kgmusic_original_list_tab_show,
    fx_night_mode_switch,
    fx_patpat_action_dblclick,
    fx_pk_game_list_tab_show,
    fx_video_enter,
    fx_video_play_halfminute,
    fx_video_play_whole,
    fx_video_replay_record,
    fx_video_share_click,
    fx_video_start;

    /**
     * The id is the constant's name, so renaming a constant changes the id that is reported.
     */
    public String getKey() {
        return name();
    }
}
