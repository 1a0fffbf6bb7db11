/*
 * Stand-in for the host app's ContextHolder: the application context.
 */
package com.zaltatro.common.base;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

public class ContextHolder {
    public static Context getContext() {
        return KGCommonApplication.getContext();
    }
}
