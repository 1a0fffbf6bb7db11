/*
 * Lets callers ask whether a view is ready or active, and set its state.
 */
package com.zaltatro.fanxing.modul.absdressup.request;

public interface ViewStateCallback {

	boolean isReady();

	void setState(int state);

	boolean isActive();

}
