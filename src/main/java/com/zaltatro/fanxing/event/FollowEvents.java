package com.zaltatro.fanxing.event;

/**
 * Counts the follows and unfollows the server confirmed in this process; a list that shows follow
 * state compares the count with the one it loaded at to know it is stale.
 */
public class FollowEvents {
    private static int changeCount;

    public static void onFollowed() {
        // Both directions raise the same count, so a follow then an unfollow still marks a list
        // stale (0 becomes 2).
        changeCount++;
    }

    public static void onUnfollowed() {
        changeCount++;
    }

    public static int getChangeCount() {
        return changeCount;
    }
}
