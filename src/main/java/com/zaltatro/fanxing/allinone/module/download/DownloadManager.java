/*
 * Starts, stops and prioritizes downloads, reports progress as downloaded bytes, total size and
 * speed, and builds or resolves local file paths under a download directory. A DownloadListener
 * passed to startDownload or stopDownload receives start, progress, pause, finish and error
 * callbacks for the DownloadItem.
 */
package com.zaltatro.fanxing.allinone.module.download;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.download.DownloadItem;

public interface DownloadManager {

    void startDownload(DownloadItem item, DownloadListener listener);

    void stopDownload(DownloadItem item, DownloadListener listener);

    void setPriority(String url, int priority);

    void addDownload(String url, String filePath, String nickname, String extra);

    long getDownloadedSize();

    long getTotalSize();

    long getSpeed();

    String getDownloadUrl();

    String getLocalPath();

    void initDownload(Context context);

    String getDownloadDir();

    String getFilePath(String url, long size);

    String buildFilePath(String url, String dir, String name, long size, String extra);

    interface DownloadListener {
        void onStart(DownloadItem item);

        void onProgress(DownloadItem item, long downloaded, long total);

        void onPause(DownloadItem item);

        void onFinish(DownloadItem item);

        void onError(DownloadItem item);
    }
}
