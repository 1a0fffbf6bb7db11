/*
 * Checks OfficialChannelManager.loadStream against BackendServer for room 1003, which answers
 * status 0, and room 1002. load calls loadStream with a ProcessHost bound to the Robolectric
 * application that never reports finishing. It polls up to 100 times, sleeping 30 ms and draining
 * the main looper, until the callback stores a StreamInfo. After the 1003 load the stream is not
 * ready; after the 1002 load it is ready, and LiveRoomState holds info equal to what the callback
 * got.
 */
package com.zaltatro.fanxing.allinone.watch.official.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enterchain.ProcessHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J17: the official channel loads the channel room's stream into the room state. */
@RunWith(RobolectricTestRunner.class)
public class OfficialChannelManagerTest {
    /**
     * isFinishing is fixed at false, so loadStream never sees the host as gone.
     */
    private final ProcessHost host = new ProcessHost() {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public boolean isFinishing() {
            return false;
        }
    };

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Returns null if no StreamInfo arrives within about 3 seconds; the callers then fail with a
     * NullPointerException instead of an assertion message.
     */
    private StreamInfo load(long roomId) throws InterruptedException {
        final StreamInfo[] got = {null};
        OfficialChannelManager.loadStream(host, roomId, info -> got[0] = info);
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        return got[0];
    }

    @Test
    public void liveChannelRoomStreamBecomesTheRoomStream() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        StreamInfo offline = load(1003);
        assertEquals(0, offline.getStatus());
        assertFalse(OfficialChannelManager.isStreamReady());

        StreamInfo live = load(1002);
        assertTrue(OfficialChannelManager.isStreamReady());
        // Equal info in the callback and in LiveRoomState shows the 1002 load published its stream
        // into the room state.
        assertEquals(live, LiveRoomState.getStreamInfo());
        assertEquals("http://pull.example/live/1002.flv", live.nextStreamSrc());
    }
}
