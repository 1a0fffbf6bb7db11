/*
 * Carries whether vertical scrolling is enabled and is registered under key 17. From a Parcel the
 * flag is true only when the stored int is exactly 1, so 0 or any other value reads as false.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ScrollVerticalEnableMsg implements BaseInterModuleMsg {

    private boolean scrollVerticalEnabled;

    public ScrollVerticalEnableMsg(boolean enabled) {
        this.scrollVerticalEnabled = enabled;
    }

    protected ScrollVerticalEnableMsg(Parcel in) {
        scrollVerticalEnabled = in.readInt() == 1;
    }

    public boolean isScrollVerticalEnabled() {
        return scrollVerticalEnabled;
    }
}
