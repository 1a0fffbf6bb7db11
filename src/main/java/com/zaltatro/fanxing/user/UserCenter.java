/*
 * Opens the user page through the shared module router, passing the user page id and an empty
 * bundle as its arguments.
 */
package com.zaltatro.fanxing.user;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.livecommon.ModuleRouter;

/**
 * Opens the host's user centre page.
 */
public class UserCenter {
    public static void start(Context context) {
        ModuleRouter.getInstance().startModule(context, UserInfoNavigator.USER_PAGE_ID, new Bundle());
    }
}
