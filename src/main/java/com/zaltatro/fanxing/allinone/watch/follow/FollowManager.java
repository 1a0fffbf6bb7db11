/*
 * Static facade for following and unfollowing users. Every method forwards its arguments to one
 * FollowService fetched from ModuleHolder, sometimes with a fixed default added, and has no logic
 * of its own. Results reach callers only through the FollowCallback variants; the other overloads
 * give no feedback.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;

public class FollowManager {
    /**
     * Fetched once during class initialization and shared by every overload, so later calls never
     * fetch the service again.
     */
    private static FollowService manager = ModuleHolder.getService().getFollowService();

    /**
     * Callers pass this to the callback overloads; the FollowService calls it when the request
     * finishes.
     */
    public interface FollowCallback {

        void onSuccess();

        void onFailure(int errCode, String errorMessage);
    }

    /**
     * 关注
     */
    public static void follow(Context context, long followId, boolean showPushDialog) {
        // This overload calls setFollowState, while the other follow overloads call follow.
        manager.setFollowState(context, followId, showPushDialog);
    }

    /**
     * 关注
     */
    public static void follow(Context context, long followId, boolean showPushDialog, FollowParam followParam) {
        // Sends a fixed false as the fourth argument, where the overload at 110 passes the
        // caller's isToastTip.
        manager.follow(context, followId, showPushDialog, false, followParam);
    }


    /**
     * 关注
     */
    public static void follow(Context context, long followId, boolean showPushDialog, boolean isShowToast) {
        manager.follow(context, followId, showPushDialog, isShowToast);
    }

    /**
     * 取消关注
     */
    public static void unfollow(Context context, long followId, boolean showPushDialog) {
        manager.unfollow(context, followId, showPushDialog);
    }

    public static void unfollow(Context context, long followId, boolean showPushDialog, FollowParam followParam) {
        // Passes an empty string as the source, while the five-argument unfollow overload takes it
        // from the caller.
        manager.unfollow(context, followId, showPushDialog, "", followParam);
    }

    public static void follow(
            Context context,
            long followID,
            boolean isToastTip,
            String source,
            FollowParam followParam
    ) {
        manager.follow(context, followID, isToastTip, source, followParam);
    }

    /**
     * 关注，带关注回调
     */
    public static void follow(Context context, long id, boolean showPush, FollowCallback callback) {
        manager.follow(context, id, showPush, callback);
    }

    public static void follow(
            Context context,
            long id,
            boolean showPush,
            String source,
            FollowParam followParam,
            FollowCallback callback
    ) {
        manager.follow(context, id, showPush, source, followParam, callback);
    }

    public static void unfollow(
            Context context,
            long followID,
            boolean isToastTip,
            String source,
            FollowParam followParam
    ) {
        manager.unfollow(context, followID, isToastTip, source, followParam);
    }

    public static void unfollow(
            Context context,
            long followID,
            boolean isToastTip,
            FollowCallback callback
    ) {
        // Only callback unfollow variant; failures reach the caller through onFailure.
        manager.unfollow(context, followID, isToastTip, callback);
    }

    public static void follow(
            Context context,
            long followID,
            boolean isToastTip,
            int pType
    ) {
        // Overloads taking an int pType forward it unchanged; its meaning lives in FollowService.
        manager.follow(context, followID, isToastTip, pType);
    }

    public static void follow(
            Context context,
            long followID,
            boolean isToastTip,
            int pType,
            FollowParam followParam
    ) {
        manager.follow(context, followID, isToastTip, pType, followParam);
    }
}
