/*
 * Plain mutable holder for a nullable Boolean flag and an int count that defaults to zero; setters
 * store values unchecked.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

public class ExtraFlags {
    private Boolean flag;
	private int count;
	public Boolean getFlag() {
		return flag;
	}
	public void setFlag(Boolean flag) {
		this.flag = flag;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
