/*
 * Declares a download manager. It starts, resets and limits tasks, builds save paths, and attaches
 * per-item listeners that report start, progress, pause, completion and failure. A set of getters
 * exposes size, speed, URL, file name and start time. Call init with a Context first; the
 * interface itself does not enforce that order.
 */
package com.zaltatro.fanxing.allinone.core.download;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.download.DownloadItem;

/**
 * 下载管理上层接口
 */
public interface DownloadManager {

    // ── 任务控制 ──

    void reset();

    /**
     * Returns nothing, unlike createTask, which returns a String.
     */
    void startDownload(String url, String savePath, String fileName, String extra);

    // ── 下载监听 ──

    void removeListener(DownloadItem item, DownloadListener2 listener);

    /**
     * Pair each addListener with removeListener, using the same item and listener.
     */
    void addListener(DownloadItem item, DownloadListener2 listener);

    void setLimit(String key, int value);

    // ── 创建 & 构建 ──

    String createTask(String url, String name, String path, long duration, String extra);

    /**
     * Builds a path from a file name and an owner id; getDownloadPath takes no arguments.
     */
    String buildDownloadPath(String fileName, long ownerId);

    String getDownloadPath();

    void init(Context context);

    // ── 下载信息查询 ──

    /** 获取已下载大小 */
    long getDownloadedSize();

    /** 获取下载起始 URL */
    String getDownloadUrl();

    /** 获取下载总大小 */
    long getTotalSize();

    /** 获取文件名 */
    String getFileName();

    /** 获取下载速度 */
    long getSpeed();

    /** 获取下载开始时间 */
    long getStartTime();

    // ── 事件回调 ──

    interface DownloadListener2 {
        void onDownloadStart(DownloadItem item);

        /**
         * Progress comes as two byte counts. The fraction done is downloaded divided by total, for
         * example 512 of 2048 is 25%.
         */
        void onDownloadProgress(DownloadItem item, long downloaded, long total);

        void onDownloadPause(DownloadItem item);

        void onDownloadComplete(DownloadItem item);

        void onDownloadFailed(DownloadItem item);
    }
}
