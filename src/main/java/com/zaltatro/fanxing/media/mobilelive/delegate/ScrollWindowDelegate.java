package com.zaltatro.fanxing.media.mobilelive.delegate;

import android.app.Activity;
import android.view.View;

import com.zaltatro.fanxing.media.mobilelive.endpage.ScrollWindowOverlay;

/**
 * The viewer room's scroll window under the calls the viewer screen makes: which directions may
 * scroll (1 next, 0x10 previous), the neighbours' covers, the guide, and moving on after the
 * current room was removed.
 */
public class ScrollWindowDelegate extends ScrollWindowOverlay {
    /**
     * Per instance, so a new delegate shows the guide again.
     */
    private boolean guideShown;

    public ScrollWindowDelegate(Activity activity) {
        super(activity);
    }

    public void attach(View root) {
        setView(root);
    }

    /**
     * Bit flags: 1 next, 0x10 previous; 0x11 allows both and 0 neither.
     */
    public int getScrollFlags() {
        return getMode();
    }

    public void setScrollFlags(int flags) {
        setMode(flags);
    }

    /** The next room's cover shows when scrolling up, the previous room's when scrolling down. */
    public void setCovers(String nextUrl, String prevUrl) {
        loadBackgrounds(nextUrl, prevUrl);
    }

    /** Shows the scroll gesture guide, once. */
    public void showGuide() {
        if (!guideShown) {
            guideShown = true;
            showExitGuide();
        }
    }

    /** Scrolls on to the next room (expand) or the previous one. */
    public void scrollAfterRemove(boolean expand) {
        // true scrolls on to the next room, false to the previous one.
        setWindowExpanded(expand);
    }
}
