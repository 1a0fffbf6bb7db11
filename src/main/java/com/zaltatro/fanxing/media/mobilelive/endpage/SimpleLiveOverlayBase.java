/*
 * Abstract subclass of BaseLiveOverlay that only passes its activity to the parent constructor.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import android.app.Activity;

public abstract class SimpleLiveOverlayBase extends BaseLiveOverlay {
    public SimpleLiveOverlayBase(Activity activity) {
        super(activity);
    }
}
