/*
 * Stand-in for the host app's CommonUtils: the host's system utilities (see SystemUtils) plus
 * the host user's room and session values; nobody is logged in to the stand-in host.
 */
package com.zaltatro.common.utils;

import android.content.Context;

public class CommonUtils extends SystemUtils {
    public static String getNickname(Context context) {
        return "";
    }

    public static String getToken(Context context) {
        return "";
    }

    public static String getCategory(Context context) {
        return "";
    }

    public static int getPosition(Context context) {
        return 0;
    }

    public static String getRoomType(Context context) {
        return "0";
    }
}
