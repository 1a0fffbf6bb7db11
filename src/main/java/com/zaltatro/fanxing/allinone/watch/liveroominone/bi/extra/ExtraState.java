/*
 * Plain mutable holder for a nullable Boolean active state and a long duration that defaults to
 * zero; setters store values unchecked.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

public class ExtraState {
    private Boolean active;
	private long duration;
	public Boolean getActive() {
		return active;
	}
	public void setActive(Boolean active) {
		this.active = active;
	}
	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
}
