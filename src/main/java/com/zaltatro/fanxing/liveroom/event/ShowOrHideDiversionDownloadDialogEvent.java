/*
 * Holds one public flag set by its constructor, which receivers read directly to choose between
 * the two cases.
 */
package com.zaltatro.fanxing.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 显示或隐藏导流的弹窗
 */
public class ShowOrHideDiversionDownloadDialogEvent implements BaseEvent {
    public boolean isShow;

    public ShowOrHideDiversionDownloadDialogEvent(boolean isShow){
        this.isShow = isShow;
    }
}
