package com.zaltatro.fanxing.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.entrance.activity.AdvertiseAppInfo;
import com.zaltatro.fanxing.entrance.activity.AdvertiseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppPromotionTest {

    /** The launch intent of the live app: its launcher while installed, none once it has no launcher. */
    @Test
    public void launchIntentFollowsInstalledLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = AdvertiseHelper.getFanxingLaunchIntent(context);
        assertEquals(new ComponentName(context, HostLauncher.class), intent.getComponent());

        Shadows.shadowOf(context.getPackageManager()).clearIntentFilterForActivity(new ComponentName(context, HostLauncher.class));
        assertNull(AdvertiseHelper.getFanxingLaunchIntent(context));
    }

    /** The promotion check picks the live app's entry from the ad list; an error answer gives none. */
    @Test
    public void findsLiveAppInAdList() throws Exception {
        ConfigManager.getInstance().setConfig(FxConfigKeys.advertiseAppList, "http://ad.example/app/advertise/list");
        final JSONArray info = new JSONArray();
        for (String pkg : new String[]{"com.other.app", "com.zaltatro.fanxing"}) {
            info.put(new JSONObject().put("type", 1).put("subtype", 2).put("name", pkg).put("version", 7).put("package", pkg)
                    .put("intro", "").put("iconurl", "").put("imgurl", "").put("url", "http://dl.example/" + pkg + ".apk")
                    .put("isnew", 1).put("isahead", 0).put("packagesize", 1024));
        }
        BackendServer.route("/app/advertise/list", req -> new JSONObject().put("info", info));
        AdvertiseAppInfo app = AdvertiseHelper.findFanxingAdvertise();
        assertEquals("com.zaltatro.fanxing", app.getPackageName());

        BackendServer.route("/app/advertise/list", req -> {
            throw new BackendServer.ApiError(500, "busy");
        });
        assertNull(AdvertiseHelper.findFanxingAdvertise());
    }
}
