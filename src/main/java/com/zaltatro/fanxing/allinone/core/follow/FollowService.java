/*
 * Declares follow and unfollow actions on a target user id, through overloads. These add a source
 * string with a FollowParam, a showToast flag, a user type, or a FollowCallback for the result.
 * Every method still takes the follow boolean, including the unfollow forms.
 */
package com.zaltatro.fanxing.allinone.core.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.watch.follow.FollowManager.FollowCallback;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;

/**
 * 关注服务统一接口。
 */
public interface FollowService {
    /**
     * The minimal form: only context, target and desired state.
     */
    void setFollowState(Context context, long targetId, boolean follow);

    void follow(Context context, long targetId, boolean follow, String source, FollowParam param);

    void follow(Context context, long targetId, boolean follow, boolean showToast);

    void follow(Context context, long targetId, boolean follow, boolean showToast, FollowParam param);

    /**
     * Only the overloads that take a FollowCallback report a result back; the others return void
     * and give no result.
     */
    void follow(Context context, long targetId, boolean follow, FollowCallback callback);

    void follow(Context context, long targetId, boolean follow, String source, FollowParam param, FollowCallback callback);

    /**
     * This still takes the follow boolean, so what it does depends on that flag as well as on the
     * method name.
     */
    void unfollow(Context context, long targetId, boolean follow);

    void unfollow(Context context, long targetId, boolean follow, String source, FollowParam param);

    void unfollow(Context context, long targetId, boolean follow, FollowCallback callback);

    /**
     * Overloads that add a user type sit beside the source- and toast-based forms.
     */
    void follow(Context context, long targetId, boolean follow, int userType);

    void follow(Context context, long targetId, boolean follow, int userType, FollowParam followParam);
}
