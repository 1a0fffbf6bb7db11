/*
 * Wraps the Dialog that was shown so it can travel as a BaseEvent; the reference is stored exactly
 * as passed.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import android.app.Dialog;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * @descript：dialog显示事件
 */
public class DialogDelegateShowEvent implements BaseEvent{
    public Dialog dialog;

    public DialogDelegateShowEvent(Dialog dialog) {
        this.dialog = dialog;
    }
}
