/*
 * Wraps the Dialog that was hidden so it can travel as a BaseEvent; the reference is stored
 * exactly as passed.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import android.app.Dialog;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * @descript：dialog隐藏事件
 */
public class DialogDelegateHideEvent implements BaseEvent{
    public Dialog dialog;

    public DialogDelegateHideEvent(Dialog dialog) {
        this.dialog = dialog;
    }
}
