package com.zaltatro.fanxing.allinone.base.core.log;

/* Stand-in for the maker's base SDK: where the host wants the SDK's report lines printed. */
public interface LogPrinter {
    void print(String tag, String subTag, String message);
}
