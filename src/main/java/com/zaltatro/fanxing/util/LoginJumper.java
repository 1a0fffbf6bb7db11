package com.zaltatro.fanxing.util;

import android.content.Context;

import com.zaltatro.fanxing.base.global.GlobalUser;

/** Sends a logged-out user to the host's login. */
public class LoginJumper {

    public static void startLogin(Context context) {
        // Hands off to GlobalUser. This class keeps no login state.
        GlobalUser.tryLogin(context);
    }
}
