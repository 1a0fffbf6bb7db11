package com.zaltatro.fanxing.allinone.common.download;

/*
 * Stand-in for the host app's free-flow streaming proxy (a local proxy server engine). None runs
 * here: its version meets the minimum and it hands out no proxy address, so callers play the
 * source directly.
 */
public class ProxyManager {

    private static final ProxyManager INSTANCE = new ProxyManager();

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    public int getProxyVersion() {
        return 0;
    }

    public int getMinProxyVersion() {
        return 0;
    }

    public String getProxyPath(String dataSource, long fileSize) {
        return null;
    }
}
