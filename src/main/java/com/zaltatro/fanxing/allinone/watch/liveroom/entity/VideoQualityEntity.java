/*
 * Holds one video quality choice. Three final values are set once in the constructor, and the rest
 * is mutable: a selected flag, an unsupported flag and a reference to another entity kept as a
 * previous state. Each setter stores its value as given, with no checks and no side effects.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class VideoQualityEntity implements BaseEntity {
    public final int mSid;
    public final int mQuality;
    public final String mLabel;

    private boolean mSelected;

    /**
     * Stores whatever reference is passed, including null. Nothing in this class reads it.
     */
    private VideoQualityEntity mPreviousState;

    private boolean mNonsupport;

    public VideoQualityEntity(int sid, int quality, String label) {
        this.mSid = sid;
        this.mQuality = quality;
        this.mLabel = label;
    }

    public void select(boolean selected) {
        this.mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setPreviousState(VideoQualityEntity previous) {
        mPreviousState = previous;
    }

    public VideoQualityEntity getPreviousState() {
        return mPreviousState;
    }

    public void setNonsupport(boolean nonsupport) {
        mNonsupport = nonsupport;
    }

    public boolean isNonsupport() {
        return mNonsupport;
    }
}
