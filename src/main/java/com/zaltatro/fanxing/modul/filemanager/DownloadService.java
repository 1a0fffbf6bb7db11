/*
 * Runs a download queue as an Android Service. Static helpers build explicit intents carrying an
 * action and extras and send them through startServiceCompat. That method switches to a foreground
 * start when the app is in the background. onStartCommand creates or reuses a static
 * DownloadManager and routes each action to it. When the manager reports an empty queue, a message
 * delayed by 15 seconds checks whether it is idle and stops the service. onDestroy releases the
 * manager unless it is still downloading.
 */
package com.zaltatro.fanxing.modul.filemanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.fanxing.allinone.config.BuildEnv;
import com.zaltatro.fanxing.allinone.common.app.AppConstants;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.network.http.AppForegroundChecker;
import com.zaltatro.fanxing.allinone.common.utils.DeviceUtils;
import com.zaltatro.fanxing.allinone.common.utils.StorageUtils;
import com.zaltatro.fanxing.notification.foreground.ForegroundNotificationHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadService extends Service {

    //动作，插入下载
    public static final String ACTION_INSERT_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_INSERT_TASK";

    //动作，插入视频下载
    public static final String ACTION_VIDEO_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_VIDEO_TASK";

    //动作，修改任务
    public static final String ACTION_UPDATE_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_UPDATE_TASK";

    //动作，移出
    public static final String ACTION_REMOVE_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_REMOVE_TASK";

    //动作，删除
    public static final String ACTION_DELETE_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_DELETE_TASK";

    //动作，检查
    public static final String ACTION_CHECK_TASK = AppConstants.getActionPrefix() + ".ACTION_DOWNLOAD_CHECK_TASK";

    /**
     * Static, so a manager that is still downloading outlives onDestroy and is reused by the next
     * onStartCommand; it is replaced only when null or released.
     */
    private static DownloadManager taskManager;

    /**
     * Created lazily on the first empty-queue callback; it uses message what=0 and holds at most
     * one pending stop check.
     */
    private Handler stopCheckHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("DownloadService", "onCreate 服务创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("DownloadService", "onStartCommand");
        // IS_FOREGROUND is set by startServiceCompat when the app was in the background; a service
        // started with startForegroundService on Android O and later must then call
        // startForeground promptly.
        boolean isForeground = intent == null ? false : intent.getBooleanExtra("IS_FOREGROUND", false);
        if (isForeground) {
            ForegroundNotificationHelper.startForeground(this, ForegroundNotificationHelper.ServiceType.Download, null);
        }
        // Reuses the existing static manager unless it is missing or released, so tasks queued
        // before a previous service instance ended carry over.
        DownloadManager manager = taskManager;
        if (manager == null || manager.isReleased()) {
            taskManager = new DownloadManager(getApplicationContext());
        }

        // Set on every start, so a reused manager gets the listener back after stopIfIdle cleared
        // it.
        taskManager.setTaskQueueListener(taskQueueListener);
        // The hash extra identifies the task for the insert, update, remove and delete actions;
        // the video and check actions do not use it.
        String hash = intent.getStringExtra("hash");
        String action = intent.getAction();
        if (ACTION_INSERT_TASK.equals(action)) {
            AppLog.debug("DownloadService", "添加下载");
            String singer = intent.getStringExtra("singer");
            String song = intent.getStringExtra("song");
            int songId = intent.getIntExtra("songId", 0);
            int albumId = intent.getIntExtra("albumId", 0);
            boolean isMultiTrack = intent.getBooleanExtra("multiTrack", false);
            boolean forward = intent.getBooleanExtra("forward", false);
            String fileType = intent.getStringExtra("fileType");
            boolean isPayMusic = intent.getBooleanExtra("isPayMusic", false);
            int taskType = intent.getIntExtra("taskType", 0);
            long mixSongId = intent.getLongExtra("mixSongId", 0);
            long createTime = intent.getLongExtra("createTime", 0);
            // The task is keyed by hash. fileType overrides TaskInfo's own value only when
            // non-empty, and the other fields fall back to 0 or false when their extras are
            // absent.
            DownloadManager.TaskInfo taskInfo = new DownloadManager.TaskInfo(hash);
            taskInfo.singer = singer;
            taskInfo.song = song;
            taskInfo.songId = songId;
            taskInfo.multiTrack = isMultiTrack;
            taskInfo.isPayMusic = isPayMusic;
            if (!TextUtils.isEmpty(fileType)) {
                taskInfo.fileType = fileType;
            }
            taskInfo.mixSongId = mixSongId;
            taskInfo.createTime = createTime;
            taskInfo.taskType = taskType;
            String folderName = "song";
            if (BuildEnv.isTestEnv()) {  //测试环境保存到fanxing目录下
                folderName = "fanxing/song";
            }
            File folder = StorageUtils.getExternalDir(getApplicationContext(), folderName);
            // forward is the caller's byPlayer flag from startDownload; folder comes from
            // StorageUtils under the song folder name chosen above.
            taskManager.addTask(taskInfo, forward, folder);
        } else if (ACTION_VIDEO_TASK.equals(action)) {
            String url = intent.getStringExtra("url");
            String savePath = intent.getStringExtra("savePath");
            int taskType = intent.getIntExtra("taskType", 0);
            taskManager.addVideoTask(url, savePath, taskType);
        } else if (ACTION_UPDATE_TASK.equals(action)) {
            AppLog.debug("DownloadService", "修改任务");
            // isSingTask 0 is the default, which startUpdateTask gets by never setting it, and
            // selects the full metadata update; any nonzero value, as startSingTimeUpdate sends 1,
            // updates only the sing time.
            int isSingTask = intent.getIntExtra("isSingTask", 0);
            if (isSingTask == 0) {
                String name = intent.getStringExtra("name");
                int size = intent.getIntExtra("size", 0);
                String path = intent.getStringExtra("path");
                int duration = intent.getIntExtra("duration", 0);
                int bitRate = intent.getIntExtra("bitRate", 0);
                String singer = intent.getStringExtra("singer");
                String display = intent.getStringExtra("display");
                int songId = intent.getIntExtra("songId", 0);
                int multiTrack = intent.getIntExtra("multiTrack", 0);
                taskManager.updateTask(hash, name, size, path, duration, bitRate, singer, display, songId, multiTrack);
            } else {
                long singTime = intent.getLongExtra("singTime", 0);
                taskManager.updateSingTime(hash, singTime);
            }
        } else if (ACTION_REMOVE_TASK.equals(action)) {
            AppLog.debug("DownloadService", "移除下载");
            taskManager.removeTask(hash);
        } else if (ACTION_DELETE_TASK.equals(action)) {
            AppLog.debug("DownloadService", "删除任务");
            taskManager.deleteTask(hash);
        } else if (ACTION_CHECK_TASK.equals(action)) {
            AppLog.debug("DownloadService", "检查任务");
            taskManager.checkTasks();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        super.onStartCommand(intent, flags, startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On Android O and later this removes the foreground notification started in
        // onStartCommand.
        if (DeviceUtils.isAtLeastO()) {
            stopForeground(true);
        }

        // The manager is released only when it is not downloading; otherwise the static reference
        // keeps it and its work alive for the next service start.
        if (taskManager == null || taskManager.isDownloading()) {
            AppLog.debug("DownloadService", "just destory");
        } else {
            AppLog.debug("DownloadService", "destory manager");
            taskManager.release();
            taskManager = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps only a weak reference, so a pending delayed message does not keep a destroyed service
     * reachable; when the message arrives it calls stopIfIdle only if the service still exists.
     */
    private static class StopCheckHandler extends Handler {

        final WeakReference<DownloadService> serviceRef;

        private StopCheckHandler(DownloadService service) {
            this.serviceRef = new WeakReference<DownloadService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadService service = serviceRef.get();
            if (service == null) {
                AppLog.debug("DownloadService", "handle service is null");
                return;
            }
            service.stopIfIdle();
        }
    }

    /**
     * On each empty-queue event, schedules one stop check. If a check is already pending, the
     * event returns early without pushing it back, so the check runs 15 s after the first empty
     * event, e.g. events at 0 s and 10 s still give a check at 15 s.
     */
    DownloadManager.TaskQueueListener taskQueueListener = new DownloadManager.TaskQueueListener() {

        @Override
        public void onTaskQueueEmpty(DownloadManager manager) {
            AppLog.debug("DownloadService", "onTaskQueueEmpty");
            if (stopCheckHandler == null) {
                stopCheckHandler = new StopCheckHandler(DownloadService.this);
            }
            if (stopCheckHandler.hasMessages(0)) {
                return;
            }
            AppLog.debug("DownloadService", "post check");

            // The 15000 ms delay leaves 15 seconds for new tasks to arrive before the service
            // tries to stop.
            stopCheckHandler.sendEmptyMessageDelayed(0, 15000);

        }
    };

    /**
     * Stops the service when the manager is missing, released, or not downloading; each of those
     * paths detaches the listener, drops foreground state on Android O and later and calls
     * stopSelf. While a download runs nothing happens here, and a new check is scheduled only by a
     * later onTaskQueueEmpty.
     */
    private void stopIfIdle() {
        AppLog.debug("DownloadService", "checkStop");
        if (taskManager == null || taskManager.isReleased()) {
            AppLog.debug("DownloadService", "stop service");
            if (taskManager != null) {
                taskManager.setTaskQueueListener((DownloadManager.TaskQueueListener) null);
            }

            if (DeviceUtils.isAtLeastO()) {
                stopForeground(true);
            }

            stopSelf();
        } else if (!taskManager.isDownloading()) {
            AppLog.debug("DownloadService", "stop service");
            if (taskManager != null) {
                taskManager.setTaskQueueListener((DownloadManager.TaskQueueListener) null);
            }

            if (DeviceUtils.isAtLeastO()) {
                stopForeground(true);
            }

            stopSelf();
        }
    }

    /**
     * 添加任务
     */
    public static void startDownload(Context context, String hash, String artistName, String songName, int songId, int albumId, boolean isMultiTrack, long mixSongId, long createTime, boolean byPlayer) {
        // Builds an explicit intent limited to this app's package; byPlayer travels as forward.
        // fileType, isPayMusic and taskType are never set here, so onStartCommand uses their
        // defaults.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_INSERT_TASK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("hash", hash);
        intent.putExtra("singer", artistName);
        intent.putExtra("song", songName);
        intent.putExtra("songId", songId);
        intent.putExtra("albumId", albumId);
        intent.putExtra("forward", byPlayer);
        intent.putExtra("multiTrack", isMultiTrack);
        intent.putExtra("mixSongId", mixSongId);
        intent.putExtra("createTime", createTime);
        startServiceCompat(context, intent);
    }

    /**
     * 更新任务
     */
    public static void startUpdateTask(Context context,
                                       String hash,
                                       String name,
                                       int image,
                                       String path,
                                       int duration,
                                       int bitRate,
                                       String singer,
                                       String display,
                                       int songId,
                                       int isMultiTrack) {
        // The image argument is stored under the size extra, which onStartCommand reads back as
        // size. isSingTask is left unset, so this request takes the full-update branch.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_UPDATE_TASK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("hash", hash);
        intent.putExtra("name", name);
        intent.putExtra("size", image);
        intent.putExtra("path", path);
        intent.putExtra("duration", duration);
        intent.putExtra("bitRate", bitRate);
        intent.putExtra("singer", singer);
        intent.putExtra("display", display);
        intent.putExtra("songId", songId);
        intent.putExtra("multiTrack", isMultiTrack);
        startServiceCompat(context, intent);
    }

    public static void startSingTimeUpdate(Context context, String hash, long singTime) {
        // Setting isSingTask to 1 routes the request to updateSingTime only.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_UPDATE_TASK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("isSingTask", 1);
        intent.putExtra("hash", hash);
        intent.putExtra("singTime", singTime);
        startServiceCompat(context, intent);
    }

    /**
     * 检查所有任务
     */
    public static void checkTasks(Context context) {
        // The check action carries no hash; onStartCommand calls checkTasks on the manager.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_CHECK_TASK);
        intent.setPackage(context.getPackageName());
        startServiceCompat(context, intent);
    }

    /**
     * When the app is in the background, the intent is flagged IS_FOREGROUND on every Android
     * version so the service calls startForeground. Only on Android O and later is
     * startForegroundService used; otherwise startService. Any exception, such as
     * IllegalStateException from background start limits, is printed and swallowed, so the request
     * is simply dropped.
     */
    private static void startServiceCompat(Context context, Intent intent) {
        boolean result = AppForegroundChecker.getInstance().isAppInBackground(context);
        if (result) {
            intent.putExtra("IS_FOREGROUND", true);
        }
        try {
            if (DeviceUtils.isAtLeastO() && result) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
