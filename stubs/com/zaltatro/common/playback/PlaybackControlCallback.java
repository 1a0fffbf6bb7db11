/*
 * Stand-in for the host app's PlaybackControlCallback: a player the host's playback control
 * drives (see PlaybackControlListener).
 */
package com.zaltatro.common.playback;

public interface PlaybackControlCallback {
}
