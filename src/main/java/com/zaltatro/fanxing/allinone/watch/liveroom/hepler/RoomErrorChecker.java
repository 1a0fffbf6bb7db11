/*
 * Sorts integer error codes into sets: four fixed values count as banned, two as closed, and
 * isUnavailableCode is true for any of those six.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

public class RoomErrorChecker {
    public static boolean isUnavailableCode(int code) {
        return isClosedCode(code) || isBannedCode(code);
    }

    public static boolean isBannedCode(int code) {
        return code == 1100107 || code == 1100109 || code == 1100108 || code == 1100110;
    }

    public static boolean isClosedCode(int code) {
        return code == 1100111 || code == 1100112;
    }
}
