package com.zaltatro.fanxing.allinone.watch.kugoulive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.KuGouLiveSwitches;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the KuGou live room's feature switches come from the room's switch JSON. */
@RunWith(RobolectricTestRunner.class)
public class KuGouLiveSwitchesTest {
    @After
    public void tearDown() {
        // LiveRoomState is static, so the mode is reset here to keep later tests from starting in
        // mode 2.
        LiveRoomState.setLiveMode(-2, 0);
    }

    @Test
    public void switchesApplyOnlyInAKuGouLiveRoom() {
        KuGouLiveSwitches.updateFromJson("{\"orderSong\":1,\"guard\":0}");
        // In mode 0 order-song reads as disabled. In mode 2 the JSON decides: orderSong 1 gives
        // not disabled, and guard 0 gives disabled.
        LiveRoomState.setLiveMode(0, 0);
        assertTrue(KuGouLiveSwitches.isOrderSongDisabled());
        LiveRoomState.setLiveMode(2, 0);
        assertFalse(KuGouLiveSwitches.isOrderSongDisabled());
        assertTrue(KuGouLiveSwitches.isGuardDisabled());
    }
}
