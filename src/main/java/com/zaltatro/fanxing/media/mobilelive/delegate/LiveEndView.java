package com.zaltatro.fanxing.media.mobilelive.delegate;

import android.app.Activity;
import android.view.ViewGroup;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.mobilelive.endpage.LiveEndPage;

/**
 * The viewer room's end page under the calls the viewer screen makes.
 */
public class LiveEndView extends LiveEndPage {

    public LiveEndView(Activity activity, LiveRoomType roomType) {
        super(activity, roomType);
    }

    /**
     * Reads the page's shown flag.
     */
    public boolean isShowing() {
        return isShown();
    }

    /**
     * Sets the flag only; show() is what slides the page in.
     */
    public void setShowing(boolean showing) {
        setShown(showing);
    }

    /** Slides the page in over the container. */
    public void show(ViewGroup container, long duration) {
        // duration is the slide time handed to slideIn.
        slideIn(container, duration);
    }

    /** Shows the star's last live (mobile rooms). */
    public void loadAnchor(long kugouId) {
        // Mobile rooms load by the star's kugouId, while loadRoom loads PC rooms by room id, so
        // callers pick by room type.
        fetchLiveEnd(kugouId);
    }

    /** Shows the PC room. */
    public void loadRoom(long roomId) {
        fetchPcLiveEnd(roomId);
    }
}
