/*
 * Checks RealNameChecker.checkRealName for user 3001, logged in through EnvironmentConfig and
 * refreshed into GlobalUser in setUp. check runs the checker with value 1 and polls up to 100
 * times (30 ms sleep plus a main-looper drain) until the callback fills result. The first test
 * expects flag 256, opens UserRealNameAuthActivity from that flag and message, inspects the
 * dialog, then shows RealNameAuthDelegate starting nothing. The second sets the server's identify
 * answer and expects flags 16 and 256 together.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui.RealNameAuthDelegate;
import com.zaltatro.fanxing.base.global.GlobalUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** J6: the real-name check asks the backend, and an unverified viewer gets the real-name dialog. */
@RunWith(RobolectricTestRunner.class)
public class RealNameGateTest {
    /**
     * Index 0 holds the flag, or -1 from onFailed, and index 1 the message; null at index 0 means
     * no answer yet, which ends the wait loop in check.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        EnvironmentConfig.login(3001L);
        // refreshLoginState follows each login or logout so GlobalUser picks up the
        // EnvironmentConfig change.
        GlobalUser.refreshLoginState();
    }

    @After
    public void tearDown() {
        // Logging out keeps later tests from starting logged in as 3001.
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        BackendServer.stop();
    }

    private void check(Activity activity) throws InterruptedException {
        RealNameChecker.checkRealName(activity, 1, new RealNameChecker.RealNameCallback() {
            @Override
            public void onResult(int flag, String msg) {
                result[0] = flag;
                result[1] = msg;
            }

            @Override
            public void onFailed() {
                result[0] = -1;
            }
        });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void unverifiedViewerGetsTheRealNameDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity);
        assertEquals(256, result[0]);
        // Robolectric records the started activity instead of running it, so its intent is taken
        // from the shadow and the dialog activity is built from it by hand.
        UserRealNameAuthActivity.start(activity, 1, (Integer) result[0], (String) result[1]);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(UserRealNameAuthActivity.class, next).setup().get();
        // The button and message are found by the platform ids android.R.id.button1 and
        // android.R.id.message; the message text must equal the one the check returned.
        assertEquals("前往实名", ((Button) dialog.findViewById(android.R.id.button1)).getText().toString());
        assertEquals(result[1], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // the room's delegate skips the check in the special (version 1) mode this module runs in
        new RealNameAuthDelegate(activity, new MediaCallback() {
            @Override
            public boolean handleMessage(Message message) {
                return true;
            }

            @Override
            public PlayerController getPlayerController() {
                return null;
            }
        }).startRealNameAuth();
        // Waits 200 ms and drains the looper so a late activity start would be recorded before
        // asserting that none happened.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void viewerWithoutPhoneGetsBothFlags() throws Exception {
        // Overrides the server's identify answer with identifyLevel 2, mobileBindStatus 0 and
        // realNameStatus 3.
        BackendServer.store().identify = new JSONObject("{\"identifyLevel\":2,\"mobileBindStatus\":0,\"realNameStatus\":3}");
        check(Robolectric.buildActivity(Activity.class).setup().get());
        // Both bits set: 16 together with the 256 the first test sees alone, 272 in all.
        assertEquals(16 | 256, result[0]);
    }
}
