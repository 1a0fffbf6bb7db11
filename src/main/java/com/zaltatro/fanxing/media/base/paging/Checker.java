/*
 * Decides from the page number, the default page count and a more-data flag whether another page
 * should load.
 */
package com.zaltatro.fanxing.media.base.paging;

/**
 * 分页加载检查器
 */
public interface Checker {

	boolean check(int page, int defaultPageCount, boolean hasMore);
}
