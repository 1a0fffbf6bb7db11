/*
 * Stand-in for the host app's permission Setting: the trip to the app's system settings page.
 */
package com.zaltatro.common.permission;

public class Setting {
    public interface Action {
        void onAction();
    }

    private Action comeback;

    public Setting onComeback(Action action) {
        comeback = action;
        return this;
    }

    /** The stand-in host opens no settings page: the user is back at once, nothing changed. */
    public void start() {
        if (comeback != null) {
            comeback.onAction();
        }
    }
}
