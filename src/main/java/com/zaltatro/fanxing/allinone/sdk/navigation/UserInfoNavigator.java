package com.zaltatro.fanxing.allinone.sdk.navigation;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.fanxing.livecommon.ModuleRouter;

/**
 * Opens a user's page (the host's user page, by its page id) with the user id in the extras.
 */
public class UserInfoNavigator {
    public static final int USER_PAGE_ID = 364476874;
    private static final UserInfoNavigator INSTANCE = new UserInfoNavigator();

    public static UserInfoNavigator getInstance() {
        return INSTANCE;
    }

    public void openUserInfo(Context context, long userId, Bundle extras) {
        // Copies extras so adding userId never changes the caller's bundle; null extras gives an
        // empty bundle.
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        // Put after the copy, so it replaces any userId already in extras.
        bundle.putLong("userId", userId);
        ModuleRouter.getInstance().startModule(context, USER_PAGE_ID, bundle);
    }

    /** Opens the page of userId as seen by the viewer myId. */
    public static void open(Context context, long myId, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("myId", myId);
        INSTANCE.openUserInfo(context, userId, bundle);
    }

    /**
     * Static overload that does the same as open(context, myId, userId).
     */
    public static void openUserInfo(Context context, long myId, long userId) {
        open(context, myId, userId);
    }
}
