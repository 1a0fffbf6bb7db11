/*
 * Checks that H5Bridge routes each H5Message to handlers by its code, in three tiers, and delivers
 * messages only after the main looper runs. Each handler records "name:code" into the shared seen
 * list. Each test idles the Robolectric main looper and then asserts the exact order of deliveries
 * across handlers.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> seen = new ArrayList<>();

    private MessageHandler handler(final String name) {
        return message -> seen.add(name + ":" + message.getCode());
    }

    private static H5Message message(int code) {
        H5Message m = new H5Message();
        m.setCode(code);
        return m;
    }

    @Test
    public void messageIsRoutedToTheHandlerOfItsCodeOnTheMainThread() {
        H5Bridge bridge = new H5Bridge()
                .registerDefault(handler("a"), 101, 102)
                .registerDefault(handler("b"), 200);
        // Dispatch only queues the message, so nothing is recorded until the main looper is idled
        // below.
        bridge.dispatch(message(102));
        assertEquals(0, seen.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("a:102"), seen);
    }

    @Test
    public void primarySeesAllSecondaryOnlyWhatDefaultLeaves() {
        H5Bridge bridge = new H5Bridge()
                .registerPrimary(handler("p"))
                .registerDefault(handler("d"), 1)
                .registerSecondary(handler("s"));
        bridge.dispatch(message(1));
        bridge.dispatch(message(2));
        ShadowLooper.idleMainLooper();
        // Code 1 has a default handler, so the secondary is skipped. Code 2 has none, so the
        // secondary gets it. The primary runs first both times.
        assertEquals(List.of("p:1", "d:1", "p:2", "s:2"), seen);
    }

    @Test
    public void fallbackHandlerTakesUnknownCodesAndClearPendingDropsMessages() {
        // Registered with no codes, this handler acts as the fallback for any code.
        H5Bridge bridge = new H5Bridge().registerDefault(handler("f"));
        bridge.dispatch(message(7));
        ShadowLooper.idleMainLooper();
        bridge.dispatch(message(8));
        // Message 8 is still queued at this point, and clearing drops it, so only f:7 is ever
        // recorded.
        bridge.clearPending();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("f:7"), seen);
    }
}
