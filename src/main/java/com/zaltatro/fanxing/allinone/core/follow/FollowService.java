package com.zaltatro.fanxing.allinone.core.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.watch.follow.FollowManager.FollowCallback;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;

/**
 * 关注服务统一接口。
 */
public interface FollowService {

    /**
     * All overloads take a long target id and the desired follow flag; the variants differ only in
     * the extra source, param, type or callback they carry.
     */
    void setFollowStateForced(Context context, long targetId, boolean follow, boolean fromFollowH5);

    void setFollowStateForcedWithParam(Context context, long targetId, boolean follow, boolean fromFollowH5, FollowParam param);

    void setFollowState(Context context, long targetId, boolean follow);

    void setFollowStateWithType(Context context, long targetId, boolean follow, int userType);

    /**
     * The int param and the FollowParam are separate arguments, so they should not be confused.
     */
    void setFollowStateWithParam(Context context, long targetId, boolean follow, int param, FollowParam followParam);

    void setFollowStateWithCallback(Context context, long targetId, boolean follow, FollowCallback callback);

    void setFollowStateWithSource(Context context, long targetId, boolean follow, String source, FollowParam param);

    /**
     * The full form combines source, FollowParam and callback in one call.
     */
    void setFollowStateFull(Context context, long targetId, boolean follow, String source, FollowParam param, FollowCallback callback);

    /**
     * The clear variants still take a follow flag, like the set variants.
     */
    void clearFollowState(Context context, long targetId, boolean follow);

    void clearFollowStateWithCallback(Context context, long targetId, boolean follow, FollowCallback callback);

    void clearFollowStateWithSource(Context context, long targetId, boolean follow, String source, FollowParam param);
}
