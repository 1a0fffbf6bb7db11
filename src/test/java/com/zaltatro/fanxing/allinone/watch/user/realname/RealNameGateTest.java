package com.zaltatro.fanxing.allinone.watch.user.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui.RealNameAuthDelegate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** J6: the room's real-name check asks the backend and opens the real-name dialog. */
@RunWith(RobolectricTestRunner.class)
public class RealNameGateTest {
    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        EnvironmentConfig.login(3001L);
    }

    @After
    public void tearDown() {
        EnvironmentConfig.logout();
        BackendServer.stop();
    }

    private Intent check(Activity activity) throws InterruptedException {
        RealNameAuthDelegate delegate = new RealNameAuthDelegate(activity, new MediaCallback() {
            @Override
            public boolean handleMessage(Message message) {
                return true;
            }

            @Override
            public PlayerController getPlayerController() {
                return null;
            }
        });
        delegate.startRealNameAuth();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void unverifiedViewerGetsTheRealNameDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent next = check(activity);
        assertNotNull(next);
        assertEquals(UserRealNameAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(256, next.getIntExtra("key.auth.code", 0));

        Activity dialog = Robolectric.buildActivity(UserRealNameAuthActivity.class, next).setup().get();
        assertEquals("前往实名", ((Button) dialog.findViewById(android.R.id.button1)).getText().toString());
        assertEquals(next.getStringExtra("key.auth.mg"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void viewerWithoutPhoneGetsBothFlags() throws Exception {
        BackendServer.store().identify = new JSONObject("{\"identifyLevel\":2,\"mobileBindStatus\":0,\"realNameStatus\":3}");
        Intent next = check(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(16 | 256, next.getIntExtra("key.auth.code", 0));
    }
}
