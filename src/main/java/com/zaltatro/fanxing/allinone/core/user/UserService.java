/*
 * Declares the user and session queries the module makes of the host, setters for the primary code
 * and level value, and calls that open a room or page, two of which answer through the nested
 * callback types.
 */
package com.zaltatro.fanxing.allinone.core.user;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;

/**
 * The host's account of the current user as the module sees it.
 */
public interface UserService {
    void setPrimaryCode(int code);

    double getAmount();

    int getPrimaryCode();

    int getSecondaryCode();

    boolean isEnabled();

    long getUserId();

    long getFanxingId();

    UserInfoHolder getCurrentUser();

    String getToken();

    boolean isVip();

    boolean isAnchor();

    int getUserType();

    String getNickname();

    int getRoleCode();

    int getLevel();

    void registerCallback(Context context, SessionCallback callback);

    void enterRoom(Context context, long kugouId, String weight);

    void runWhenReady(Context context, Runnable action);

    void setLevelValue(int level);

    void openIntent(Context context, Intent intent, String url);

    void enterRoomWithCallback(Context context, long kugouId, String weight, PrivateInfoCallback callback);

    void openPageWithCallback(Context context, String url, int requestCode, AccountCallback callback);

    /**
     * Declares no methods, so an implementation needs no code.
     */
    interface SessionCallback {
    }

    /**
     * Taken by enterRoomWithCallback; it gets one untyped result.
     */
    interface PrivateInfoCallback {
        void onResult(Object info);
    }

    /**
     * Taken by openPageWithCallback: data on success, or a code and message on failure.
     */
    interface AccountCallback {
        void onSuccess(Object data);

        void onFail(int code, String msg);
    }
}
