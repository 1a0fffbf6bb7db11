/*
 * Receives start, progress (size and current values) and finish notifications.
 */
package com.zaltatro.fanxing.modul.absdressup.request;

public interface ProgressListener {
	
	void onStart();

	void onProgress(long size, long current);

	void onFinish();

}
