/*
 * Carries a sliding-enabled flag, registered under key 12; unlike the other messages it has no
 * Parcel constructor.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class SlidingEnableMsg implements BaseInterModuleMsg {

    private boolean slidingEnabled;

    public SlidingEnableMsg(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }
}
