/*
 * Enum singleton exposing the paging Checker, fixed to DefaultChecker when INSTANCE is built.
 */
package com.zaltatro.fanxing.media.base.paging;

/**
 * 分页加载检查
 */

public enum CheckerHolder {
	INSTANCE;
	private Checker checker;

	CheckerHolder() {
		checker = DefaultChecker.INSTANCE;
	}

	public Checker getChecker() {
		return checker;
	}
}
