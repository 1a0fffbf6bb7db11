package com.zaltatro.fanxing.allinone.sdk.user.follow.entity;

/** Whether the viewer follows one user (isFollow 1) or not (0). */
public class FollowStateModel {
    /**
     * The user that isFollow describes for the viewer.
     */
    public long userId;
    public int isFollow;
}
