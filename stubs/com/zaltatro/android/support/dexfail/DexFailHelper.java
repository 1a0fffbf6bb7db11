/*
 * Stand-in for the host app's DexFailHelper (also reached as DexFailUtils): the host build's
 * version strings, read from the app's package.
 */
package com.zaltatro.android.support.dexfail;

import android.content.pm.PackageInfo;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.SystemUtils;

public class DexFailHelper {
    public static String getVersionName() {
        PackageInfo info = SystemUtils.getPackageInfo(KGCommonApplication.getContext(),
                KGCommonApplication.getContext().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The stand-in host is not built from a tagged source tree. */
    public static String getGitVersion() {
        return "";
    }

    public static String getRoomTitle() {
        return "";
    }
}
