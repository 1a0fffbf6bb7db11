/*
 * Event holding one public string key, passed through the constructor, for a webview H5 callback.
 */
package com.zaltatro.fanxing.allinone.watch.browser.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * @Description: 回调webview的h5事件
 */
public class WebviewToGameEvent implements BaseEvent {
    public String key;

    public WebviewToGameEvent(String key) {
        this.key = key;
    }
}
