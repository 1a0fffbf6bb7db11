/*
 * Checks AdvertiseHelper. getFanxingLaunchIntent returns an intent for HostLauncher while the
 * package manager still holds its launcher intent filter, and null once Robolectric's shadow
 * clears it. findFanxingAdvertise picks the entry for package com.zaltatro.fanxing from
 * BackendServer's ad list, and returns null when the list route answers with an ApiError.
 */
package com.zaltatro.fanxing.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.entrance.activity.AdvertiseAppInfo;
import com.zaltatro.fanxing.entrance.activity.AdvertiseHelper;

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

        // Removes HostLauncher's intent filters in the shadow package manager, so the app no
        // longer appears to have a launcher.
        Shadows.shadowOf(context.getPackageManager()).clearIntentFilterForActivity(new ComponentName(context, HostLauncher.class));
        assertNull(AdvertiseHelper.getFanxingLaunchIntent(context));
    }

    /** The promotion check picks the live app's entry from the backend's ad list; an error answer gives none. */
    @Test
    public void findsLiveAppInAdList() throws Exception {
        AdvertiseAppInfo app = AdvertiseHelper.findFanxingAdvertise();
        assertEquals("com.zaltatro.fanxing", app.getPackageName());
        assertEquals("Live App", app.getAppName());

        // Saves the current list handler so the finally block can restore it even if the assertion
        // fails, leaving the route intact for other tests.
        BackendServer.Handler list = BackendServer.handler("/app/advertise/list");
        // Every request to the list route now throws an ApiError with code 500.
        BackendServer.route("/app/advertise/list", req -> {
            throw new BackendServer.ApiError(500, "busy");
        });
        try {
            assertNull(AdvertiseHelper.findFanxingAdvertise());
        } finally {
            BackendServer.route("/app/advertise/list", list);
        }
    }
}
