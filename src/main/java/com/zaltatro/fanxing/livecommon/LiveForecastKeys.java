/*
 * Shared key strings and three from-type numbers. None of the fields is final, so any code can
 * reassign these values at runtime.
 */
package com.zaltatro.fanxing.livecommon;

public class LiveForecastKeys {

    public static String FROM_WHERE_KEY = "live_forecast_from_where";
    public static int FROM_TYPE_ONE = 1;
    public static int FROM_TYPE_TWO = 2;
    public static int FROM_TYPE_THREE = 3;
    public static String INTENT_BUNDLE_KEY = "KEY_INTENT_BUNDLE";
    public static String INTENT_PARAMS_KEY = "KEY_INTENT_PARAMS";

}
