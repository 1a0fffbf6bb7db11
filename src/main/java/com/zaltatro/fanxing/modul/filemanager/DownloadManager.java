/*
 * Keeps a map of download tasks keyed by hash, runs each queued task's HTTP GET and file write on
 * a single worker thread, and tracks a pending count under the object's lock. enqueue puts the
 * task in the map and raises the count. The worker run downloads, lowers the count and, at zero,
 * posts onTaskQueueEmpty to the main thread. deleteTask also marks a task so that a download
 * already running deletes its file after writing.
 */
package com.zaltatro.fanxing.modul.filemanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads queued song and video tasks one at a time on a worker thread and tells its listener,
 * on the main thread, each time the queue runs empty.
 */
public class DownloadManager {

    /** Where a song task's file is fetched from, by hash and file type. */
    static final String SONG_URL = "http://download.example/song/%s.%s";

    /**
     * Task states: a task moves from WAITING to DOWNLOADING, then to DONE or FAILED, and
     * checkTasks queues only FAILED tasks again.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public static class TaskInfo {
        public final String hash;
        public String singer;
        public String song;
        public int songId;
        public boolean multiTrack;
        public boolean isPayMusic;
        public String fileType = "mp3";
        public long mixSongId;
        public long createTime;
        public int taskType;
        public String url;
        public String path;
        public String name;
        public String display;
        public int size;
        public int duration;
        public int bitRate;
        public long singTime;
        public boolean forward;
        /**
         * volatile because the worker thread writes it while other threads read it without the
         * lock.
         */
        public volatile int state = STATE_WAITING;
        /**
         * Set under the lock by deleteTask and read under the lock by download after the file is
         * written.
         */
        private boolean deleted;

        public TaskInfo(String hash) {
            this.hash = hash;
        }
    }

    public interface TaskQueueListener {
        void onTaskQueueEmpty(DownloadManager manager);
    }

    private final Context context;
    private final Map<String, TaskInfo> tasks = new LinkedHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TaskQueueListener listener;
    private volatile boolean released;
    /**
     * Tasks queued but not yet finished; changed only under this object's lock.
     */
    private int pending;

    public DownloadManager(Context context) {
        this.context = context;
    }

    public void setTaskQueueListener(TaskQueueListener listener) {
        this.listener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public synchronized boolean isDownloading() {
        return pending > 0;
    }

    public synchronized TaskInfo getTask(String hash) {
        return tasks.get(hash);
    }

    public void addTask(TaskInfo info, boolean forward, File folder) {
        info.forward = forward;
        info.url = String.format(SONG_URL, info.hash, info.fileType);
        // Example: singer "A", song "B" and fileType "mp3" give "A - B.mp3"; with no singer and no
        // song the name is the hash followed by ".mp3".
        String name = (info.singer == null ? "" : info.singer + " - ") + (info.song == null ? info.hash : info.song);
        info.path = new File(folder, name + "." + info.fileType).getAbsolutePath();
        enqueue(info);
    }

    public void addVideoTask(String url, String savePath, int taskType) {
        // The URL is also the map key, so adding the same URL again replaces the earlier task.
        TaskInfo info = new TaskInfo(url);
        info.url = url;
        info.path = savePath;
        info.taskType = taskType;
        enqueue(info);
    }

    public synchronized void updateTask(String hash, String name, int size, String path, int duration, int bitRate, String singer, String display, int songId, int multiTrack) {
        TaskInfo info = tasks.get(hash);
        if (info == null) {
            return;
        }
        info.name = name;
        info.size = size;
        info.path = path;
        info.duration = duration;
        info.bitRate = bitRate;
        info.singer = singer;
        info.display = display;
        info.songId = songId;
        info.multiTrack = multiTrack != 0;
    }

    public synchronized void updateSingTime(String hash, long singTime) {
        TaskInfo info = tasks.get(hash);
        if (info != null) {
            info.singTime = singTime;
        }
    }

    /** Drops the task; its file stays. */
    public synchronized void removeTask(String hash) {
        tasks.remove(hash);
    }

    /** Drops the task and its file. */
    public void deleteTask(String hash) {
        TaskInfo info;
        synchronized (this) {
            // The task is removed and marked under one lock, so download either finds it gone
            // before starting or sees deleted after writing.
            info = tasks.remove(hash);
            if (info != null) {
                info.deleted = true;
            }
        }
        if (info != null && info.path != null) {
            // The file is deleted outside the lock; if it is still being written, the download
            // deletes it itself afterwards.
            new File(info.path).delete();
        }
    }

    /** Queues again the tasks that did not finish; reports an empty queue when there are none. */
    public void checkTasks() {
        List<TaskInfo> again = new ArrayList<>();
        synchronized (this) {
            for (TaskInfo info : tasks.values()) {
                if (info.state == STATE_FAILED) {
                    again.add(info);
                }
            }
        }
        for (TaskInfo info : again) {
            enqueue(info);
        }
        // With nothing requeued and nothing pending, the listener is told now, because no worker
        // run will bring the count to zero.
        if (again.isEmpty() && !isDownloading()) {
            notifyEmpty();
        }
    }

    public void release() {
        released = true;
        listener = null;
        // shutdownNow drops runs that have not started and interrupts the current one; listener
        // was already cleared, so an empty-queue post that runs later finds no listener.
        worker.shutdownNow();
    }

    private void enqueue(final TaskInfo info) {
        if (released) {
            return;
        }
        synchronized (this) {
            // A task with the same hash replaces the one in the map; the older run still queued
            // then finds a different object and skips itself.
            tasks.put(info.hash, info);
            info.state = STATE_WAITING;
            pending++;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
                boolean empty;
                synchronized (DownloadManager.this) {
                    // Lowered after every run, including skipped and failed downloads, so the
                    // count reaches zero once all queued runs finish.
                    pending--;
                    empty = pending == 0;
                }
                if (empty) {
                    notifyEmpty();
                }
            }
        });
    }

    private void download(TaskInfo info) {
        synchronized (this) {
            // Skips a task removed or replaced since it was queued.
            if (tasks.get(info.hash) != info) {
                return;
            }
        }
        info.state = STATE_DOWNLOADING;
        try {
            RequestBuilder.Response response = RequestBuilder.send("GET", info.url, new HashMap<String, String>(), null);
            if (response.status >= 400) {
                // Statuses of 400 and above go to the catch block like any other failure.
                throw new java.io.IOException("HTTP " + response.status);
            }
            File file = new File(info.path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.body);
            }
            synchronized (this) {
                if (info.deleted) {
                    file.delete();
                }
            }
            info.size = response.body.length;
            info.state = STATE_DONE;
            Log.i("DownloadManager", "done " + info.path);
        } catch (Exception e) {
            // Any exception, including an HTTP error or a failed write, leaves the task FAILED for
            // checkTasks to queue again.
            info.state = STATE_FAILED;
            Log.i("DownloadManager", "failed " + info.url + " " + e);
        }
    }

    private void notifyEmpty() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read once into a local because release can set the field to null between the
                // check and the call.
                TaskQueueListener l = listener;
                if (l != null) {
                    l.onTaskQueueEmpty(DownloadManager.this);
                }
            }
        });
    }
}
