package com.zaltatro.fanxing.allinone.base.bi.event.base;

import com.zaltatro.fanxing.allinone.base.bi.event.BiParams;

/* Stand-in for the maker's BI event SDK: one BI event, as the sender reads it. */
public abstract class BaseBiEvent {
    public abstract String getEventId();

    public abstract int getReportLevel();

    public abstract BiParams getParams();

    public abstract String[] getExtras();
}
