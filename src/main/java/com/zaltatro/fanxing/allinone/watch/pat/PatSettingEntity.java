/*
 * Holds one user's pat setting; getDefault returns a blank setting marked as the default.
 */
package com.zaltatro.fanxing.allinone.watch.pat;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PatSettingEntity implements BaseEntity {
    public long kugouId;
    public int status;
    public String content = "";
    public int isDefault; // 1=默认
    public int leftModifyCount; // 剩余修改次数

    public static PatSettingEntity getDefault() {
        // Only isDefault is set; kugouId, status and leftModifyCount stay 0 and content stays
        // empty.
        PatSettingEntity entity = new PatSettingEntity();
        entity.isDefault = 1;
        return entity;
    }
}
