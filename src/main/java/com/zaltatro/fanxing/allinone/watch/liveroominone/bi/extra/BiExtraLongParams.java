/*
 * Plain holder of a nullable Boolean switch, a long duration that defaults to 0 and a label that
 * starts empty; each setter stores its argument as is, so the label can become null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

public class BiExtraLongParams {
    private Boolean enabled;
    private long duration;
    private String label = "";

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean mEnabled) {
        this.enabled = mEnabled;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long mDuration) {
        this.duration = mDuration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String mLabel) {
        this.label = mLabel;
    }

}
