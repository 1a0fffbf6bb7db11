/*
 * Mutable holder for one download request: the source url, the target path and file name, a lookup
 * key and extension, flags for Wi-Fi-only and synchronous handling, and result fields such as
 * errorCode.
 */
package com.zaltatro.fanxing.allinone.common.download;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 下载对象
 */
public class DownloadItem implements BaseEntity {
    public String url;
    public String path;
    public String key;
    public String extName;
    /**
     * Both flags default to true when the no-argument constructor is used.
     */
    public boolean needwifi = true;
    public boolean isSync = true;
    public String fileName;
    public Object extra;
    /**
     * -1 is the default for giftId and bandwidth when no value is given.
     */
    public int giftId = -1;
    /**
     * Stays 0 until setErrorCode is called.
     */
    public int errorCode;
    public int bandwidth = -1;
    public long downloadStartTime;

    public DownloadItem() {
    }

    /**
     * Leaves bandwidth, giftId, extra and errorCode at their defaults; fileName can be set only
     * here or through the public field, since it has no setter.
     */
    public DownloadItem(String url, String fileName, String path, String key, String extName, boolean needwifi, boolean isSync) {
        this.url = url;
        this.path = path;
        this.key = key;
        this.extName = extName;
        this.needwifi = needwifi;
        this.isSync = isSync;
        this.fileName = fileName;
    }

    /**
     * Same as the seven-argument form, plus bandwidth.
     */
    public DownloadItem(String url, String fileName, String path, String key, String extName, boolean needwifi, boolean isSync, int bandwidth) {
        this.url = url;
        this.path = path;
        this.key = key;
        this.extName = extName;
        this.needwifi = needwifi;
        this.isSync = isSync;
        this.fileName = fileName;
        this.bandwidth = bandwidth;
    }
    /**
     * Setters return this so calls can be chained, e.g. new DownloadItem().setUrl(u).setPath(p).
     */
    public DownloadItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadItem setKey(String key) {
        this.key = key;
        return this;
    }

    public DownloadItem setExtName(String extName) {
        this.extName = extName;
        return this;
    }

    public DownloadItem setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadItem setNeedwifi(boolean needwifi) {
        this.needwifi = needwifi;
        return this;
    }

    public DownloadItem setSync(boolean sync) {
        isSync = sync;
        return this;
    }

    public DownloadItem setExtra(Object object) {
        extra = object;
        return this;
    }

    public DownloadItem setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public DownloadItem setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }


    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        return key;
    }

    public String getExtName() {
        return extName;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isNeedwifi() {
        return needwifi;
    }

    public boolean isSync() {
        return isSync;
    }

    public Object getExtra() {
        return extra;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
