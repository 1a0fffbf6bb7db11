/*
 * Holds the pat feature's configuration as public fields, with a factory that returns preset text
 * and limits for use as a fallback.
 */
package com.zaltatro.fanxing.allinone.watch.pat;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PatCongifEntity implements BaseEntity {
    public int modifyCountLimit;
    /**
     * String fields start as empty strings rather than null, so a freshly constructed instance has
     * no null text.
     */
    public String rule = "";
    public int patStarLockTime;
    public String description = "";
    public String action = "";

    /**
     * Each call builds a new instance, so a caller can change it without affecting other callers.
     */
    public static PatCongifEntity getDefault() {
        PatCongifEntity entity = new PatCongifEntity();
        entity.modifyCountLimit = -1;
        entity.rule = "设置后，你拍主播时将会出现，禁言后将不能使用拍一拍";
        entity.patStarLockTime = 10;
        entity.description = "拍一拍";
        entity.action = "拍了拍";
        return entity;
    }
}
