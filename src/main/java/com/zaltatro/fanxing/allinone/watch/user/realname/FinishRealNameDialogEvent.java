/*
 * Carries one mutable flag, copied from the constructor argument, telling listeners whether
 * another dialog caused the close.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 关闭实名认证dialog
 */
public class FinishRealNameDialogEvent implements BaseEvent {
    public boolean hideByOtherDialog;

    public FinishRealNameDialogEvent(boolean isCloseByOtherDialog) {
        hideByOtherDialog = isCloseByOtherDialog;
    }
}
