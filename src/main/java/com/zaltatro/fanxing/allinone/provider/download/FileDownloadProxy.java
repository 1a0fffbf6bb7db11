/*
 * Keeps a single TaskDownloader and a picture path, both set by the first reportTask call and
 * never replaced; later reportTask calls are ignored. retryUpload depends on that first call: it
 * runs the runner for the stored path and returns -1 when there is no downloader, the runner is
 * not ready, or fileName is empty. saveTask goes straight to FileManagerUtil.
 */
package com.zaltatro.fanxing.allinone.provider.download;

import android.text.TextUtils;

import com.zaltatro.common.filemanager.service.util.FileManagerUtil;
import com.zaltatro.common.filemanager.task.TaskDownloader;
import com.zaltatro.fanxing.allinone.module.download.DownloadTaskHelper;

import java.io.File;

public class FileDownloadProxy implements DownloadTaskHelper {
    private TaskDownloader downloader = null;
    private String path;

    @Override
    public void reportTask(String key, int progress, String picPath, final int type) {
        if (downloader == null) {
            // The progress argument becomes the downloader's priority. The type is captured, so
            // the provider keeps answering with the value from the first call.
            downloader = createDownloader(key, progress, new TaskDownloader.TypeProvider() {
                @Override
                public int getType() {
                    return type;
                }
            });
            this.path = picPath;
        }
    }

    private static TaskDownloader createDownloader(String keys, int priority, TaskDownloader.TypeProvider taskBean) {
        TaskDownloader downloader = TaskDownloader.create(keys);
        downloader.setPriority(priority);
        downloader.setTypeProvider(taskBean);
        return downloader;
    }

    @Override
    public int retryUpload(String file, String fileName, int type, File url, int timeout) {
        if (downloader == null) {
            return -1;
        }

        com.zaltatro.common.filemanager.task.TaskRunner runer = downloader.getRunner(path);
        if (!runer.isReady()) {
            return -1;
        }
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        // A timeout of zero or less leaves the runner's own timeout unchanged.
        if (timeout > 0) {
            runer.setTimeout(timeout);
        }
        // url must be non-null because its path is passed on, and the runner's result is returned
        // as it is.
        return runer.execute(file, fileName, false, false, url.getPath(), "", "");
    }

    @Override
    public void saveTask(String key, String hash, int type) {
        FileManagerUtil.saveTask(key, hash, type);
    }
}
