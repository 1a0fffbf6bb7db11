/*
 * Implements FollowService by forwarding every call to static FollowOperator methods, keeping no
 * state of its own. Overloads that take a FollowCallback wrap it in a
 * FollowOperator.FollowActionCallback that forwards success and failure, and they ignore a null
 * callback. The overloads that take a boolean flag fill the longer positional signature with fixed
 * values. The callback-based unfollow reuses FollowOperator.follow, passing 0 where the follow
 * overloads pass 1. The overloads that take an int type go to FollowOperator.subscribe instead.
 */
package com.zaltatro.fanxing.allinone.provider.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.watch.follow.FollowOperator;
import com.zaltatro.fanxing.allinone.watch.follow.FollowManager.FollowCallback;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;

public class FollowProvider implements FollowService {
    @Override
    public void setFollowState(Context context, final long kugouId, final boolean isFollow) {
        FollowOperator.follow(context, kugouId, isFollow);
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final String userId, final FollowParam param) {
        FollowOperator.follow(context, kugouId, isFollow, userId, param);
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final boolean flag) {
        // Fills the longer FollowOperator.follow signature with 1, true, the caller's flag, a null
        // slot, the fixed string "99" and no FollowParam. The next overload differs only in
        // passing the caller's param.
        FollowOperator.follow(context, kugouId, 1, isFollow, true, flag, null, "99", null);
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final boolean flag, final FollowParam param) {
        FollowOperator.follow(context, kugouId, 1, isFollow, true, flag, null, "99", param);
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final FollowCallback callback) {
        // FollowOperator always receives a non-null listener. When the caller's callback is null,
        // the result is simply dropped.
        FollowOperator.follow(context, kugouId, 1, isFollow, true, new FollowOperator.FollowActionCallback(){

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(errorType, errorMsg);
                }
            }
        });
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final String userId, final FollowParam param, final FollowCallback callback) {
        // Unlike the callback overload above, the sixth argument here is the literal true rather
        // than a caller flag, and userId and param follow the listener.
        FollowOperator.follow(context, kugouId, 1, isFollow, true, true, new FollowOperator.FollowActionCallback(){

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(errorType, errorMsg);
                }
            }
        }, userId, param);
    }

    @Override
    public void unfollow(Context context, final long kugouId, final boolean isFollow) {
        FollowOperator.unfollow(context, kugouId, isFollow);
    }

    @Override
    public void unfollow(Context context, final long kugouId, final boolean isFollow, final String userId, final FollowParam param) {
        FollowOperator.unfollow(context, kugouId, isFollow, userId, param);
    }

    @Override
    public void unfollow(Context context, final long kugouId, final boolean isFollow, final FollowCallback callback) {
        // Goes through FollowOperator.follow rather than FollowOperator.unfollow, with 0 in the
        // slot where the follow overloads pass 1. The two unfollow overloads above call
        // FollowOperator.unfollow directly.
        FollowOperator.follow(context, kugouId, 0, isFollow, true, new FollowOperator.FollowActionCallback(){

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(errorType, errorMsg);
                }
            }
        });
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final int type) {
        // An int type routes to FollowOperator.subscribe. This overload passes a null FollowParam,
        // and the next one passes the caller's param.
        FollowOperator.subscribe(context, kugouId, isFollow, type, null);
    }

    @Override
    public void follow(Context context, final long kugouId, final boolean isFollow, final int type, final FollowParam param) {
        FollowOperator.subscribe(context, kugouId, isFollow, type, param);
    }
}
