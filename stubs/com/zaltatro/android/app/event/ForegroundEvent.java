/*
 * Stand-in for the host app's ForegroundEvent: the app came to the foreground or left it.
 */
package com.zaltatro.android.app.event;

public class ForegroundEvent {
    public final boolean foreground;
    public final boolean inBackground;

    public ForegroundEvent(boolean foreground) {
        this.foreground = foreground;
        this.inBackground = !foreground;
    }
}
