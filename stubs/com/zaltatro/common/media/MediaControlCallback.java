/*
 * Stand-in for the host app's MediaControlCallback: what a player does when the host's media
 * control asks it to stop or to pause or resume its sound.
 */
package com.zaltatro.common.media;

public interface MediaControlCallback {
    void askStop();

    void askPauseVolume();

    void askResumeVolume();
}
