/*
 * Event pairing a business code with an event code, both final and fixed when it is constructed.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class UserRealNameEvent implements BaseEvent {
    public final int mBiz;
    public final int mEvent;

    public UserRealNameEvent(int biz, int event) {
        mBiz = biz;
        mEvent = event;
    }
}
