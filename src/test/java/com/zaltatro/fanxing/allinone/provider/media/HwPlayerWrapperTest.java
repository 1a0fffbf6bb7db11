/*
 * Checks that HwPlayerWrapper plays the path given in a PlayerParam. Once the main looper runs, it
 * calls its prepare listener and then its start listener. Stop then both ends playback and
 * releases the player.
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
public class HwPlayerWrapperTest {

    @Test
    public void playerControlPlaysAUrlThroughTheNativePlayerAndStops() {
        List<String> events = new ArrayList<>();
        HwPlayerWrapper player = new HwPlayerWrapper(RuntimeEnvironment.getApplication());
        player.addPrepareListener(p -> events.add("prepared"));
        player.addStartListener(p -> events.add("started"));
        PlayerParam param = new PlayerParam();
        param.path = "http://video.example/mv.mp4";
        // setParam is called before start so start has a path to open.
        player.setParam(param);
        player.start();
        ShadowLooper.idleMainLooper();
        // Prepare is reported before start, and each exactly once.
        assertEquals(List.of("prepared", "started"), events);
        assertTrue(player.isPlaying());
        assertEquals(720, player.getWidth());
        assertEquals(1280, player.getHeight());

        player.stop();
        assertFalse(player.isPlaying());
        // Stop also releases, so isReleased is true without a separate release call.
        assertTrue(player.isReleased());
    }
}
