/*
 * Stand-in for the host app's PlayerOwner: a player the host's background service knows by
 * owner type.
 */
package com.zaltatro.common.owner;

public interface PlayerOwner {
    int getOwnerType();

    void releaseOwner();

    void onPlaybackComplete(OwnerTask task);
}
