/*
 * Event asking a rank detail page to select the first, middle or last tab for a rank type; the
 * constructor sets both zero-defaulted fields.
 */
package com.zaltatro.fanxing.livehall;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class RankDetailTabSelectEvent implements BaseEvent {
	public static final int SELECT_FIRST_TAB = 1;
	public static final int SELECT_MIDDLE_TAB = 0;
	public static final int SELECT_LAST_TAB = 2;

	/**
	 * @Fields tabType : 用来标记选中哪个tab 0-中间 1-第一个 2-最后一个
	 */
	public int tabType = 0;
	public int rankType = 0;

	public RankDetailTabSelectEvent(int type, int rankType) {
		this.tabType = type;
		this.rankType = rankType;
	}
}
