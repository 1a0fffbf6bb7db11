/*
 * Holds one int flag for a follow report, set through its only setter, with no getter.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 关注上报的P2字段：是否自动关注
 */
public class FxFollowBiP2Entity implements BaseEntity {
    private int is_auto_follow;

    public void setIs_auto_follow(int is_auto_follow) {
        this.is_auto_follow = is_auto_follow;
    }
}
