/*
 * Groups the callback a handler uses to grant a new storage quota.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback;

public class WebQuota {

    public interface QuotaCallback {
        void updateQuota(long quota);
    }

}
