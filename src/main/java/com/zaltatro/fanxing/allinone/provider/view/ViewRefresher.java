/*
 * Callback contract with a single no-argument refresh action.
 */
package com.zaltatro.fanxing.allinone.provider.view;

public interface ViewRefresher {
    void refresh();
}
