/*
 * Stand-in for the maker's net SDK callback under its second name (base.net); same contract as
 * ResponseCallback.
 */
package com.zaltatro.fanxing.allinone.base.net.callback;

public interface NetCallback<T> extends ResponseCallback<T> {
}
