/*
 * Checks that a second init of the shared queue manager, started while the first is still inside
 * init, waits for the first and then pushes an item without throwing. The test starts the first
 * thread under the OnlineSettings class lock and waits until it is blocked there. It then starts
 * the second and waits until that one is blocked in the manager's code. Finally it releases the
 * lock and joins both threads.
 */
package com.zaltatro.fanxing.allinone.common.download;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zaltatro.fanxing.OnlineSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BigGiftQueueManagerTest {

    @Test
    public void aSecondInitWaitsForTheQueuesOfTheFirst() throws Exception {
        final BigGiftQueueManager manager = BigGiftQueueManager.getInstance();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread first = new Thread(new Runnable() {
            @Override
            public void run() {
                manager.init();
            }
        });
        Thread second = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.init();
                    manager.pushItem("FxBigGiftQueue", "http://gift.example/1.zip", "/gifts/1.zip", 1);
                } catch (Throwable th) {
                    // A throwable on a worker thread would not fail the test by itself, so it is
                    // carried back for the assertion below.
                    failure.set(th);
                }
            }
        });
        // The first init reads the retry count from the online config; holding that config's lock
        // keeps the first thread inside init while the second one runs.
        synchronized (OnlineSettings.class) {
            first.start();
            // The first thread must be parked on the config lock before the second starts;
            // otherwise the first init could finish early and the two calls would never overlap.
            waitUntilBlockedIn(first, "OnlineSettings");
            second.start();
            // Seeing the second thread blocked inside the manager shows that init makes a second
            // caller wait.
            waitUntilBlockedIn(second, "BigGiftQueueManager");
        }
        // Leaving the synchronized block lets the first init go on; the 10 second joins bound the
        // wait for both threads.
        first.join(10000);
        second.join(10000);
        assertNull(failure.get());
    }

    /**
     * Polls the thread's state every 10 ms for up to 10 seconds. It returns once the thread is
     * BLOCKED and its top stack frame belongs to a class whose name ends with className. It fails
     * if the thread terminates or the time runs out first.
     */
    private static void waitUntilBlockedIn(Thread thread, String className) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && thread.getState() != Thread.State.TERMINATED) {
            StackTraceElement[] stack = thread.getStackTrace();
            if (thread.getState() == Thread.State.BLOCKED && stack.length > 0
                    && stack[0].getClassName().endsWith(className)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the thread never waited in " + className);
    }
}
