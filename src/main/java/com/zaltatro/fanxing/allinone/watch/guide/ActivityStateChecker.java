package com.zaltatro.fanxing.allinone.watch.guide;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

/** Tells whether a screen is still open and in front, before a guide or toast shows on it. */
public class ActivityStateChecker {

    public static boolean isActive(Context context) {
        // Only an Activity can count, so an application or service context is never active.
        return context instanceof Activity && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }

    /**
     * context is not read. The fully qualified class name of the app's top activity must equal
     * className.
     */
    public static boolean isTopActivity(Context context, String className) {
        Activity top = AppFacade.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /** The follow guide shows only over an open screen. */
    public static boolean canShowFollowGuide(Context context) {
        return isActive(context);
    }
}
