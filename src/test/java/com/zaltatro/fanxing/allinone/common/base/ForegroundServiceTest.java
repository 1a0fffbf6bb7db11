package com.zaltatro.fanxing.allinone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void keepAliveStartsInTheForegroundAndStopsAfterTheMinimumTime() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        int id = ForegroundService.startKeepAlive(app, "room 1");
        assertTrue(id > 0);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());

        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());

        // A stale id is ignored; the current one stops the service once the minimum time is over.
        ForegroundService.stopKeepAlive(app, id + 1);
        ShadowLooper.idleMainLooper(Duration.ofMinutes(10));
        assertNull(shadowApp.getNextStoppedService());
        ForegroundService.stopKeepAlive(app, id);
        ShadowLooper.idleMainLooper(Duration.ofMinutes(10));
        Intent stopped = shadowApp.getNextStoppedService();
        assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void stubServiceShowsItsNoticeAndStopsItselfAfterTenSeconds() {
        Intent intent = new Intent().putExtra(ForegroundStubService.noticeIdExtra, 42);
        ServiceController<ForegroundStubService> service = Robolectric.buildService(ForegroundStubService.class, intent).create().startCommand(0, 1);
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());
        ShadowLooper.idleMainLooper(Duration.ofSeconds(10));
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
    }
}
