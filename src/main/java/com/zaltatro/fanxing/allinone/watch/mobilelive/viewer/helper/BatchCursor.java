package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the tail of a string list, moving forward by step on each call.
 */
public class BatchCursor {
	private List<String> items = new ArrayList<String>();
	private int step;
	private int offset;
	private long startTime;
	private int callCount;
	private long endTime;

	public void addItem(String item) {
		items.add(item);
	}

	/**
	 * offset, callCount and endTime are kept across a reset.
	 */
	public void reset() {
		step = 0;
		startTime = 0;
		items.clear();
	}

	public void setStep(int step) {
		this.step = step;
	}

	public List<String> nextBatch() {
		callCount++;
		// offset moves before slicing, so the first call already skips step items. For example,
		// with step 10 and 25 items, calls return items 10 to 24, then 20 to 24, then null.
		offset = offset + step;
		if (offset < items.size()) {
			// The result is a view backed by items. Adding items afterwards invalidates it.
			return items.subList(offset, items.size());
		}
		return null;
	}

	public void resetCallCount() {
		callCount = 0;
	}

	public boolean shouldRefresh() {
		// True only when no batch was taken yet and start and end times are more than 5000 apart.
		return callCount < 1 && Math.abs(endTime - startTime) > 5000;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	/** True once a replay URL was recorded. */
	public boolean hasRecord() {
		return !items.isEmpty();
	}

	public List<String> getUrls() {
		return items;
	}

	/** Marks the moment the recorded replay started playing. */
	public void markStarted() {
		startTime = System.currentTimeMillis();
	}

	/** How far (ms) the replay got since markStarted, where a retry resumes; 0 before it. */
	public long getPosition() {
		return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
