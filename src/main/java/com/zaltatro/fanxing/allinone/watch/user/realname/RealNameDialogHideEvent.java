/*
 * Event holding a business code and a flag for whether another dialog caused the hide. Both fields
 * are public and can change after construction.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 实名广告dialog隐藏
 */
public class RealNameDialogHideEvent implements BaseEvent {
    /**
     * {@link UserRealNameEvent}
     */
    public int biz;

    //是否被其他dialog隐藏
    public boolean hideByOtherDialog;

    public RealNameDialogHideEvent(int biz, boolean isCloseByOtherDialog) {
        this.biz = biz;
        hideByOtherDialog = isCloseByOtherDialog;
    }
}
