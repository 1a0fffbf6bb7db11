/*
 * Event signalling that the common webview be cleared, carrying a public force flag set by its
 * constructor.
 */
package com.zaltatro.fanxing.allinone.watch.browser.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * @Description: 清理fxsdkcommonwebview的事件
 */
public class ClearCommonWebviewEvent implements BaseEvent {
    public boolean force;

    public ClearCommonWebviewEvent(boolean force) {
        this.force = force;
    }
}
