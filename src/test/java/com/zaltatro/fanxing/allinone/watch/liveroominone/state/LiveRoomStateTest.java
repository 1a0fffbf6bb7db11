/*
 * Sets many static LiveRoomState values, calls resetRoomState and checks that the room-specific
 * ones return to defaults: room 0, flags false, width 0, stream layout -1, not the second line, no
 * pending keys. The horizontal top margin set here survives the reset and reads back as 30 through
 * getVideoTopMargin.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomStateTest {

    @Test
    public void resetClearsTheRoomAndKeepsTheLayout() {
        LiveRoomState.setRoomId(42);
        LiveRoomState.setPlaybackOn(true);
        LiveRoomState.setFollowed(true);
        LiveRoomState.setInPk(true);
        LiveRoomState.setVideoWidth(720);
        LiveRoomState.setRoomStreamInfo(2, 1);
        LiveRoomState.setCurrentLine(2);
        LiveRoomState.pendingKeys.add("dialog");
        LiveRoomState.setHorizontalTopMargin(30);

        LiveRoomState.resetRoomState();

        assertEquals(0, LiveRoomState.getRoomId());
        assertFalse(LiveRoomState.isPlaybackOn());
        assertFalse(LiveRoomState.isFollowed());
        assertFalse(LiveRoomState.isPkRunning());
        assertEquals(0, LiveRoomState.getVideoWidth());
        // After the reset the stream layout reads -1, not 0.
        assertEquals(-1, LiveRoomState.getStreamLayout());
        assertFalse(LiveRoomState.isSecondLine());
        assertTrue(LiveRoomState.pendingKeys.isEmpty());
        assertEquals(30, LiveRoomState.getVideoTopMargin());
    }
}
