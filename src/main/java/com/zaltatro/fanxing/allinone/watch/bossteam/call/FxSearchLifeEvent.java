/*
 * Event carrying a show flag, readable only from this package.
 */
package com.zaltatro.fanxing.allinone.watch.bossteam.call;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FxSearchLifeEvent implements BaseEvent {

    boolean show;

    public FxSearchLifeEvent(boolean show) {
        this.show = show;
    }
}
