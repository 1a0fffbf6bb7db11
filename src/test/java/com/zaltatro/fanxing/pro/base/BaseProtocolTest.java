/*
 * Calls PcRoomInfoProtocol against BackendServer, which is reset and started before each test and
 * stopped after it. The ProtocolCallback stores the outcome in fields, and query() waits until one
 * arrives. One test checks the parsed fields for room 1001. The other checks that room 4242
 * reaches fail with code 100035 and SERVER_ERROR.
 */
package com.zaltatro.fanxing.pro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.media.network.entity.mobilelive.PCLiveEndEntity;
import com.zaltatro.fanxing.media.network.pro.mobilelive.PcRoomInfoProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A pro.base protocol asks the backend stand-in and gets the parsed entity or the error. */
@RunWith(RobolectricTestRunner.class)
public class BaseProtocolTest {
    /**
     * The callback writes these fields and the test reads them; null means that outcome has not
     * arrived. JUnit builds a new instance for each test, so they start null every time.
     */
    private PCLiveEndEntity room;
    /**
     * Integer rather than int, so null can mean no failure yet even if a failure code is 0.
     */
    private Integer failCode;
    private ProtocolError failKind;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void query(long roomId) throws InterruptedException {
        new PcRoomInfoProtocol(RuntimeEnvironment.getApplication()).queryPcRoomInfo(roomId,
                new ProtocolCallback<PCLiveEndEntity>(PCLiveEndEntity.class) {
                    @Override
                    public void success(PCLiveEndEntity result, long time) {
                        room = result;
                    }

                    @Override
                    public void fail(int code, String msg, ProtocolError error) {
                        failCode = code;
                        failKind = error;
                    }
                });
        // The loop stops on either outcome or after 500 passes of idling the main looper and
        // sleeping 10 ms (about 5 s). It does not fail on timeout, so the asserts report a missing
        // result.
        for (int i = 0; i < 500 && room == null && failCode == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void pcRoomInfoIsParsedIntoTheEntity() throws Exception {
        query(1001);
        assertNotNull(room);
        assertEquals(9001, room.getKugouId());
        assertEquals("Star A", room.getUserName());
        assertEquals(5200, room.getViewerNum());
    }

    @Test
    public void unknownRoomReachesFail() throws Exception {
        query(4242);
        assertEquals(Integer.valueOf(100035), failCode);
        assertEquals(ProtocolError.SERVER_ERROR, failKind);
    }
}
