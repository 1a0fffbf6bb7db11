/*
 * Passes when hasMore is set, defaultPageCount is at least 1 and page reaches defaultPageCount
 * minus 5; for a count of 20, it passes from page 15.
 */
package com.zaltatro.fanxing.media.base.paging;

/**
 * 分页加载检查(单例)
 */
public enum DefaultChecker implements Checker {
	INSTANCE;


	@Override
	public boolean check(int page, int defaultPageCount, boolean hasMore) {
		return defaultPageCount >= 1 && hasMore && page >= defaultPageCount - 5;
	}
}
