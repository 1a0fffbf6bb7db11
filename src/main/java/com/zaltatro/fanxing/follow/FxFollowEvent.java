package com.zaltatro.fanxing.follow;

/**
 * Posted after a follow (1) or unfollow (0) of a user succeeded.
 */
public class FxFollowEvent {
    public int followState;
    public long userId;

    public FxFollowEvent(int followState, long userId) {
        this.followState = followState;
        this.userId = userId;
    }
}
