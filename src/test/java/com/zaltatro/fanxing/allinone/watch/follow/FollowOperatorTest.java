/*
 * Exercises following against the local BackendServer, whose store holds the set of followed ids.
 * The test subscribes itself to the default EventBus, so each FollowEvent posted lands in a list
 * in order. It follows through the host follow service and unfollows through FollowManager. It
 * reads follow status through FollowStatusRequest. It also checks that following an id the backend
 * does not accept fails twice in a row and posts no event. Setup and teardown pair register with
 * unregister and start with stop, so neither a subscriber nor a server leaks into the next test.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** J12: follow and unfollow through the host's follow service change the backend's follow state. */
@RunWith(RobolectricTestRunner.class)
public class FollowOperatorTest {
    /**
     * FollowEvents in the order they were delivered.
     */
    private final List<FollowEvent> events = new ArrayList<>();

    /**
     * EventBus finds this handler by its public onEvent name and its parameter type when the test
     * registers.
     */
    public void onEvent(FollowEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
    }

    /**
     * Waits until at least count events have arrived. It runs up to 100 rounds of a 30 ms sleep
     * and a main-looper idle, then fails.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; events.size() < count; i++) {
            if (i == 100) {
                throw new AssertionError("timed out waiting for follow event " + count);
            }
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void followThenUnfollowChangesTheStoreAndPostsEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Slot 0 counts successes and slot 1 counts failures.
        final int[] results = new int[2];
        ModuleHolder.getService().getFollowService().follow(app, 9001L, false, new FollowManager.FollowCallback() {
            @Override
            public void onSuccess() {
                results[0]++;
            }

            @Override
            public void onFailure(int errCode, String errorMessage) {
                results[1]++;
            }
        });
        await(1);
        // The backend's store records the follow as well as the event.
        assertTrue(BackendServer.store().follows.contains(9001L));
        assertEquals(FollowEvent.FOLLOW, events.get(0).followState);
        assertEquals(9001L, events.get(0).userId);
        assertEquals(1, results[0]);

        // Unfollow takes no callback here, so its success shows only through the second event and
        // the store.
        FollowManager.unfollow(app, 9001L, false);
        await(2);
        assertFalse(BackendServer.store().follows.contains(9001L));
        assertEquals(FollowEvent.UNFOLLOW, events.get(1).followState);
    }

    @Test
    public void followStatusIsReadFromTheServer() throws Exception {
        final FollowEntity[] got = {null};
        new FollowStatusRequest(RuntimeEnvironment.getApplication()).requestFollowStatus(2002L,
                new NetworkCallbacks.DataCallback<FollowEntity>() {
                    @Override
                    public void onSuccess(FollowEntity data) {
                        got[0] = data;
                    }

                    @Override
                    public void onFail(Integer errorCode, String errorMessage) {
                    }

                    @Override
                    public void onNetworkError() {
                    }
                });
        // Polls up to 100 rounds of 30 ms for the status answer.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // The server reports user 2002 as followed, with the value 1.
        assertEquals(1, got[0].isFollow);
    }

    @Test
    public void unknownStarFailsAndAllowsARetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final int[] failures = {0};
        FollowOperator.FollowActionCallback cb = new FollowOperator.FollowActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                failures[0]++;
            }
        };
        // The test expects the backend to reject 777.
        FollowOperator.follow(app, 777L, 1, false, false, cb);
        for (int i = 0; i < 100 && failures[0] < 1; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // Tries again right after the first failure; the count reaching 2 shows that the failed
        // attempt did not block a new one.
        FollowOperator.follow(app, 777L, 1, false, false, cb);
        for (int i = 0; i < 100 && failures[0] < 2; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, failures[0]);
        // Neither failure posted a FollowEvent.
        assertTrue(events.isEmpty());
    }
}
