/*
 * Sorts room error codes into two fixed groups by exact match: four retryable codes and two
 * blocked codes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

public class RoomErrorCodes
{
    public static boolean isRetryableError(final int errorCode) {
        return errorCode == 1100107 || errorCode == 1100109 || errorCode == 1100108 || errorCode == 1100110;
    }
    
    public static boolean isBlockedError(final int errorCode) {
        return errorCode == 1100111 || errorCode == 1100112;
    }
    
    /**
     * True for exactly the six codes of both groups.
     */
    public static boolean isAnyRestrictedError(final int errorCode) {
        return isBlockedError(errorCode) || isRetryableError(errorCode);
    }
}
