/*
 * A plain holder of a promoted-app list reply; its fields start as false, 0 and null, and infoList
 * stays null until it is set.
 */
package com.zaltatro.fanxing.entrance.activity;

import java.util.List;

/**
 * The promoted-app list as AdvertiseLoader parses it: success, or the server's error code and
 * text.
 */
public class AdvertiseResponse {
    /**
     * Defaults to false; callers check it before they read infoList.
     */
    private boolean success;
    private int errorCode;
    private String error;
    private List<AdvertiseAppInfo> infoList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<AdvertiseAppInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<AdvertiseAppInfo> infoList) {
        this.infoList = infoList;
    }
}
