/*
 * Holds current and next long values with their icon strings plus a double value, exposed as
 * public fields and getters; toString prints all five.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RichInfo implements BaseEntity {

    public long richCurValue;
    public String richCurIcon;
    public long richNextValue;
    public String richNextIcon;
    /**
     * Stored as a double while the current and next values are long, so it can hold fractional
     * amounts.
     */
    public double richValue;

    public long getRichCurValue() {
        return richCurValue;
    }

    public String getRichCurIcon() {
        return richCurIcon;
    }

    public long getRichNextValue() {
        return richNextValue;
    }

    public String getRichNextIcon() {
        return richNextIcon;
    }

    public double getRichValue() {
        return richValue;
    }

    @Override
    public String toString() {
        // Icons are wrapped in single quotes; a null icon prints as null.
        return "RichInfo{" +
                "richCurValue=" + richCurValue +
                ", richCurIcon='" + richCurIcon + '\'' +
                ", richNextValue=" + richNextValue +
                ", richNextIcon='" + richNextIcon + '\'' +
                ", richValue=" + richValue +
                '}';
    }
}
