/*
 * Wraps the download provider that the module factory supplies, forwarding each call to one
 * provider method. The provider is fetched once, when the singleton is first built. If it is null
 * then, every method does nothing and returns a fallback: an empty string for paths and
 * directories, 0 for sizes, and null from getLastError. Only the constructor assigns the field, so
 * a provider that becomes available after first use is not picked up.
 */
package com.zaltatro.fanxing.allinone.common.download;

import android.content.Context;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.download.DownloadManager.DownloadListener;

public class DownloadManager {
    /**
     * Null when the factory had no download manager at construction time; each method checks it
     * before delegating.
     */
    private com.zaltatro.fanxing.allinone.module.download.DownloadManager provider;

    private DownloadManager() {
        this.provider = null;
        this.provider = LiveModuleFactory.getInstance().getDownloadManager();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.INSTANCE;
    }

    private static class DownloadManagerHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();

        private DownloadManagerHolder() {
        }
    }

    public void init(Context context) {
        if (this.provider != null) {
            this.provider.initDownload(context);
        }
    }

    public void enqueue(DownloadItem info, DownloadListener listener) {
        if (this.provider != null) {
            this.provider.startDownload(info, listener);
        }
    }

    public void cancel(DownloadItem info, DownloadListener listener) {
        if (this.provider != null) {
            this.provider.stopDownload(info, listener);
        }
    }

    /**
     * Passes the business tag, URL, md5, size and target directory to the provider's buildFilePath
     * and returns the path it gives back, or an empty string when there is no provider.
     */
    public String startTask(String bizTag, String fileUrl, String md5Code, long size, String desDirPath) {
        if (this.provider != null) {
            return this.provider.buildFilePath(bizTag, fileUrl, md5Code, size, desDirPath);
        }
        return "";
    }

    public String getFilePath(String fileUrl, long id) {
        if (this.provider != null) {
            return this.provider.getFilePath(fileUrl, id);
        }
        return "";
    }

    public void setPriority(String id, int priority) {
        if (this.provider != null) {
            this.provider.setPriority(id, priority);
        }
    }

    public void registerStat(String group, String type, String subtype, String business) {
        if (this.provider != null) {
            this.provider.addDownload(group, type, subtype, business);
        }
    }

    public String getDownloadDir() {
        if (this.provider != null) {
            return this.provider.getDownloadDir();
        }
        return "";
    }

    public long getCacheSizeLimit() {
        if (this.provider != null) {
            return this.provider.getTotalSize();
        }
        return 0L;
    }

    public long getFreeSpace() {
        if (this.provider != null) {
            return this.provider.getDownloadedSize();
        }
        return 0L;
    }

    public String getTempDir() {
        if (this.provider != null) {
            return this.provider.getDownloadUrl();
        }
        return "";
    }

    public long getMaxSize() {
        if (this.provider != null) {
            return this.provider.getSpeed();
        }
        return 0L;
    }

    /**
     * This is the only fallback here that is null rather than an empty string, so callers must
     * null-check it.
     */
    public String getLastError() {
        if (this.provider != null) {
            return this.provider.getLocalPath();
        }
        return null;
    }
}
