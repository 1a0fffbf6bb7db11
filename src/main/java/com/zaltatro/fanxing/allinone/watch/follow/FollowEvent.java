/*
 * Event describing a follow or unfollow of a user, with followState set to FOLLOW (1) or UNFOLLOW
 * (0), plus flags for guide and star-user cases.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FollowEvent implements BaseEvent {

    public static final int UNFOLLOW = 0;
    public static final int FOLLOW = 1;

    public int followState;
    public long userId;
    public boolean isGuide;
    public boolean isStarUser;
    /**
     * Neither constructor sets isUpdateUI or isOcRoomSub, so both stay false unless assigned after
     * construction.
     */
    public boolean isUpdateUI;
    public boolean isOcRoomSub = false;

    public FollowEvent(int followState, long userId, boolean isGuide, boolean isStarUser) {
        this.followState = followState;
        this.userId = userId;
        this.isGuide = isGuide;
        this.isStarUser = isStarUser;
    }

    /**
     * Delegates to the four-argument constructor with isGuide and isStarUser both false.
     */
    public FollowEvent(int followState, long userId) {
        this(followState, userId, false, false);
    }

}
