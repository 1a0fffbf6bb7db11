/*
 * Runs the stream-address fetch against the local BackendServer, with the multi-line route wrapped
 * by a counting handler. A prefetch for two rooms should fill the StreamInfoCache singleton, so a
 * later single-room request for one of them is answered from the cache with no second backend
 * call. A request for a room that was never prefetched should go to the network. Each test starts
 * from a reset server and removes rooms 1001 and 1002 from the cache, because the singleton
 * outlives a single test.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** J8: stream addresses are fetched once for a room and then served from the cache. */
@RunWith(RobolectricTestRunner.class)
public class StreamAddrCacheTest {
    private static final String MULTI = "/video/mo/live/pull/multi/mutiline/streamaddr.json";
    /**
     * One-element array so the route lambda can increment it; it counts hits on the multi-line
     * route.
     */
    private final int[] multiCalls = {0};

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // The cache is a singleton, so entries left by an earlier test would let the prefetch skip
        // the backend and break the call count.
        StreamInfoCache.getInstance().removeStream(1001);
        StreamInfoCache.getInstance().removeStream(1002);
        // Keeps the server's own handler and routes through a wrapper that counts, then delegates,
        // so responses are unchanged.
        final BackendServer.Handler real = BackendServer.handler(MULTI);
        BackendServer.route(MULTI, req -> {
            multiCalls[0]++;
            return real.handle(req);
        });
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Gives the background request 30 ms, then runs whatever it posted to the main looper; callers
     * repeat this until their condition holds.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(30);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void prefetchedStreamIsServedFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StreamInfoCache cache = StreamInfoCache.getInstance();
        cache.requestStreams(app, 2, Arrays.asList(1001, 1002));
        // Polls up to 100 rounds until room 1002, the later of the two, is cached.
        for (int i = 0; i < 100 && cache.getStream(1002) == null; i++) {
            idle();
        }
        assertNotNull(cache.getStream(1001));
        assertEquals("http://pull.example/live/1002.flv", cache.getStream(1002).nextStreamSrc());

        // A repeated prefetch of the same rooms; the final count of 1 shows it made no new
        // multi-line call.
        cache.requestStreams(app, 2, Arrays.asList(1001, 1002));
        final StreamInfo[] got = {null};
        final boolean[] fromCache = {false};
        new StreamAddrProtocol(app).requestStreamAddr(false, 1001, StreamInfo.STREAM_HORIZONTAL,
                new StreamAddrProtocol.StreamAddrListener() {
                    @Override
                    public void onSuccess(StreamInfo streamInfo, boolean cached) {
                        got[0] = streamInfo;
                        fromCache[0] = cached;
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg, String errorType) {
                    }
                });
        // Only one idle before asserting: the test expects the cached answer without waiting on
        // the network.
        idle();
        assertTrue(fromCache[0]);
        assertEquals("http://pull.example/live/1001.flv", got[0].nextStreamSrc());
        // The one call is the first prefetch; neither the repeat prefetch nor the single-room
        // request reached the route.
        assertEquals(1, multiCalls[0]);
    }

    @Test
    public void changingRoomGoesToTheNetwork() throws Exception {
        final StreamInfo[] got = {null};
        // Starts as true so the assertion proves the listener really reported false.
        final boolean[] fromCache = {true};
        new StreamAddrProtocol(RuntimeEnvironment.getApplication()).requestStreamAddr(true, 1004, StreamInfo.STREAM_VERTICAL,
                new StreamAddrProtocol.StreamAddrListener() {
                    @Override
                    public void onSuccess(StreamInfo streamInfo, boolean cached) {
                        got[0] = streamInfo;
                        fromCache[0] = cached;
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg, String errorType) {
                    }
                });
        for (int i = 0; i < 100 && got[0] == null; i++) {
            idle();
        }
        assertEquals(false, fromCache[0]);
        // Layout and room id in the answer match what was requested.
        assertEquals(StreamInfo.STREAM_VERTICAL, got[0].getCurrentLayout());
        assertEquals(1004, got[0].getRoomid());
    }
}
