/*
 * Runs downloads through the shared file service in two ways: tracked downloads that report back
 * through a DownloadListener2, and proxied MV and song fetches that return a playable proxy URL.
 * Tracked requests go through startDownload, which records the listener, item and holder under the
 * file name before inserting the job; the service's callbacks then look them up by the info's file
 * key and forward start, progress, pause, failure and completion. Proxied requests are not
 * tracked: they check the free-flow proxy, insert a proxy job and hand back the URL from
 * getProxyUrl.
 */
package com.zaltatro.fanxing.allinone.provider.download;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.common.business.unicom.UnicomFreeFlow;
import com.zaltatro.common.constant.GlobalConstants;
import com.zaltatro.common.filemanager.IDownloadStateListener;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadState;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.service.client.FileServiceClient;
import com.zaltatro.fanxing.allinone.common.download.DownloadItem;
import com.zaltatro.fanxing.allinone.common.utils.UrlUtil;
import com.zaltatro.fanxing.allinone.core.download.DownloadManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.util.FxPathConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Bridges DownloadItem requests to the file service. Tasks are tracked by file name in maps for
 * the listener, the item and the holder, and entries are dropped once a task ends.
 */
public class DownloadProvider implements DownloadManager {

    /**
     * All three maps share the same keys: startDownload puts the file name into each, and the
     * callback and cancel paths look up that key in every map.
     */
    private ConcurrentMap<String, DownloadListener2> downloadCallbacks;
    private ConcurrentMap<String, DownloadItem> downloadItems;
    private ConcurrentMap<String, FileHolder> downloadHolders;

    /**
     * One stub serves every holder type it is registered for: the constructor registers it for
     * DEFAULT_DOWNLOAD and downloadResource for EXTRA_DOWNLOAD, so callbacks for both arrive here
     * and are told apart only by key.
     */
    private IDownloadStateListener.Stub downloadListener = new IDownloadStateListener.Stub() {

        @Override
        public void onStateChanged(long taskhandle, KGDownloadingInfo info, int code) throws RemoteException {
            String taskKey = info.getFileKey();
            // A callback without a file key cannot be matched to a request and is dropped.
            if (TextUtils.isEmpty(taskKey))
                return;
            DownloadListener2 listener = downloadCallbacks.get(taskKey);
            if (listener != null) {
                // Paused, failed and completed end the request: the listener is told first, while
                // the item is still in the map, then all three entries go. Started keeps them so
                // later callbacks still find the listener; any other state is ignored.
                if (info.getState() == DownloadState.PAUSED) {
                    listener.onDownloadPause(downloadItems.get(taskKey));
                    downloadCallbacks.remove(taskKey);
                    downloadItems.remove(taskKey);
                    downloadHolders.remove(taskKey);
                } else if (info.getState() == DownloadState.STARTED) {
                    listener.onDownloadStart(downloadItems.get(taskKey));
                } else if (info.getState() == DownloadState.FAILED) {
                    listener.onDownloadFailed(downloadItems.get(taskKey));
                    downloadCallbacks.remove(taskKey);
                    downloadItems.remove(taskKey);
                    downloadHolders.remove(taskKey);
                } else if (info.getState() == DownloadState.COMPLETED) {
                    listener.onDownloadComplete(downloadItems.get(taskKey));
                    downloadCallbacks.remove(taskKey);
                    downloadItems.remove(taskKey);
                    downloadHolders.remove(taskKey);
                }
            }
        }

        @Override
        public void onProgressChanged(long taskhandle, KGDownloadingInfo info) throws RemoteException {
            String taskKey = info.getFileKey();
            if (TextUtils.isEmpty(taskKey))
                return;
            DownloadListener2 listener = downloadCallbacks.get(taskKey);
            if (listener != null) {
                // Progress keeps the entries; the listener gets the downloaded size and the total
                // file size as the service reports them, in that order.
                long progress = info.getDownloadedSize();
                listener.onDownloadProgress(downloadItems.get(taskKey), progress, info.getFileSize());
            }
        }

    };

    /**
     * Sets the default download directory and subscribes the listener for that holder type at
     * construction, so tracked downloads need no further setup; init does nothing.
     */
    public DownloadProvider() {
        FileServiceClient.setSaveDirectory(FileHolderType.DEFAULT_DOWNLOAD.getId(), GlobalConstants.FANXING_DOWNLOAD_DIR);
        FileServiceClient.registerListener(FileHolderType.DEFAULT_DOWNLOAD.getId(), downloadListener, true); //设置监听
        downloadCallbacks = new ConcurrentHashMap<String, DownloadListener2>();
        downloadItems = new ConcurrentHashMap<String, DownloadItem>();
        downloadHolders = new ConcurrentHashMap<String, FileHolder>();
    }

    @Override
    public void init(Context context) {
        // Ignore
    }

