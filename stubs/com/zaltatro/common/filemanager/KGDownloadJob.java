/*
 * Stand-in for the host app's KGDownloadJob: a job accepted by the host's file service.
 */
package com.zaltatro.common.filemanager;

public class KGDownloadJob {
    private final long jobId;

    public KGDownloadJob(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }
}
