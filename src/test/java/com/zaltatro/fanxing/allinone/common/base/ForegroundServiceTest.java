/*
 * Checks three keep-alive services under Robolectric: ForegroundService started and stopped by id
 * under online settings, ForegroundStubService showing a notice and stopping itself, and
 * ForegroundJobService scheduling a job. Shadow loopers advance fake time, so the delays are
 * tested without waiting.
 */
package com.zaltatro.fanxing.allinone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.OnlineSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void keepAliveStartsInTheForegroundAndStopsAfterTheMinimumTime() throws Exception {
        // These settings turn the foreground service on and set a 3000 ms stop delay, which the
        // two idles below straddle.
        OnlineSettings.setConfig(new JSONObject()
                .put("fa_use_live_room_foreground_service", 1)
                .put("fa_live_room_foreground_service_stop_delay_time", 3000));
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        // The returned id must be positive; it is the key that stopKeepAlive compares later.
        int id = ForegroundService.startKeepAlive(app, "room 1");
        assertTrue(id > 0);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the start request, so the intent is delivered by hand through
        // create and startCommand; the service must then have posted a foreground notification.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());

        // A stale id is ignored; the current one stops the service once the minimum time is over.
        ForegroundService.stopKeepAlive(app, id + 1);
        ForegroundService.stopKeepAlive(app, id);
        // After 1 s of the 3 s delay nothing has stopped yet; the next 3 s bring the total to 4 s,
        // past the delay, and the stop request appears.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowApp.getNextStoppedService());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent stopped = shadowApp.getNextStoppedService();
        assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void stubServiceShowsItsNoticeAndStopsItselfAfterTenSeconds() {
        // The notice id reaches the service through the extra named by noticeIdExtra.
        Intent intent = new Intent().putExtra(ForegroundStubService.noticeIdExtra, 42);
        ServiceController<ForegroundStubService> service = Robolectric.buildService(ForegroundStubService.class, intent).create().startCommand(0, 1);
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());
        // Ten seconds of fake time must be enough for the service to stop itself.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void jobServiceKeepsOneJobScheduledThatNeedsNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundJobService.scheduleJob(app);
        // Scheduling twice must leave a single pending job, with id 1, a minimum latency of 10000
        // ms and a need for any network.
        ForegroundJobService.scheduleJob(app);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(10000L, job.getMinLatencyMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
    }
}
