package com.zaltatro.fanxing.allinone.provider.download;

import android.text.TextUtils;

import com.zaltatro.common.filemanager.proxy.ProxyCacheManager;
import com.zaltatro.common.filemanager.proxy.ProxyTask;
import com.zaltatro.fanxing.allinone.core.download.FileDownloader;

import java.io.File;

/**
 * Single-use proxy downloader: the cache is created on the first startTask and later startTask calls
 * are ignored.
 */
public class ProxyDownloader implements FileDownloader {
    private ProxyCacheManager proxyCache = null;
    private String proxyPath;

    private static ProxyCacheManager createCache(String path, int cacheSizeGB, ProxyCacheManager.BufferSizeProvider callback) {
        ProxyCacheManager proxyCache = ProxyCacheManager.create(path);
        proxyCache.setMaxCacheSize(cacheSizeGB);
        proxyCache.setBufferSizeProvider(callback);
        return proxyCache;
    }

    @Override
    public void startTask(final String key, final int priority, String proxy, final int bufferSize) {
        if (proxyCache == null) {
            // The key is passed as the cache path and the priority as the maximum cache size.
            proxyCache = createCache(key, priority, new ProxyCacheManager.BufferSizeProvider() {
                @Override
                public int getBufferSize() {
                    // The buffer size is fixed by the first startTask call.
                    return bufferSize;
                }
            });
            proxyPath = proxy;
        }

    }

    /**
     * Returns -1 before startTask, when the proxy task is unavailable, or when the URL is empty;
     * otherwise returns the result of task.start.
     */
    @Override
    public int downloadFile(final String fileName, String url, int downloadCount, File saveDir, int downloadThreadCount) {

        if (proxyCache == null) {
            return -1;
        }
        ProxyTask task = proxyCache.getTask(proxyPath);
        boolean bGo = task.isAvailable();

        if (!bGo) {
            return -1;
        }
        if (TextUtils.isEmpty(url)) {
            return -1;
        }


        // A thread count of 0 or less keeps the task's current thread count.
        if (downloadThreadCount > 0)
            task.setThreadCount(downloadThreadCount);
        int ava = task.start(fileName, url, false, true, saveDir.getPath(), "", "");
        return ava;
    }

}
