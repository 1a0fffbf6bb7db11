/*
 * Constant event ids for the live hall: the time spent in it, taps on list positions grouped three
 * at a time, and a JSON entry event.
 */
package com.zaltatro.fanxing.statistics;

/**
 * Event ids of the live-hall statistics.
 */
public class StatisticsEvents {
    public static final String LIVE_HALL_STAY_TIME = "fx_live_hall_stay_time";
    /**
     * Each click id covers three positions counted from 1; e.g. a tap on the fifth item falls in
     * 4_6.
     */
    public static final String HALL_CLICK_POSITION_1_3 = "fx_hall_click_position_1_3";
    public static final String HALL_CLICK_POSITION_4_6 = "fx_hall_click_position_4_6";
    public static final String HALL_CLICK_POSITION_7_9 = "fx_hall_click_position_7_9";
    public static final String HALL_CLICK_POSITION_10_12 = "fx_hall_click_position_10_12";
    public static final String HALL_CLICK_POSITION_13_15 = "fx_hall_click_position_13_15";
    public static final String HALL_CLICK_POSITION_16_18 = "fx_hall_click_position_16_18";
    public static final String JSON_ENTER = "fx_json_enter";
}
