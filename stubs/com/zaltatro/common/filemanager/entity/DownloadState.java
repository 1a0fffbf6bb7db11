/*
 * Stand-in for the host app's DownloadState: the states of a download job (two naming schemes).
 */
package com.zaltatro.common.filemanager.entity;

public class DownloadState {
    public static final int STARTED = 1;
    public static final int PAUSED = 2;
    public static final int FAILED = 3;
    public static final int COMPLETED = 4;
    public static final int STATE_STARTED = STARTED;
    public static final int STATE_STOPPED = PAUSED;
    public static final int STATE_FAILED = FAILED;
    public static final int STATE_FINISHED = COMPLETED;
}
