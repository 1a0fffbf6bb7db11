/*
 * Checks SmartPlayerWrapper on a live stream URL. After prepare and a main looper run, its seek
 * listener and play-state listener fire in that order, and playback runs with the asserted width.
 * Stop and then release leave it not buffering.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.common.player.PlayerParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartPlayerWrapperTest {

    @Test
    public void livePlayerOpensAStreamAndReportsPreparedThenStarted() {
        List<String> events = new ArrayList<>();
        SmartPlayerWrapper player = new SmartPlayerWrapper(RuntimeEnvironment.getApplication());
        // The seek listener is the one that records "prepared", so prepare completion is reported
        // through it.
        player.setSeekListener(p -> events.add("prepared"));
        player.setPlayStateListener(p -> events.add("started"));
        player.setDataSource("http://pull-cdn.example/live/1.flv");
        player.prepare();
        // Runs the main looper so both listener calls, posted there, take place before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("prepared", "started"), events);
        assertTrue(player.isPlaybackRunning());
        assertEquals(720, player.getVideoWidth());

        // Stop is called before release.
        player.stop();
        player.release();
        assertFalse(player.isBuffering());
    }
}
