package com.zaltatro.fanxing.allinone.common.base;

import android.view.KeyEvent;

/**
 * Takes key events before the activity does; BaseActivity walks its handlers newest first and
 * stops at the first that returns true.
 */
public interface KeyEventHandler {
    /**
     * True consumes the event: older handlers and the activity do not see it.
     */
    boolean handleKeyEvent(int keyCode, KeyEvent event);
}