    @Override
    public void download(DownloadItem downloadItem, DownloadListener2 downloadListener) {

        // The file name becomes the map key in startDownload, so two items with the same file name
        // share one slot and the later listener replaces the earlier one.
        KGFile kgFile = new KGFile();
        kgFile.setKey(downloadItem.key);
        kgFile.setUrl(downloadItem.url);
        kgFile.setFileName(downloadItem.fileName);
        kgFile.setExtName(downloadItem.extName);
        kgFile.setSavePath(downloadItem.path);
        kgFile.setSource(17);
        // The holder name is the holder type name plus "_" and the item key; cancelAll uses the
        // holder recorded for the task.
        FileHolder fileHolder = new FileHolder(FileHolderType.DEFAULT_DOWNLOAD.getId(), FileHolderType.DEFAULT_DOWNLOAD.getName() + "_" + downloadItem.key);

        startDownload(kgFile, fileHolder, downloadItem, downloadListener);

    }

    @Override
    public void downloadResource(DownloadItem downloadItem, DownloadListener2 downloadListener) {
        // Unlike download, no save path is set on the file, and the EXTRA_DOWNLOAD directory and
        // listener are set again on every call before the job is inserted.
        KGFile kgFile = new KGFile();
        kgFile.setKey(downloadItem.key);
        kgFile.setUrl(downloadItem.url);
        kgFile.setFileName(downloadItem.fileName);
        kgFile.setExtName(downloadItem.extName);

        FileServiceClient.setSaveDirectory(FileHolderType.EXTRA_DOWNLOAD.getId(), FxPathConfig.RESOURCE_DOWNLOAD_DIR);
        FileServiceClient.registerListener(FileHolderType.EXTRA_DOWNLOAD.getId(), this.downloadListener, true); //设置监听

        FileHolder fileHolder = new FileHolder(FileHolderType.EXTRA_DOWNLOAD.getId(), FileHolderType.EXTRA_DOWNLOAD.getName() + "_" + downloadItem.key);

        startDownload(kgFile, fileHolder, downloadItem, downloadListener);
    }

