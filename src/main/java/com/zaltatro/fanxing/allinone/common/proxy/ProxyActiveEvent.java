/*
 * BaseEvent carrying two public, mutable integer codes, status and errorCode, set together by its
 * only constructor.
 */
package com.zaltatro.fanxing.allinone.common.proxy;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ProxyActiveEvent implements BaseEvent {
    public int status;
    public int errorCode;

    public ProxyActiveEvent(int status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

}
