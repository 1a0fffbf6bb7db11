/*
 * Same shape as RichInfo: current and next long values with icon strings and a double value, as
 * public fields with no getters.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class StarInfo implements BaseEntity {

    public long starCurValue;
    public String starCurIcon;
    public long starNextValue;
    public String starNextIcon;
    public double starValue;

    @Override
    public String toString() {
        // Prints all five fields, with the icons wrapped in single quotes.
        return "StarInfo{" +
                "starCurValue=" + starCurValue +
                ", starCurIcon='" + starCurIcon + '\'' +
                ", starNextValue=" + starNextValue +
                ", starNextIcon='" + starNextIcon + '\'' +
                ", starValue=" + starValue +
                '}';
    }

}
