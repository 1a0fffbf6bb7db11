/*
 * Immutable event carrying a numeric code and a message, both fixed at construction.
 */
package com.zaltatro.fanxing.allinone.common.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class StarBanEvent implements BaseEvent {
    public final int code;
    public final String message;

    public StarBanEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
