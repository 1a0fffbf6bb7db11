/*
 * Keeps the latest search click (its type, data and optional extra) for the whole process, so it
 * can be read back later for statistics. The single instance is built through the holder class on
 * the first getInstance call. Each setter overwrites the previous click.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.stats;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class SearchClickTracker {

    /**
     * Stays -1 until the first click is recorded.
     */
    private int clickType = -1;
    private String clickData = "";

	private String clickExtra = "";

	private static final class InstanceHolder {
        private static final SearchClickTracker instance = new SearchClickTracker();
    }
    private SearchClickTracker() {
        
    }

    public static SearchClickTracker getInstance() {
        return InstanceHolder.instance;
    }

    public int getClickType() {
        return clickType;
    }

    /**
     * Only types 2, 3 and 5 have names; -1 and any other value give the empty string.
     */
    public String getClickTypeName() {
        switch (clickType) {
            case 2://直播间
                return "liveRoom";
            case 3:// 直播分类
                return "liveCategory";
            case 5://直播集合
                return "collection";
        }
        return "";
    }

    public String getClickData() {
        return clickData;
    }

	public String getClickExtra() {
		return clickExtra;
	}

    /**
     * Leaves clickExtra unchanged, so an extra from an earlier setClickWithExtra call is still
     * returned.
     */
    public void setClick(int type, String data) {
        this.clickType = type;
        this.clickData = data;
        AppLog.debug("wdw-search-statistic", "当前点击 = " + type);
    }

	public void setClickWithExtra(int type, String data, String extra) {
		this.clickType = type;
		this.clickData = data;
		this.clickExtra = extra;
		AppLog.debug("wdw-search-statistic", "当前点击 = " + type);
	}
}
