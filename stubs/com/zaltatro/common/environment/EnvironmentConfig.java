/*
 * Stand-in for the host app's environment state (also reached as KGEnvironment, CommonEnv,
 * CommonEnvironment, EnvironmentSettings and EnvironmentState): who is logged in and what the
 * host allows. Nobody is logged in unless a caller logs a user in with login().
 */
package com.zaltatro.common.environment;

public class EnvironmentConfig {
    private static volatile long loginUserId;

    /** Logs the given host user in (the host's sign-in, done by a test or a launcher entry). */
    public static void login(long userId) {
        loginUserId = userId;
    }

    public static void logout() {
        loginUserId = 0;
    }

    public static boolean isLoggedIn() {
        return loginUserId > 0;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static long getLoginKugouId() {
        return loginUserId;
    }

    public static long getUserId() {
        return loginUserId;
    }

    /** No membership and no VIP without a logged-in user; the stand-in host sells neither. */
    public static int getMemberType() {
        return 0;
    }

    public static int getVipType() {
        return 0;
    }

    /** The host allows network use (its offline mode is off). */
    public static boolean isNetworkAllowed() {
        return true;
    }

    public static boolean isOnline() {
        return true;
    }

    public static boolean isPlaybackAllowed() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    /** The PK room's gate before its mobile-data checks: the same as isNetworkAllowed. */
    public static boolean isNetworkCheckEnabled() {
        return isNetworkAllowed();
    }

    /** The stand-in host joins no carrier free-traffic plan. */
    public static boolean isFreeTrafficDisabled() {
        return true;
    }

    /** The host's own live room is never open here. */
    public static boolean isInRoom() {
        return false;
    }

    public static boolean isRoomActive() {
        return false;
    }
}
