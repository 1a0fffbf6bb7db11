/*
 * Holder of a group's id, name and gray flag.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 入驻x明星实体类
 */
public class BossGroupEntity implements BaseEntity {

    /**
     * 战队id
     */
    public long groupId;
    public int gray;

    /**
     * 战队名称
     */
    public String groupName;

    /**
     * x明星是否被冻结：0-正常，1-冻结
     */
    public boolean isTeamFrozen() {
        // Only the value 1 counts as frozen; 0 or any other number reads as not frozen.
        return gray == 1;
    }

}
