/*
 * Decides whether to prompt for installing a separate app, and whether a given activity is on top,
 * from the package manager and the running task list. `shouldPromptInstall` gates the package
 * lookup in `isAppInstalled` behind a channel setting, and `isTopActivity` stands on its own.
 */
package com.zaltatro.fanxing.allinone.watch.applaunch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zaltatro.common.utils.SystemUtils;

import java.util.List;

/**
 * 检查App是否安装
 */
public class AppInstallChecker {
    /**
     * 检查包名是否安装
     *
     * @param context 上下文信息
     * @return true 已安装，false 未安装
     */
    public static boolean isAppInstalled(Context context) {
        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();
        // A null launch intent means the package has no launchable entry, which is read as not
        // installed.
        Intent intent = pm.getLaunchIntentForPackage("com.zaltatro.fanxing");
        return intent != null;
    }

    /**
     * 判断当前渠道是否需要提示安装，且App未安装
     */
    public static boolean shouldPromptInstall(Context context) {
        // Channels not set up for the prompt return false without querying the package manager at
        // all.
        if (SystemUtils.getChannelConfig().isPromptInstallChannel()) {
            boolean appInstalled = AppInstallChecker.isAppInstalled(context);
            return !appInstalled;
        }
        return false;
    }

	/**
     * 判断对应的Activity是否在活动栈的最上层
     *
     * @param activityName 带全包名的Activity类
     * @return true 表示在活动栈的最上层
     */
    public static boolean isTopActivity(Context context, String activityName) {
        boolean result = false;
        // A null context or an empty class name gives false without touching the activity service.
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested. A null or empty list leaves the result
            // false, and a match must equal the full class name exactly.
            List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
            if (info != null && info.size() > 0) {
                if (activityName.equals(info.get(0).topActivity.getClassName())) {
                    result = true;
                }
            }
        }
        return result;
    }
}
