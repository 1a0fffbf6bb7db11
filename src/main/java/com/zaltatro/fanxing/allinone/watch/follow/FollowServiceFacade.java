/*
 * Routes follow and unfollow calls to a single RoomEnterReporter taken from LiveModuleFactory.
 * Each static method forwards its arguments unchanged to one reporter method: the follow variants
 * call reportEnter methods, and the unfollow variants call reportExit methods.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.enter.RoomEnterReporter;

public class FollowServiceFacade {
    /**
     * Resolved once at class initialization and never reassigned, so every call goes to the same
     * reporter.
     */
    private static RoomEnterReporter followService = LiveModuleFactory.getInstance().isModeZero();

    public static void follow(Context context, long userId, boolean openPush) {
        followService.reportEnter(context, userId, openPush);
    }

    /**
     * isNotify goes ahead of openPush, matching reportEnterWithFlag's parameter order.
     */
    public static void followWithPush(Context context, long userId, boolean isNotify, boolean openPush) {
        followService.reportEnterWithFlag(context, userId, isNotify, openPush);
    }

    public static void unfollow(Context context, long userId, boolean openPush) {
        followService.reportExit(context, userId, openPush);
    }

    public static void followFromSource(Context context, long userId, boolean openPush, String source) {
        followService.reportEnterWithReason(context, userId, openPush, source);
    }

    public static void unfollowFromSource(Context context, long userId, boolean openPush, String source) {
        followService.reportExitWithReason(context, userId, openPush, source);
    }

    public static void followWithType(Context context, long userId, boolean openPush, int followType) {
        followService.reportEnterWithCode(context, userId, openPush, followType);
    }
}
