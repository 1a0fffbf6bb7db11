/*
 * Fetches room 1002's status from the local BackendServer through the RoomStatusCache singleton.
 * It then stops the server and fetches again, expecting the same live type with fromCache true.
 * The callback writes into a shared array that fetch clears first, so a non-null fromCache slot
 * marks that the callback has run.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The room status of the current room is fetched, kept, and answered from the cache once the server is gone. */
@RunWith(RobolectricTestRunner.class)
public class RoomStatusCacheTest {
    /**
     * Slot 0 holds the live type, slot 1 the fromCache flag.
     */
    private final Object[] got = new Object[2];
    private final RoomStatusCache.RoomStatusCallback callback = (transientStatus, liveType, roomType, roomTag, fromCache) -> {
        got[0] = liveType;
        got[1] = fromCache;
    };

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // Makes 1002 the current room before it is fetched.
        LiveRoomState.setRoomId(1002);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void fetch() throws InterruptedException {
        got[0] = got[1] = null;
        RoomStatusCache.INSTANCE.fetchRoomStatus(RuntimeEnvironment.getApplication(), 1002, callback);
        // Polls up to 500 rounds of a main-looper idle and a 10 ms sleep.
        for (int i = 0; i < 500 && got[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void serverAnswerIsKeptAndServedWhenTheServerIsGone() throws Exception {
        fetch();
        assertEquals(Boolean.FALSE, got[1]);
        assertEquals(2, got[0]);
        assertNotNull(RoomStatusCache.INSTANCE.getCachedStatus(1002));
        // A room never fetched has no entry.
        assertNull(RoomStatusCache.INSTANCE.getCachedStatus(4242));

        // With the server down, the second fetch can only be answered from the cache.
        BackendServer.stop();
        fetch();
        assertEquals(Boolean.TRUE, got[1]);
        assertEquals(2, got[0]);
    }
}
