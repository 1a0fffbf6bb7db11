/*
 * Event carrying one url string, set at construction and left public and writable.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class PullStreamSuccessEvent implements BaseEvent {
    public String url;

    public PullStreamSuccessEvent(String url) {
        this.url = url;
    }
}
