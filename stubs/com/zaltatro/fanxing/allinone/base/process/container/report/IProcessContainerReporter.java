package com.zaltatro.fanxing.allinone.base.process.container.report;

/* Stand-in for the maker's process container SDK: where it reports its helper processes' start,
 * memory and crashes (the stand-in starts no such process). */
public interface IProcessContainerReporter {
    void reportCreate(String tag);

    void reportMemory(String tag, int totalMemory);

    void reportCrash(String tag, int code);
}
