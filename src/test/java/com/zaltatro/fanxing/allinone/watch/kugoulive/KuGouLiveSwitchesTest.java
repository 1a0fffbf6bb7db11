/*
 * Tests the live room's feature switches as read from a switch JSON payload through two paths. In
 * the first path, the disabled checks depend on the live mode set in LiveRoomState. In the second
 * path, a helper and SwitchConfig read a room set up as a PC room whose normal room info has
 * special type 1. Each test saves the shared LiveRoomState it changes and restores it in finally,
 * since these states are static and outlive a test.
 */
package com.zaltatro.fanxing.allinone.watch.kugoulive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.KuGouLiveSwitches;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.LiveSwitchHelper;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.switches.SwitchConfig;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.KgLiveInfoEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the KuGou live room's feature switches come from the room's switch JSON. */
@RunWith(RobolectricTestRunner.class)
public class KuGouLiveSwitchesTest {
    @After
    public void tearDown() {
        // Puts the live mode back to -2, 0 so a mode set by one test does not carry into the next.
        LiveRoomState.setLiveMode(-2, 0);
    }

    @Test
    public void switchesApplyOnlyInAKuGouLiveRoom() {
        // orderSong 1 and guard 0: in mode 2, a 1 allows the feature and a 0 disables it.
        KuGouLiveSwitches.updateFromJson("{\"orderSong\":1,\"guard\":0}");
        LiveRoomState.setLiveMode(0, 0);
        // In mode 0, order song reports disabled even though its switch is 1, so the switch values
        // count only in mode 2.
        assertTrue(KuGouLiveSwitches.isOrderSongDisabled());
        LiveRoomState.setLiveMode(2, 0);
        assertFalse(KuGouLiveSwitches.isOrderSongDisabled());
        // guard 0 reports the guard feature disabled in mode 2.
        assertTrue(KuGouLiveSwitches.isGuardDisabled());
    }

    @Test
    public void aUrlEncodedSwitchPayloadIsApplied() {
        LiveRoomInOneEnterRoomInfo info = new LiveRoomInOneEnterRoomInfo();
        info.normalRoomInfo = info.new NormalRoomInfo();
        // The helper reads the room set up here, so room type and room info are swapped in and
        // restored in finally.
        info.normalRoomInfo.specialType = 1;
        LiveRoomType oldType = LiveRoomState.getRoomType();
        LiveRoomInOneEnterRoomInfo oldInfo = LiveRoomState.getRoomInfo();
        LiveRoomState.setRoomType(LiveRoomType.PC);
        LiveRoomState.setRoomInfo(info);
        try {
            // The payload is the URL-encoded form of {"orderSong":0}, so order song turns off only
            // if the helper decodes it before parsing.
            LiveSwitchHelper.updateSwitch("%7B%22orderSong%22%3A0%7D");
            assertTrue(LiveSwitchHelper.isOrderSongOff());
            // The same encoded payload passed to updateFromJson must also be decoded; it is
            // checked in mode 2, where switch values apply.
            KuGouLiveSwitches.updateFromJson("%7B%22orderSong%22%3A0%7D");
            LiveRoomState.setLiveMode(2, 0);
            assertTrue(KuGouLiveSwitches.isOrderSongDisabled());
        } finally {
            LiveRoomState.setRoomType(oldType);
            LiveRoomState.setRoomInfo(oldInfo);
        }
    }

    @Test
    public void aSwitchSetToOneAllowsItsFeature() {
        LiveRoomInOneEnterRoomInfo info = new LiveRoomInOneEnterRoomInfo();
        info.normalRoomInfo = info.new NormalRoomInfo();
        info.normalRoomInfo.specialType = 1;
        LiveRoomType oldType = LiveRoomState.getRoomType();
        LiveRoomInOneEnterRoomInfo oldInfo = LiveRoomState.getRoomInfo();
        KgLiveInfoEntity oldKgInfo = LiveRoomState.getKgLiveInfo();
        LiveRoomState.setRoomType(LiveRoomType.PC);
        LiveRoomState.setRoomInfo(info);
        LiveRoomState.setKgLiveInfo(new KgLiveInfoEntity());
        try {
            // Default switches: orderSong 1 (on), guestSendGift 0 (off).
            assertTrue(SwitchConfig.isOrderSongAllowed());
            assertFalse(SwitchConfig.isGuestSendGiftAllowed());
            // Only guestSendGift is given; the next assertion shows that a switch absent from the
            // payload, horizontal screen, reads off after the update.
            LiveSwitchHelper.updateSwitch("{\"guestSendGift\":1}");
            assertTrue(LiveSwitchHelper.isGuestGiftEnabled());
            assertFalse(LiveSwitchHelper.isHorizontalScreenEnabled());
        } finally {
            // An empty payload is applied while the test's room is still in place, so
            // guestSendGift 1 is not left set for later tests.
            LiveSwitchHelper.updateSwitch("{}");
            LiveRoomState.setKgLiveInfo(oldKgInfo);
            LiveRoomState.setRoomType(oldType);
            LiveRoomState.setRoomInfo(oldInfo);
        }
    }
}
