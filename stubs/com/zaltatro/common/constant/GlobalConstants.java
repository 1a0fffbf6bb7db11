/*
 * Stand-in for the host app's GlobalConstants (also reached as CommonConstants): the folder the
 * module's downloads go to, under the app's external (or internal) files folder.
 */
package com.zaltatro.common.constant;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

public class GlobalConstants {
    public static final String FANXING_DOWNLOAD_DIR = downloadDir();

    private static String downloadDir() {
        Context context = KGCommonApplication.getContext();
        File base = context == null ? null : context.getExternalFilesDir(null);
        if (base == null && context != null) {
            base = context.getFilesDir();
        }
        return (base == null ? "" : base.getPath()) + "/fanxing/download/";
    }
}
