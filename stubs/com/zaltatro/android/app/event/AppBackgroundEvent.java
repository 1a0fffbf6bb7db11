/*
 * Stand-in for the host app's AppBackgroundEvent: the app went to the background or came back.
 */
package com.zaltatro.android.app.event;

public class AppBackgroundEvent {
    public final boolean isBackground;

    public AppBackgroundEvent(boolean isBackground) {
        this.isBackground = isBackground;
    }
}
