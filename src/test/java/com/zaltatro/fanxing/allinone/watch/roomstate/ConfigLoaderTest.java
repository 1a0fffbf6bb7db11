/*
 * Requests the room-state config from a local BackendServer that serves no config path, so the
 * request fails. With nothing cached, the loader must then call onEmpty, which opens the latch.
 * The test idles the main looper up to 500 times, 10 ms apart, until the latch opens.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate;

import static org.junit.Assert.assertEquals;

import com.zaltatro.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;

/**
 * The room-state config request against the backend stand-in, which knows no config path.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void failedRequestWithNoCacheReachesOnEmpty() throws Exception {
        final CountDownLatch empty = new CountDownLatch(1);
        new ConfigLoader(RuntimeEnvironment.getApplication()).fetchConfig(new ConfigLoader.ConfigCallback() {
            // onLoaded leaves the latch closed, so reaching it instead of onEmpty fails the final
            // assertion.
            @Override
            public void onLoaded(ConfigEntity entity) {
            }

            @Override
            public void onEmpty() {
                empty.countDown();
            }
        });
        // the answer comes back on the main looper
        for (int i = 0; i < 500 && empty.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // A count of 0 means onEmpty ran within the wait.
        assertEquals(0, empty.getCount());
    }
}
