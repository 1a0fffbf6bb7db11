package com.zaltatro.fanxing.pro.base;

/**
 * A screen that tags the requests it starts with its source.
 */
public interface SourceTagProvider {
    String getSourceTag();
}
