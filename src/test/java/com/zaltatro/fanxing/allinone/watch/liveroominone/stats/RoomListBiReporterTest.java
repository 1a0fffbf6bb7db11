/*
 * Checks that the room-list exit report carries isfl=1 when the viewer followed the host during
 * the visit. The test stages a pending list-enter state and reports an enter. It then marks the
 * room followed, turns logging on, and reads the exit report from the log under the reporter's
 * tag.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.stats;

import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraLongParams;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra.BiExtraParams;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The room-list exit event carries what the viewer did during the visit. */
@RunWith(RobolectricTestRunner.class)
public class RoomListBiReporterTest {

    @After
    public void tearDown() {
        // forceLog and logEnabled are static, so they are restored after the test.
        AppLog.forceLog = false;
        AppLog.logEnabled = null;
    }

    @Test
    public void listExitReportsTheHostFollowedDuringTheVisit() {
        RoomListBiReporter.RoomListEnterState state = new RoomListBiReporter.RoomListEnterState();
        state.cid = "3001";
        RoomListBiReporter.pendingListEnterState = state;
        RoomListBiReporter.setEnterExitRoomFlag(true);
        RoomListBiReporter.reportEnterRoom(null, new BiExtraParams());
        // Set after the enter report, so the follow falls between enter and exit.
        LiveRoomState.setFollowed(true);

        // Logging is forced on and the log cleared only around the exit report, so the loop below
        // sees only lines written by reportExitRoom.
        AppLog.forceLog = true;
        AppLog.logEnabled = Boolean.TRUE;
        ShadowLog.clear();
        RoomListBiReporter.reportExitRoom(null, new BiExtraLongParams());

        boolean followed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RoomListBiReporter.TAG)) {
            // A line counts only if it begins with the exit prefix and also carries isfl=1.
            followed |= item.msg.startsWith("列表退房") && item.msg.contains("isfl=1");
        }
        assertTrue(followed);
    }
}
