package com.zaltatro.fanxing.allinone.watch.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.ConditionalTask;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's chat socket starts only once both the star's sign type and the room init are in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomProtocolTest {

    @Test
    public void socketStartsOnceSignTypeAndInitAreBothIn() {
        final boolean[] started = {false};
        LiveRoomState.setRoomId(1001);
        // Registered before the requests so it sees every dispatch. The test shows it runs only
        // after both the sign-type step and the init event.
        TaskDispatcher.INSTANCE.register(new ConditionalTask("test_socket", () -> started[0] = true, "fragment_get_start_socket"));
        // KuMao off: the sign type is 0 without a request
        LiveRoomProtocol.requestRoomPreCommon(-1, 1001);
        assertEquals(0, LiveRoomState.getStarSignType());
        // The sign type alone must not start the socket.
        assertFalse(started[0]);
        TaskDispatcher.INSTANCE.dispatch("fragment_get_init_success");
        assertTrue(started[0]);
        assertFalse(LiveRoomProtocol.isKuMaoStar());
    }
}
