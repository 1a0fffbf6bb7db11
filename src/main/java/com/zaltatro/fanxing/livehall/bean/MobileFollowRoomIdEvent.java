package com.zaltatro.fanxing.livehall.bean;

/**
 * Posted after a follow (1) or unfollow (0) of a user succeeded, for the mobile live lists.
 */
public class MobileFollowRoomIdEvent {
    /**
     * 1 after a follow, 0 after an unfollow.
     */
    public int followState;
    public long userId;

    public MobileFollowRoomIdEvent(int followState, long userId) {
        this.followState = followState;
        this.userId = userId;
    }
}
