package com.zaltatro.fanxing.allinone.watch.liveroominone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.LiveRoomProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.RoomStatusCache;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.ConditionalTask;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.task.TaskDispatcher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic.SongPlayer;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.StreamSwitchUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/** The live room's smaller jobs: sign type and socket gate, room status cache, stream address, song player. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomInOneJobsTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        LiveRoomState.setRoomId(1001);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void await(Callable<Boolean> until) throws Exception {
        for (int i = 0; i < 500 && !until.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void socketStartsOnlyOnceSignTypeAndInitAreBothIn() {
        final boolean[] started = {false};
        TaskDispatcher.INSTANCE.register(new ConditionalTask("test_socket", () -> started[0] = true, "fragment_get_start_socket"));
        // KuMao off: the sign type falls back to 0 without a request
        LiveRoomProtocol.requestRoomPreCommon(-1, 1001);
        assertEquals(0, LiveRoomState.getStarSignType());
        assertFalse(started[0]);
        TaskDispatcher.INSTANCE.dispatch("fragment_get_init_success");
        assertTrue(started[0]);
    }

    @Test
    public void roomStatusFallsBackToTheCachedAnswerWhenTheServerIsGone() throws Exception {
        final Object[] got = new Object[2];
        RoomStatusCache.RoomStatusCallback callback = (transientStatus, liveType, roomType, roomTag, fromCache) -> {
            got[0] = liveType;
            got[1] = fromCache;
        };
        RoomStatusCache.INSTANCE.fetchRoomStatus(RuntimeEnvironment.getApplication(), 1001, callback);
        await(() -> got[1] != null);
        assertEquals(Boolean.FALSE, got[1]);
        assertEquals(1, got[0]);
        assertNotNull(RoomStatusCache.INSTANCE.getCachedStatus(1001));

        BackendServer.stop();
        got[0] = got[1] = null;
        RoomStatusCache.INSTANCE.fetchRoomStatus(RuntimeEnvironment.getApplication(), 1001, callback);
        await(() -> got[1] != null);
        assertEquals(Boolean.TRUE, got[1]);
        assertEquals(1, got[0]);
        assertNull(RoomStatusCache.INSTANCE.getCachedStatus(4242));
    }

    @Test
    public void channelStreamAddressIsFetchedForALiveRoomOnly() throws Exception {
        final StreamInfo[] info = new StreamInfo[1];
        final boolean[] failed = {false};
        StreamAddrProtocol.StreamAddrListener listener = new StreamAddrProtocol.StreamAddrListener() {
            @Override
            public void onSuccess(StreamInfo streamInfo, boolean fromCache) {
                info[0] = streamInfo;
            }

            @Override
            public void onError() {
                failed[0] = true;
            }

            @Override
            public void onFailure(int responseCode, String responseMsg, String errorType) {
                failed[0] = true;
            }
        };
        StreamSwitchUtil.requestStreamInfoSecondRate(RuntimeEnvironment.getApplication(), false, 1001, listener);
        await(() -> info[0] != null || failed[0]);
        assertNotNull(info[0]);
        assertEquals("http://pull.example/live/1001.flv", info[0].getStream());
    }

    @Test
    public void songPlayerPlaysAndStopsOnlyTheCurrentSong() {
        String url = "http://song.example/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SongPlayer player = SongPlayer.getInstance();
        player.play(url, "hashA", 1, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(SongPlayer.STATE_PLAYING, player.getPlayState());
        assertEquals(60000, player.getDurationMs());
        player.stopIfCurrent("hashB", 1);
        assertEquals("hashA", player.getSongHash());
        player.stopIfCurrent("hashA", 1);
        assertNull(player.getSongHash());
        assertFalse(player.isPlaying());
    }
}
