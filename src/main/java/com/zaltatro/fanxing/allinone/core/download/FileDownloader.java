/*
 * Two download entry points: a blocking file fetch that returns an int, and a task start.
 */
package com.zaltatro.fanxing.allinone.core.download;

import java.io.File;

public interface FileDownloader {
    int downloadFile(String url, String savePath, int threadCount, File cacheDir, int bufferSize);
    void startTask(String url, int type, String fileName, int flags);
}
