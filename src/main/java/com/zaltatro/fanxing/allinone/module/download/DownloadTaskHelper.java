/*
 * Records download tasks by file path, URL and size, reports their outcome with a code, message
 * and status, and retries uploads.
 */
package com.zaltatro.fanxing.allinone.module.download;

import java.io.File;

public interface DownloadTaskHelper {

    void saveTask(String filePath, String url, int size);

    void reportTask(String path, int code, String msg, int status);

    int retryUpload(String reason, String filePath, int code, File file, int extra);

}
