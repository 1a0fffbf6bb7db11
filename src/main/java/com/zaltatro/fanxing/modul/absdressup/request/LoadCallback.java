/*
 * Reports load success, or failure with an integer retry type.
 */
package com.zaltatro.fanxing.modul.absdressup.request;

public interface LoadCallback {
    void onSuccess();
    void onFailure(int retryType);
}
