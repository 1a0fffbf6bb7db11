/*
 * Stand-in for the host app's ProxyCacheManager: the caching proxy's store (see ProxyTask).
 */
package com.zaltatro.common.filemanager.proxy;

public class ProxyCacheManager {
    public interface BufferSizeProvider {
        int getBufferSize();
    }

    private int maxCacheSize;
    private BufferSizeProvider bufferSizeProvider;

    public static ProxyCacheManager create(String path) {
        return new ProxyCacheManager();
    }

    public void setMaxCacheSize(int size) {
        maxCacheSize = size;
    }

    public void setBufferSizeProvider(BufferSizeProvider provider) {
        bufferSizeProvider = provider;
    }

    public ProxyTask getTask(String path) {
        return new ProxyTask();
    }
}
