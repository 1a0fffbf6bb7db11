/*
 * Drives PkLiveRoomActivity against the backend as signed-in user 8001. It checks both players'
 * addresses, the host and guest swap, the guest's failover across addresses, and the return to
 * ViewerMobileLiveRoomActivity when GoMobileLiveFromPkRoomMsg is posted. setUp gives rooms 1002
 * and 1004 one rtmp address each and drops cached stream info. start launches the room through
 * PkLiveRoomActivity.start and reads its private pkController by reflection. open also waits until
 * a player plays and the guest address ends in 1002.
 */
package com.zaltatro.fanxing.media.pkroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.dispatcher.MessageDispatcher;
import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.enterproxy.EnterArgument;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.stream.StreamInfoCache;
import com.zaltatro.fanxing.media.base.throttle.ActionThrottle;
import com.zaltatro.fanxing.media.enterproxy.LiveRoomArgument;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.GoMobileLiveFromPkRoomMsg;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.pkroom.delegate.PkRoomDelegate;
import com.zaltatro.fanxing.media.pkroom.roomstate.PkRoomManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static com.zaltatro.fanxing.media.mobilelive.LiveEndPageTest.await;
import static com.zaltatro.fanxing.media.mobilelive.ViewerRoomTest.roomList;

/**
 * The PK room: the host and the guest room play in two windows (the guest's failing addresses
 * fail over), a tap on the guest window swaps them and their PK info; at the end of the PK the
 * viewer returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRoomTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        EnvironmentConfig.login(8001);
        GlobalUser.refreshLoginState();
        // Each room gets a single rtmp address ending in its id, so a stream URL's last digits
        // name its room.
        for (long id : new long[]{1002, 1004}) {
            BackendServer.store().room(id).getJSONObject("streams")
                    .put("rtmp", new JSONArray().put("rtmp://pull.example/live/" + id));
            StreamInfoCache.getInstance().remove((int) id); // no stream of an earlier test
        }
    }

    @After
    public void tearDown() {
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        BackendServer.stop();
    }

    /**
     * Set by start; each test works on the room it opened last.
     */
    private PkLiveRoomActivity room;
    private PkRoomDelegate pk;

    private void open() throws Exception {
        start();
        // Room 1004 is entered, so the guest window must end up on 1002.
        await(() -> pk.anyPlaying() && pk.getGuestStreamUrl().endsWith("1002"));
    }

    private void start() throws Exception {
        EnterArgument argument = new EnterArgument();
        // The list built by ViewerRoomTest.roomList whose current room, as the first test checks,
        // is 1004.
        argument.setRoomListEntity(roomList(0, 1004));
        argument.setLiveRoomType(LiveRoomType.PK);
        argument.setSource(Source.KAN_MAIN);
        // A plain activity to start from, so the intent PkLiveRoomActivity.start builds can be
        // read back from its shadow.
        Activity host = Robolectric.setupActivity(Activity.class);
        PkLiveRoomActivity.start(host, argument);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        room = Robolectric.buildActivity(PkLiveRoomActivity.class, intent).setup().get();
        // Reads the private pkController field by name; the test depends on that field name.
        Field field = PkLiveRoomActivity.class.getDeclaredField("pkController");
        field.setAccessible(true);
        pk = (PkRoomDelegate) field.get(room);
    }

    @Test
    public void playsBothWindowsAndGoesBackToTheViewerWhenThePkEnds() throws Exception {
        open();
        assertEquals("rtmp://pull.example/live/1004", pk.getMainStreamUrl());
        assertEquals("rtmp://pull.example/live/1002", pk.getGuestStreamUrl());

        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GoMobileLiveFromPkRoomMsg());
        // Two seconds of main-looper time let the room finish and start the viewer.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(room.isFinishing());
        // The viewer is started on the application, not on the PK room.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewerMobileLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        LiveRoomArgument back = (LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT");
        // The viewer goes back to the room that was entered, 1004.
        assertEquals(1004, back.getRoomList().getCurrent().getRoomId());
    }

    @Test
    public void aSingleRoomEntryTakesItsPosterBackToTheViewer() throws Exception {
        // A single room given by extras rather than an EnterArgument; the poster URL is one of
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkLiveRoomActivity.class)
                .putExtra("KEY_KUGOUID", 9004L).putExtra("KEY_ROOMID", 1004L)
                .putExtra("KEY_POSTER_URL", "http://img.example/r4.jpg").putExtra("key_source", Source.KAN_MAIN);
        room = Robolectric.buildActivity(PkLiveRoomActivity.class, intent).setup().get();
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GoMobileLiveFromPkRoomMsg());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(room.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveRoomArgument back = (LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT");
        // The poster passed in reaches the viewer's current room.
        assertEquals("http://img.example/r4.jpg", back.getRoomList().getCurrent().getPosterUrl());
    }

    @Test
    public void tappingTheGuestWindowSwapsTheRooms() throws Exception {
        open();
        // PK info is edited in place so that the swap's changes to roomId, result and gusetResult
        // can be seen.
        PkInfoEntity info = PkRoomManager.INSTANCE.getPkInfo();
        info.result = 1; // the host leads, the guest trails
        info.gusetResult = 2;
        info.pkTask = new PkInfoEntity.PkTask();
        ActionThrottle.reset(); // taps less than 1 s apart count once, an earlier test's too
        // One second passes after the reset so the tap below is counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        room.findViewById(R.id.ag).performClick();
        // The swap is done once the guest window plays 1004.
        await(() -> pk.getGuestStreamUrl().endsWith("1004"));
        assertEquals("rtmp://pull.example/live/1002", pk.getMainStreamUrl());
        assertEquals("rtmp://pull.example/live/1004", pk.getGuestStreamUrl());
        PkInfoEntity swapped = PkRoomManager.INSTANCE.getPkInfo();
        assertEquals(1002, swapped.roomId);
        assertEquals(2, swapped.result);
        assertEquals(1, swapped.gusetResult);
        // Results change sides (1 and 2 become 2 and 1) and roomId becomes 1002, but the same
        // pkTask object is kept.
        assertSame(info.pkTask, swapped.pkTask);
    }

    @Test
    public void theGuestWindowFailsOverPastItsSecondAddress() throws Exception {
        // The guest room's first two addresses are malformed; only the third plays.
        BackendServer.store().room(1002).getJSONObject("streams").put("rtmp", new JSONArray()
                .put("rtmp://").put("rtmp:///1002b").put("rtmp://pull.example/live/1002"));
        start(); // each failing address is retried three times, then the next one is played
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        // Runs one main-looper task per step, up to 1000 steps, and stops as soon as the guest
        // plays the third address.
        for (int i = 0; i < 1000 && !"rtmp://pull.example/live/1002".equals(pk.getGuestStreamUrl()); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10); // the stream address comes from the backend's thread
            } else {
                looper.runOneTask();
            }
        }
        assertEquals("rtmp://pull.example/live/1002", pk.getGuestStreamUrl());
    }
}
