/*
 * Stand-in for the host app's PlayerCallback: a page that asks the host to play something.
 */
package com.zaltatro.common.base.callback;

public interface PlayerCallback {
}
