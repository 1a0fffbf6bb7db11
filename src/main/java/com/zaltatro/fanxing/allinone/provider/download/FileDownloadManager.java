/*
 * Adapts the app's DownloadManager interface to the common file manager service. The constructor
 * points the FANXING_DOWNLOAD holder type at its download directory and registers one binder
 * listener. Each start stores the caller's listener and item in two maps keyed by file name before
 * the job is launched. Progress and state callbacks find their listener by file name and forward
 * to it, and the stopped, failed and finished states drop both entries. Two items with the same
 * file name share one slot, and the later one replaces the earlier.
 */
package com.zaltatro.fanxing.allinone.provider.download;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.common.constant.CommonConstants;
import com.zaltatro.common.filemanager.IDownloadStateListener;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadState;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderTypes;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.service.util.FileManagerUtil;
import com.zaltatro.fanxing.allinone.common.download.DownloadItem;
import com.zaltatro.fanxing.allinone.module.download.DownloadManager;
import com.zaltatro.fanxing.allinone.module.download.DownloadManager.DownloadListener;
import com.zaltatro.fanxing.util.FxPaths;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FileDownloadManager implements DownloadManager {
    private ConcurrentMap<String, DownloadListener> callbacks;
    private ConcurrentMap<String, DownloadItem> items;

    public FileDownloadManager() {
        // downloadListener is a field initializer, so it is already built when the constructor
        // body registers it here; the two maps are created only afterwards.
        FileManagerUtil.setDownloadDir(FileHolderTypes.FANXING_DOWNLOAD.getId(), CommonConstants.FANXING_DOWNLOAD_DIR);
        FileManagerUtil.addDownloadListener(FileHolderTypes.FANXING_DOWNLOAD.getId(), this.downloadListener, true);
        this.callbacks = new ConcurrentHashMap();
        this.items = new ConcurrentHashMap();
    }

    private IDownloadStateListener.Stub downloadListener = new IDownloadStateListener.Stub() {
        // Callbacks with an empty file name, or with a name that has no registered listener, are
        // ignored.
        public void onProgressChanged(long arg0, KGDownloadingInfo info) throws RemoteException {
            String fileName = info.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                DownloadListener listener = callbacks.get(fileName);
                if (listener != null) {
                    // Sizes come straight from the service info: downloaded bytes first, then the
                    // total file size.
                    listener.onProgress(items.get(fileName), info.getDownloadedSize(), info.getFileSize());
                }
            }
        }

        public void onStateChanged(long arg0, KGDownloadingInfo info, int arg2) throws RemoteException {
            String fileName = info.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                DownloadListener listener = callbacks.get(fileName);
                if (listener != null) {
                    // Only STATE_STARTED leaves the entries in place; any state not matched here
                    // is ignored.
                    if (info.getState() == DownloadState.STATE_STOPPED) {
                        listener.onPause(items.get(fileName));
                        callbacks.remove(fileName);
                        items.remove(fileName);
                    } else if (info.getState() == DownloadState.STATE_STARTED) {
                        listener.onStart(items.get(fileName));
                    } else if (info.getState() == DownloadState.STATE_FAILED) {
                        listener.onError(items.get(fileName));
                        callbacks.remove(fileName);
                        items.remove(fileName);
                    } else if (info.getState() == DownloadState.STATE_FINISHED) {
                        listener.onFinish(items.get(fileName));
                        callbacks.remove(fileName);
                        items.remove(fileName);
                    }
                }
            }
        }
    };


    @Override
    public void initDownload(Context context) {
    }

    @Override
    public void startDownload(DownloadItem item, DownloadListener listener) {
        KGFile file = new KGFile();
        file.setFileKey(item.key);
        file.setFileUrl(item.url);
        file.setFileName(item.fileName);
        file.setExtName(item.extName);
        file.setFilePath(item.path);
        // The holder tag is the type name, an underscore and the item key, so distinct keys give
        // distinct tags.
        FileHolder fh = new FileHolder(FileHolderTypes.FANXING_DOWNLOAD.getId(),
                FileHolderTypes.FANXING_DOWNLOAD.getName() + "_" + item.key);
        startDownload(file, fh, item, listener);
    }

    @Override
    public void stopDownload(DownloadItem item, DownloadListener listener) {
        // Builds the same file description as startDownload but without a file path. It then
        // points the FANXING_RESOURCE type at the resource directory, registers the same listener
        // for it on every call, and starts the download under that holder.
        KGFile file = new KGFile();
        file.setFileKey(item.key);
        file.setFileUrl(item.url);
        file.setFileName(item.fileName);
        file.setExtName(item.extName);
        FileManagerUtil.setDownloadDir(FileHolderTypes.FANXING_RESOURCE.getId(), FxPaths.RESOURCE_DIR);
        FileManagerUtil.addDownloadListener(FileHolderTypes.FANXING_RESOURCE.getId(), this.downloadListener, true);
        FileHolder fh = new FileHolder(FileHolderTypes.FANXING_RESOURCE.getId(),
                FileHolderTypes.FANXING_RESOURCE.getName() + "_" + item.key);
        startDownload(file, fh, item, listener);
    }

    private long startDownload(KGFile file, FileHolder fh, DownloadItem item, final DownloadListener listener) {
        // Entries are stored before the job starts, so state callbacks that arrive early already
        // find the listener.
        callbacks.put(file.getFileName(), listener);
        items.put(file.getFileName(), item);
        KGDownloadJob job = FileManagerUtil.download(file, fh, true);
        // When the file manager returns no job, the result counts as -1 and is reported through
        // onError. A positive id is left to the state callbacks.
        long result = -1;
        if (job != null) {
            result = job.getJobId();
        }
        // A job id of 0 with a recorded file path is reported through onPause and the entry
        // is removed, because no further state events are relied on for it.
        if (result == 0) {
            // the file may already exist locally
            KGFileDownloadInfo downloadInfo = FileManagerUtil.getDownloadInfo(file.getFileName());
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
                listener.onPause(item);
                callbacks.remove(file.getFileName());
                items.remove(file.getFileName());
            }
        } else if (result < 0) {
            listener.onError(item);
        }
        return result;
    }

    /**
     * From here on, every method except getLocalPath returns null or 0 or does nothing.
     */
    @Override
    public String buildFilePath(String key, String url, String fileName, long downloadID, String fileExt) {
        return null;
    }

    @Override
    public void setPriority(String key, int priority) {

    }

    @Override
    public void addDownload(String key, String url, String fileExt, String path) {

    }

    @Override
    public String getDownloadDir() {
        return null;
    }

    @Override
    public String getFilePath(String key, long downloadID) {
        return null;
    }

    @Override
    public long getTotalSize() {
        return 0;
    }

    @Override
    public String getDownloadUrl() {
        return null;
    }

    @Override
    public long getSpeed() {
        return 0;
    }

    @Override
    public long getDownloadedSize() {
        return 0;
    }

    @Override
    public String getLocalPath() {
        // This is the same directory the constructor registers for FANXING_DOWNLOAD.
        return CommonConstants.FANXING_DOWNLOAD_DIR;
    }
}
