/*
 * Drives ViewerVideoViewDelegate under Robolectric with BackendServer running. setUp builds an
 * activity whose content is a FrameLayout holding an FAStreamPlayerView. It wraps that view in the
 * delegate with a MediaCallback that accepts every message and has no player controller, and
 * records the stream type of the first rendered frame. One test plays a replay list and waits for
 * that first frame; the other opens room 4040 and waits for the delegate to leave its
 * idle-or-loading state. tearDown unregisters and destroys the delegate before stopping the
 * server.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.widget.FrameLayout;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamPlayerView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.media.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * J1: the viewer's video delegate plays a replay list on the shared MV player of
 * SinglePlayerManager, and a room without stream ends failed (a live room plays through it in
 * FALiveRoomInOneActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerVideoViewDelegateTest {
    private ViewerVideoViewDelegate delegate;
    /**
     * One-element array so the lambda registered in setUp can write to it; -1 means no first frame
     * has arrived yet, and both tests read it in their checks.
     */
    private final int[] firstFrame = {-1};

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FAStreamPlayerView playerView = new FAStreamPlayerView(activity);
        playerView.setId(R.id.player_view);
        root.addView(playerView);
        activity.setContentView(root);
        delegate = new ViewerVideoViewDelegate(activity, new MediaCallback() {
            @Override
            public boolean handleMessage(Message message) {
                return true;
            }

            @Override
            public PlayerController getPlayerController() {
                return null;
            }
        });
        // attachView gets the root that holds the player view, after setContentView has placed it;
        // the first-frame callback is the only way the tests learn about frames.
        delegate.attachView(root);
        delegate.registerFirstFrameCallback(streamType -> firstFrame[0] = streamType);
    }

    @After
    public void tearDown() {
        delegate.unregisterEventBus();
        delegate.onDestroy();
        BackendServer.stop();
    }

    /**
     * Checks done before each sleep, so it returns at once if already true; otherwise it sleeps 50
     * ms and drains the main looper so work posted back from other threads runs. After 100 failed
     * rounds (about 5 seconds) it throws. Index 2 of the stack trace skips getStackTrace and
     * await, so the error names the test line that waited.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 100) {
                throw new AssertionError("timed out waiting for the condition at " + Thread.currentThread().getStackTrace()[2]);
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void replayPlaysOnTheSharedMvPlayer() throws Exception {
        // Only this test registers the event bus; tearDown calls unregisterEventBus after either
        // test.
        delegate.registerEventBus();
        delegate.setRoomId(1001L);
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before being
        // passed to playOfflineMv.
        delegate.playOfflineMv(new ArrayList<>(Arrays.asList("http://pull.example/replay/1001.mp4")), 1);
        await(() -> firstFrame[0] != -1);

        // A replay plays on the delegate while its live stream stays stopped, so isPlaying and
        // getStream().isPlaying() are expected to disagree here.
        assertFalse(delegate.isLiveStreamMode());
        assertTrue(delegate.isPlaying());
        assertFalse(delegate.getStream().isPlaying());
        assertEquals(1280, delegate.getVideoHeight());
    }

    @Test
    public void aRoomWithoutStreamEndsInTheFailedState() throws Exception {
        delegate.setRoomId(4040L);
        // Play mode 1, then open(2) for room 4040; the wait ends as soon as the delegate is no
        // longer idle or loading.
        delegate.setPlayMode(1);
        delegate.open(2);
        await(() -> !delegate.isIdleOrLoading());

        assertFalse(delegate.isIdleOrLoading());
        assertFalse(delegate.getStream().isPlaying());
        // firstFrame still at -1 shows the first-frame callback never fired for this room.
        assertEquals(-1, firstFrame[0]);
    }
}
