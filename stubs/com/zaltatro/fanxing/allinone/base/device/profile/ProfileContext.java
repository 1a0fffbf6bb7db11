package com.zaltatro.fanxing.allinone.base.device.profile;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;

/* Stand-in for the maker's device profile SDK: the context the profile probe runs with. */
public class ProfileContext {
    public static Context get() {
        return AppContextHolder.getContext();
    }
}
