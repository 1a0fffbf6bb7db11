package com.zaltatro.fanxing.allinone.watch.follow.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * Whether the viewer follows a user: isFollow 1 follows, 0 does not.
 */
public class FollowEntity implements BaseEntity {
    /**
     * Left unset, it stays 0, which means not following.
     */
    public int isFollow;
}
