/*
 * Event object holding a clone of the given Intent, so later edits to the caller's Intent do not
 * reach mIntent. A null argument throws NullPointerException.
 */
package com.zaltatro.fanxing.allinone.common.user.event;

import android.content.Intent;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class KgLoginReplyEvent implements BaseEvent {
    public Intent mIntent;

    public KgLoginReplyEvent(Intent intent) {
        this.mIntent = (Intent) intent.clone();
    }
}
