/*
 * Event that carries an H5Message command and a flag for whether the reward video should be shown.
 * The constructor leaves data null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.browser.h5.H5Message;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 是否显示激励视频
 */
public class ShowVideoAdRewardEvent implements BaseEvent {

    public H5Message cmd;
    public boolean showAds = false;
    public String data;

    public ShowVideoAdRewardEvent(H5Message cmd, boolean showAds) {
        this.cmd = cmd;
        this.showAds = showAds;
    }

}
