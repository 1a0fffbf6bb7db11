/*
 * Checks GlobalUser.tryLogin while logged out. It opens KgUserLoginAndRegActivity from a
 * HostLauncher activity and holds the Runnable instead of running it. Once a login is made through
 * EnvironmentConfig and refreshed through refreshLoginState, the Runnable has run and getKugouId
 * reports the new user. Logging out again makes isLogin and checkLogin(false, null) return false.
 */
package com.zaltatro.fanxing.base.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalUserTest {

    @Test
    public void loginWhileLoggedOutOpensTheLoginPageAndRunsTheActionOnceIn() {
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        Activity host = Robolectric.buildActivity(HostLauncher.class).setup().get();
        // Array so the anonymous Runnable can record that it ran.
        final boolean[] ran = {false};

        GlobalUser.tryLogin(host, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), next.getComponent().getClassName());
        // The action must wait for the login instead of running at once.
        assertFalse(ran[0]);

        EnvironmentConfig.login(1234);
        GlobalUser.refreshLoginState();
        // By the time login and refresh are done, the held action has run.
        assertTrue(ran[0]);
        assertEquals(1234, GlobalUser.getKugouId());

        // The logout at the end also leaves later tests starting logged out.
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        assertFalse(GlobalUser.isLogin());
        assertFalse(GlobalUser.checkLogin(false, null));
    }
}
