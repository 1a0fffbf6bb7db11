package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.media.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The in-one room runs its enter chain against the backend stand-in and shows what it found. */
@RunWith(RobolectricTestRunner.class)
public class FALiveRoomInOneActivityTest {
    private FALiveRoomInOneActivity room;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void enter(int roomId, Callable<Boolean> until) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FALiveRoomInOneActivity.class)
                .putExtra(FALiveRoomInOneActivity.KEY_ROOM_ID, roomId);
        room = Robolectric.buildActivity(FALiveRoomInOneActivity.class, intent).setup().get();
        // On a connected network the flow-card prompt asks first; the user goes on.
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        for (int i = 0; i < 500 && !until.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private boolean playing() {
        return room.playerDelegate.getStreamPlayer().isPlaying();
    }

    @Test
    public void liveRoomRunsTheEnterStepsAndPlaysTheStream() throws Exception {
        enter(1001, this::playing);
        LiveRoomInOneEnterRoomInfo info = LiveRoomState.getRoomInfo();
        assertNotNull(info);
        assertEquals(1001, info.normalRoomInfo.roomId);
        assertEquals("http://pull.example/live/1001.flv", room.playerDelegate.getStreamPlayer().getStreamUrl());
    }

    @Test
    public void offlineRoomShowsTheReplayPanel() throws Exception {
        enter(1003, () -> room.findViewById(R.id.playback_info_layout) != null && playing());
        assertEquals(View.VISIBLE, room.findViewById(R.id.playback_info_layout).getVisibility());
        assertEquals("http://replay.example/1003/a.mp4", room.playerDelegate.getStreamPlayer().getStreamUrl());
    }
}
