/*
 * Checks two player entry points on a live stream URL: PlayerWrapper, which plays and reports its
 * state and size, and PrimaryPlayer, which reports start to its play-state listener. Both finish
 * starting only through work on the main looper, so each test idles the looper before checking
 * state.
 */
package com.zaltatro.fanxing.allinone.common.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerWrapperTest {

    @Test
    public void wrapperPlaysThroughTheHostPlayerFromServiceLocator() {
        PlayerWrapper player = new PlayerWrapper(RuntimeEnvironment.getApplication());
        player.setUrl("http://pull-cdn.example/live/1.flv");
        player.start();
        // Start completes through the main looper, so isPlaying is only checked after idling it.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(720, player.getWidth());
        player.pause();
        assertTrue(player.isPaused());
    }

    @Test
    public void primaryPlayerFromLiveModuleFactoryReportsStartAndStops() {
        List<String> events = new ArrayList<>();
        PrimaryPlayer player = new PrimaryPlayer(RuntimeEnvironment.getApplication());
        player.setPlayStateListener(p -> events.add("started"));
        player.setDataSource("http://pull-cdn.example/live/1.flv");
        // Prepare alone leads to the started event once the looper runs; no separate start call is
        // made.
        player.prepare();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("started"), events);
        assertEquals(0, player.getType());
        player.stop();
        // After stop, the player reports that it is not buffering.
        assertFalse(player.isBuffering());
    }
}
