/*
 * Checks a FollowStatusQuery request against BackendServer's store. Star 9002 answers isFollow 1,
 * 9001 answers 0, and the unknown 12345 reaches onFail with code 100001. query clears both result
 * fields, sends the request and polls up to 500 times, draining the main looper then sleeping 10
 * ms, until either a FollowEntity or a fail code arrives.
 */
package com.zaltatro.fanxing.core.network.http;

import static org.junit.Assert.assertEquals;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.follow.FollowStatusQuery;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A request built with HttpRequestFactory gets the follow state the stand-in computes from its
 * store; an error answer reaches onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestFactoryTest {
    private FollowEntity follow;
    /**
     * Boxed so null can mean no failure yet; onNetworkError stores -1 here.
     */
    private Integer failCode;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void query(long kugouId) throws InterruptedException {
        // Both fields are cleared so a result from the previous query in the same test can't end
        // the wait or satisfy the asserts.
        follow = null;
        failCode = null;
        new FollowStatusQuery().requestFollowStatus(kugouId, new NetworkCallbacks.DataCallback<FollowEntity>() {
            @Override
            public void onSuccess(FollowEntity entity) {
                follow = entity;
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                failCode = errorCode;
            }

            @Override
            public void onNetworkError() {
                failCode = -1;
            }
        });
        // Stops at the first success or failure, or after about 5 seconds; on timeout follow stays
        // null and the following assert throws a NullPointerException.
        for (int i = 0; i < 500 && follow == null && failCode == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void followStateComesFromTheStore() throws Exception {
        query(9002);
        assertEquals(1, follow.isFollow);
        query(9001);
        assertEquals(0, follow.isFollow);
    }

    @Test
    public void unknownStarReachesOnFail() throws Exception {
        query(12345);
        assertEquals(Integer.valueOf(100001), failCode);
    }
}
