/*
 * Exercises the per-room cache of the DressManager singleton. The first test makes room 7 current
 * with star id 9007 through LiveRoomState. It stores the star plus 11 users, resets the room
 * state, and reads back: the star stays, the oldest user is gone, and reads give distinct
 * instances. The second starts BackendServer, queries dress info for room 9 through DressRequest,
 * and polls until the answer lands in the same cache.
 */
package com.zaltatro.fanxing.modul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.modul.absdressup.cache.DressManager;
import com.zaltatro.fanxing.modul.absdressup.request.DressRequest;
import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room keeps the dress-up of its star and its last 10 other users; reads hand out copies; queried dress-up fills it. */
@RunWith(RobolectricTestRunner.class)
public class DressCacheTest {

    @Test
    public void roomKeepsTenUsersBesidesItsStar() {
        LiveRoomInOneEnterRoomInfo room = new LiveRoomInOneEnterRoomInfo();
        room.mobileLiveRoomInfo = room.new MobileLiveRoomInfo();
        room.mobileLiveRoomInfo.roomId = 7;
        room.mobileLiveRoomInfo.kugouId = 9007;
        // The room is made current before any put, so the star can be known from the room's star
        // id when entries are stored. Resetting after the puts checks that reads no longer need
        // it.
        LiveRoomState.setRoomType(LiveRoomType.MOBILE);
        LiveRoomState.setRoomInfo(room);
        DressManager manager = DressManager.getInstance();
        // The singleton can keep entries from earlier tests, so room 7 is cleared first.
        manager.removeCache(7);
        UserDressInfo star = new UserDressInfo();
        star.setKugouId("9007");
        manager.putDressInfo(7, star, "s");
        // Eleven users exceed the limit of ten by one. u1, the first stored, is expected to be
        // dropped while u2 through u11 and the star remain.
        for (int i = 1; i <= 11; i++) {
            UserDressInfo info = new UserDressInfo();
            info.setKugouId("u" + i);
            manager.putDressInfo(7, info, "v" + i);
        }
        LiveRoomState.resetRoomState();
        assertEquals("9007", manager.getDressInfo(7, "9007").getKugouId());
        assertEquals("s", manager.getDressValue(7, "9007"));
        assertNull(manager.getDressInfo(7, "u1"));
        assertNull(manager.getDressValue(7, "u1"));
        assertEquals("u2", manager.getDressInfo(7, "u2").getKugouId());
        assertEquals("v11", manager.getDressValue(7, "u11"));
        // Two reads of one entry must give different instances, so changing a returned object
        // cannot change the cached one.
        assertNotSame(manager.getDressInfo(7, "u11"), manager.getDressInfo(7, "u11"));
        // Room 8 was never filled, so any user there reads as null.
        assertNull(manager.getDressInfo(8, "u2"));
    }

    @Test
    public void queriedDressGoesToTheRoomCache() throws Exception {
        BackendServer.start();
        try {
            DressRequest.queryDressInfo(9, "9001,9002", null, null);
            // Each pass sleeps 50 ms and then idles the main looper, so a result posted there is
            // delivered. It gives up after 100 passes (about 5 s), and the asserts below then
            // fail.
            for (int i = 0; i < 100 && DressManager.getInstance().getDressValue(9, "9001") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            UserDressInfo info = DressManager.getInstance().getDressInfo(9, "9002");
            assertEquals("#00FF00", info.getDresses().get(0).getColor());
            assertEquals("3", DressManager.getInstance().getDressValue(9, "9001"));
        } finally {
            BackendServer.stop();
        }
    }
}
