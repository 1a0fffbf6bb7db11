package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean.VoiceMicRoomInfo;
import com.zaltatro.fanxing.media.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void voiceRoomShowsItsMicSeats() throws Exception {
        enter(1001, () -> LiveRoomState.getRoomInfo() != null);
        LiveRoomInOneEnterRoomInfo info = LiveRoomState.getRoomInfo();
        info.normalRoomInfo.liveTypeStatus = 1;
        room.setRoomInfo(info);
        VoiceMicRoomInfo mic = new VoiceMicRoomInfo();
        mic.setRoomId("1001");
        mic.setChatNum(8);
        List<VoiceMicRoomInfo.LinkedBean> seats = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            seats.add(new VoiceMicRoomInfo.LinkedBean(9100 + i, "guest" + i, "", i, 0, 0, false));
        }
        mic.setLinked(seats);
        room.onVoiceMicUpdate(mic);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = room.findViewById(R.id.rv_multi_mic);
        // three guests in an 8-seat room: the grid still shows all 8 seats
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, room.findViewById(R.id.voice_mic_multi_layout).getVisibility());
    }

    @Test
    public void stalledRoomShowsTheSpinnerThenTheConnectFailDialog() throws Exception {
        enter(1001, this::playing);
        room.loadingPresenter.showLoading();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, room.findViewById(R.id.loading_view).getVisibility());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
