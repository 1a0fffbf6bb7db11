/*
 * Loads channel-room streams through OfficialChannelManager against the local BackendServer, with
 * a minimal ProcessHost. The load helper clears LiveRoomState's stream first and then waits for
 * the callback, so each check sees only its own answer. For room 1001 the stream is ready and the
 * room stream's next source is 1001's address. For room 1003 the stream is not ready and there is
 * no room stream, though the callback still delivers an answer.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enterchain.ProcessHost;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A channel room switches to its live star's stream; an offline star gives no room stream. */
@RunWith(RobolectricTestRunner.class)
public class StreamSwitchUtilTest {
    /**
     * A host that supplies the application context and reports that it is never finishing.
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

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private StreamInfo load(long roomId) throws InterruptedException {
        final StreamInfo[] got = new StreamInfo[1];
        // The cast picks the StreamInfo overload. Clearing first keeps a stream left by the
        // previous load from satisfying the later null or address check.
        LiveRoomState.setStreamInfo((StreamInfo) null);
        OfficialChannelManager.loadStream(host, roomId, info -> got[0] = info);
        // Polls up to 300 rounds of a main-looper idle and a 10 ms sleep.
        for (int i = 0; i < 300 && got[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Fails with the room id if no answer came; for 1003 the callback still receives a
        // non-null answer even though the room stream stays null.
        assertNotNull("the stream answer of room " + roomId, got[0]);
        return got[0];
    }

    @Test
    public void liveStarStreamBecomesTheRoomStreamAndAnOfflineOneDoesNot() throws Exception {
        load(1001);
        assertTrue(OfficialChannelManager.isStreamReady());
        assertEquals("http://pull.example/live/1001.flv", LiveRoomState.getStreamInfo().nextStreamSrc());

        load(1003);
        assertFalse(OfficialChannelManager.isStreamReady());
        assertNull(LiveRoomState.getStreamInfo());
    }
}