    /**
     * Returns the job id, or -1 when the service returns no job; neither caller uses the value.
     */
    private long startDownload(KGFile kgFile, FileHolder fileHolder, final DownloadItem downloadItem, final DownloadListener2 downloadListener) {
        // Entries are recorded before the job is inserted so that a state callback arriving during
        // or right after insertion already finds the listener and item.
        downloadCallbacks.put(kgFile.getFileName(), downloadListener);
        downloadItems.put(kgFile.getFileName(), downloadItem);
        downloadHolders.put(kgFile.getFileName(), fileHolder);

        KGDownloadJob insertDownloadJob = FileServiceClient.insertDownloadJob(kgFile, fileHolder, true);

        long result = insertDownloadJob != null ? insertDownloadJob.getJobId() : -1;

        // For an id of 0, if the service already has download info with a saved path, the listener
        // gets onDownloadPause and the entries are dropped; without such info the entries stay and
        // wait for callbacks. A null job gives -1, which skips this branch and reaches
        // onDownloadFailed.
        if (result == 0) {
            KGFileDownloadInfo downloadInfo = FileServiceClient.getDownloadInfo(kgFile.getFileName());
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getSavedPath())) {
                downloadListener.onDownloadPause(downloadItem);
                downloadCallbacks.remove(kgFile.getFileName());
                downloadItems.remove(kgFile.getFileName());
                downloadHolders.remove(kgFile.getFileName());
            }
        } else if (result < 0) {
            // 插入KG任务表失败
            downloadListener.onDownloadFailed(downloadItem);
        }

        return result;
    }

    @Override
    public void updateTask(String key, int value) {
        // Ignore
    }

    @Override
    public void addDownload(String url, String path, String displayName, String extension) {
        // Ignore
    }

    /**
     * These getters report fixed values rather than per-task state: null URL and path, 0 for
     * sizes, speed and start time, while getFileName returns the default download directory
     * constant.
     */
    @Override
    public String getDownloadUrl() {
        return null;
    }

    @Override
    public String getDownloadPath() {
        return null;
    }

    @Override
    public long getDownloadedSize() {
        return 0;
    }

    @Override
    public long getTotalSize() {
        return 0;
    }

    @Override
    public long getSpeed() {
        return 0;
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public String getFileName() {
        return GlobalConstants.FANXING_DOWNLOAD_DIR;
    }

    /**
     * Every tracked task is removed and reported as failed, since its file is not finished; the
     * holder is the one the task was started with.
     */
    @Override
    public void cancelAll() {

        ConcurrentMap<String, DownloadListener2> localCallbacks = downloadCallbacks;

        if (localCallbacks == null || localCallbacks.size() <= 0)
            return;
        String id;
        DownloadListener2 listener;
        // Removing entries while iterating is allowed because the map is a ConcurrentHashMap,
        // whose iterators are weakly consistent and do not throw ConcurrentModificationException.
        for (Map.Entry<String, DownloadListener2> entry : downloadCallbacks.entrySet()) {
            id = entry.getKey();
            // If no holder was recorded, one is rebuilt with the same DEFAULT_DOWNLOAD name
            // pattern that download uses, so the service can still be asked to remove the job.
            FileHolder holder = downloadHolders.remove(id);
            if (holder == null)
                holder = new FileHolder(FileHolderType.DEFAULT_DOWNLOAD.getId(), FileHolderType.DEFAULT_DOWNLOAD.getName() + "_" + id);
            FileServiceClient.removeDownload(id, holder); //清除所有
            listener = entry.getValue();
            listener.onDownloadFailed(downloadItems.get(id));
            downloadCallbacks.remove(id);
            downloadItems.remove(id);

        }
    }

    /**
     * Refreshes the service's proxy state before reading it; only free flow on together with no
     * available proxy gives false, so with free flow off the result is true whatever the proxy
     * state.
     */
    private boolean isProxyReady() {
        FileServiceClient.refreshProxyState();

        if (UnicomFreeFlow.isFreeFlowOn() && !FileServiceClient.isProxyAvailable()) {
            return false;
        }
        return true;
    }

    @Override
    public String downloadWithProxy(String url, String proxyUrl, String fileName, long mvTotalSize, String extension) {
        // A completely cached MV short-circuits the proxy: its local path is returned without
        // checking free flow or inserting a job.
        String cacheUri = ProxyDownloadCacheHelper.getMvLocalUri(url);
        AppLog.debug("free_flow", "FADownloadProvider: downLoadWithProxy: localPath=" + cacheUri);
        if (!TextUtils.isEmpty(cacheUri)) {
            return cacheUri;
        }

        boolean proxyReady = isProxyReady();
        if (!proxyReady) {
            AppLog.debug("free_flow", "FADownloadProvider: downLoadWithProxy: invalid proxy");
            return "";
        }

        KGFile kgFile = new KGFile();
        String[] urls = new String[1];
        urls[0] = proxyUrl;
        kgFile.setUrls(urls);
        // The original URL is both key and file name, which is what
        // ProxyDownloadCacheHelper.getMvLocalUri queries later, while the bytes are fetched from
        // proxyUrl.
        kgFile.setKey(url);
        kgFile.setFileName(url);
        kgFile.setExtName(extension);

        FileServiceClient.setSaveDirectory(FileHolderType.PROXY_MV.getId(), ProxyDownloadCacheHelper.getMvCacheDir());

        FileHolder fileHolder = new FileHolder(FileHolderType.PROXY_MV.getId(), FileHolderType.PROXY_MV.getName() + "_" + url);
        KGDownloadJob insertDownloadJob = FileServiceClient.insertProxyDownloadJob(kgFile, fileHolder, true, true);

        // Only a non-null job with a nonzero id yields a proxy URL; a null job or id 0 falls
        // through to the empty string, the same value returned when the proxy is not ready.
        if (insertDownloadJob != null) {
            long result = insertDownloadJob.getJobId();
            if (result != 0) {
                cacheUri = FileServiceClient.getProxyUrl(insertDownloadJob.getJobId());
                return cacheUri;
            }
        }


        return "";
    }

    @Override
    public String downloadSongWithProxy(String downloadUrl, long bitrate) {

        if (TextUtils.isEmpty(downloadUrl))
            return "";

        final String fileName = UrlUtil.toFileName(downloadUrl);

        boolean proxyReady = isProxyReady();
        if (!proxyReady) {
            AppLog.debug("free_flow", "FADownloadProvider: downLoadSongWithProxy: invalid proxy");
            return "";
        }

        KGFile kgFile = new KGFile();
        String[] urls = new String[1];
        urls[0] = downloadUrl;
        kgFile.setUrls(urls);
        kgFile.setKey(fileName);
        kgFile.setFileName(fileName);
        // The extension is the text after the last dot. For example ".../track.m4a" gives "m4a"; a
        // URL ending in a dot has splitPos equal to length - 1, so the extension is empty and mp3
        // is used, and a URL with no dot gives -1 and also mp3.
        int splitPos = downloadUrl.lastIndexOf(".");
        String extension = splitPos >= 0 && splitPos < downloadUrl.length() - 1 ?
                downloadUrl.substring(splitPos + 1) : "";

        kgFile.setExtName(TextUtils.isEmpty(extension) ? "mp3" : extension);

        FileServiceClient.setSaveDirectory(FileHolderType.PROXY_SONG.getId(), ProxyDownloadCacheHelper.getSongCacheDir());

        FileHolder fileHolder = new FileHolder(FileHolderType.PROXY_SONG.getId(), FileHolderType.PROXY_SONG.getName() + "_" + fileName);
        KGDownloadJob insertDownloadJob = FileServiceClient.insertProxyDownloadJob(kgFile, fileHolder, true, true);

        if (insertDownloadJob != null) {
            long result = insertDownloadJob.getJobId();
            if (result != 0) {
                return FileServiceClient.getProxyUrl(insertDownloadJob.getJobId());
            }
        }


        return "";
    }
}
