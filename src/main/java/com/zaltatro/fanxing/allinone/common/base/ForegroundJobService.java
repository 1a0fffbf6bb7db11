/*
 * Keeps a job rescheduling itself. scheduleJob registers job id 1 to run this service at least ten
 * seconds later once any network is available. Each run of onStartJob schedules the next run and
 * then finishes at once, so every run queues its successor.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;


@TargetApi(21)
public class ForegroundJobService extends JobService {
    @Override
    public void onCreate() {
        AppLog.debug("ForegroundJobService", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.debug("ForegroundJobService", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        AppLog.debug("ForegroundJobService", "onStartJob");
        // Scheduling again under the same id 1 replaces any pending job with that id instead of
        // adding a second one.
        scheduleJob(getApplicationContext());
        // No work is left running, so the job is finished with no retry and false is returned.
        jobFinished(jobParameters, false);
        return false;
    }

    public static void scheduleJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService("jobscheduler");
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), ForegroundJobService.class.getName()));
        // The minimum delay is 10000 ms, and network type 1 is JobInfo.NETWORK_TYPE_ANY.
        builder.setMinimumLatency(10000L).setRequiredNetworkType(1);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        AppLog.debug("ForegroundJobService", "onStopJob");
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
