/*
 * Robolectric tests of stream-address loading against a local backend. StreamLoader.loadStream
 * reports to one shared callback, which saves the stream, the cache flag and the error code in
 * fields. The test then idles the main looper until one of those fields is set. The error tests
 * swap in a route handler that throws an ApiError and put the saved handler back in a finally
 * block, so the other tests see the normal routes. Entries are read back through the
 * StreamInfoCache singleton, and they stay there between calls.
 */
package com.zaltatro.fanxing.media.base.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** Stream addresses: fetched from the backend stand-in, then answered from the cache. */
@RunWith(RobolectricTestRunner.class)
public class StreamLoaderTest {
    /**
     * A wildcard route for single-room address requests; it covers exact paths such as the one for
     * room 1002.
     */
    private static final String SINGLE = "/video/fx/live/getstreamaddr/instant/*";

    private final Application app = RuntimeEnvironment.getApplication();
    private LiveStreamInfo got;
    /**
     * A Boolean rather than a boolean, so null can show that no answer has come yet.
     */
    private Boolean fromCache;
    /**
     * load never clears this field, so once any call in a test fails, every later load in that
     * test stops waiting at once.
     */
    private Integer errorCode;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private final StreamLoader.StreamCallback callback = new StreamLoader.StreamCallback() {
        @Override
        public void onSuccess2(LiveStreamInfo streamInfo, boolean cached) {
            got = streamInfo;
            fromCache = cached;
        }

        @Override
        public void onNoNetwork() {
        }

        @Override
        public void onError(int errorType, String errorMsg, ProtocolError error) {
            errorCode = errorType;
        }
    };


    /**
     * got and fromCache are cleared first so a second call can't be mistaken for the first one's
     * answer. The loop then runs at most 500 rounds of 10 ms, about five seconds, and idles the
     * main looper each round so posted callbacks run.
     */
    private void load(long roomId) throws InterruptedException {
        got = null;
        fromCache = null;
        StreamLoader.loadStream(app, false, 0, roomId, callback);
        for (int i = 0; i < 500 && got == null && errorCode == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchThenCacheHit() throws Exception {
        // The cache has no entry for room 1001 yet, so the first load comes from the backend with
        // cached set to false.
        load(1001);
        assertNotNull(got);
        assertFalse(fromCache);
        assertEquals(1001, got.getRoomid());
        assertFalse(got.isExpire());

        // The second load for the same room should come from the cache and be the very object the
        // cache holds.
        load(1001);
        assertTrue(fromCache);
        assertTrue(got == StreamInfoCache.getInstance().getStreamInfo(1001));
    }

    @Test
    public void tokenExpiredLogsOutWithoutAnAnswer() throws Exception {
        // The handler for the exact URL is saved so the finally block can put it back after the
        // wildcard route is replaced.
        BackendServer.Handler single = BackendServer.handler("/video/fx/live/getstreamaddr/instant/1002.json");
        BackendServer.route(SINGLE, req -> {
            throw new BackendServer.ApiError(7, "token expired");
        });
        List<Intent> sent = null;
        try {
            // This test waits for a broadcast rather than a callback, because the test expects
            // error code 7 to produce neither onSuccess2 nor onError.
            StreamLoader.loadStream(app, true, 0, 1002, callback);
            for (int i = 0; i < 500; i++) {
                ShadowLooper.idleMainLooper();
                sent = Shadows.shadowOf(app).getBroadcastIntents();
                if (!sent.isEmpty()) {
                    break;
                }
                Thread.sleep(10);
            }
        } finally {
            BackendServer.route(SINGLE, single);
        }
        // The first broadcast is expected to be the user_logout action.
        assertEquals("com.zaltatro.android.user_logout", sent.get(0).getAction());
        assertNull(got);
        assertNull(errorCode);
    }

    @Test
    public void batchRequestReportsAServerErrorCode() throws Exception {
        String list = "/video/fx/live/getstreamaddr/list.json";
        BackendServer.Handler batch = BackendServer.handler(list);
        BackendServer.route(list, req -> {
            throw new BackendServer.ApiError(100001, "no stream");
        });
        // A one-element array, because the anonymous callback can't assign to a local variable.
        final Integer[] failed = {null};
        try {
            // StreamInfoRequest is called directly with room 1002 alone, so the batch route's
            // error reaches onFailure without going through StreamLoader.
            new StreamInfoRequest(app).requestStreams(0, Arrays.asList(1002), new StreamInfoRequest.RequestCallback() {
                @Override
                public void onSuccess(List<LiveStreamInfo> list) {
                }

                @Override
                public void onFailure(int errorCode, String error, ProtocolError errorType) {
                    failed[0] = errorCode;
                }
            });
            for (int i = 0; i < 500 && failed[0] == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } finally {
            BackendServer.route(list, batch);
        }
        // The code given in the ApiError reaches onFailure unchanged.
        assertEquals(Integer.valueOf(100001), failed[0]);
    }

    @Test
    public void batchPrefetchFillsTheCache() throws Exception {
        StreamInfoCache cache = StreamInfoCache.getInstance();
        cache.prefetch(app, 0, Arrays.asList(1002, 1004, 4242));
        // The loop waits only for room 1004, and room 1002 is then checked with no wait of its
        // own, so both are expected from the same batch.
        for (int i = 0; i < 500 && cache.getStreamInfo(1004) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        LiveStreamInfo info = cache.getStreamInfo(1004);
        assertNotNull(info);
        assertEquals(1004, info.getRoomid());
        assertNotNull(cache.getStreamInfo(1002));
        // Room 4242 is expected to get no cache entry.
        assertNull(cache.getStreamInfo(4242));
    }
}
