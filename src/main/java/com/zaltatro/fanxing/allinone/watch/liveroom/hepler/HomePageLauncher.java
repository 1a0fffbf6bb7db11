/*
 * Starts the app's own launch activity with CLEAR_TOP, optionally carrying a Bundle and a
 * home-page action, and offers a JSON wrapper and a check for one fixed room id.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HomePageLauncher {
    /**
     * Brings the app's own launch activity to front. Every exception is swallowed, including a
     * null launch intent.
     */
    public static void launchHomePage(Context context, Bundle bundle) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without a bundle the intent keeps its default launch action and carries no extra.
            if (bundle != null) {
                intent.putExtra("extra_datas", bundle);
                intent.setAction("com.zaltatro.fanxing.ACTION_HOME_PAGE");
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the JSON string together with a jump-page action, so both travel inside the bundle
     * under extra_datas.
     */
    public static void launchHomePageWithJson(Context context, String json) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_JSON", json);
        bundle.putString("extra_action", "action_jump_page");
        launchHomePage(context, bundle);
    }

    public static boolean isSpecialRoomId(long roomId) {
        return 1017921 == roomId;
    }
}
