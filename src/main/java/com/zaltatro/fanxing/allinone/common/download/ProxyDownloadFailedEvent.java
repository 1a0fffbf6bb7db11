/*
 * Event that names a failed download by its key together with an errorType, which receivers can
 * compare against the engine codes declared below.
 */
package com.zaltatro.fanxing.allinone.common.download;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 代理类通知下载失败事件
 */
public class ProxyDownloadFailedEvent implements BaseEvent{
    public static final int ENGINE_CLOSE_STREAM_BY_STOP = 107;//暂停下载
    public static final int ENGINE_NO_NETWORK = 109;//没网络
    public static final int ENGINE_DISK_FULL = 115;//空间不够
    public static final int ENGINE_STOP_BY_TRAFFIC_PROECTION = 118;//带宽限制
    public String key;
    public int errorType;

    public ProxyDownloadFailedEvent(String key, int errorType) {
        this.key = key;
        this.errorType = errorType;
    }

}
