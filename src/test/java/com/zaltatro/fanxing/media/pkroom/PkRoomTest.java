package com.zaltatro.fanxing.media.pkroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import com.zaltatro.fanxing.media.pkroom.delegate.PkRoomDelegate;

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
 * The PK room: the host and the guest room play in two windows, a tap on the guest window swaps
 * them; at the end of the PK the viewer returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRoomTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        EnvironmentConfig.login(8001);
        GlobalUser.refreshLoginState();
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

    private PkLiveRoomActivity room;
    private PkRoomDelegate pk;

    private void open() throws Exception {
        EnterArgument argument = new EnterArgument();
        argument.setRoomListEntity(roomList(0, 1004));
        argument.setLiveRoomType(LiveRoomType.PK);
        argument.setSource(Source.KAN_MAIN);
        Activity host = Robolectric.setupActivity(Activity.class);
        PkLiveRoomActivity.start(host, argument);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        room = Robolectric.buildActivity(PkLiveRoomActivity.class, intent).setup().get();
        Field field = PkLiveRoomActivity.class.getDeclaredField("pkController");
        field.setAccessible(true);
        pk = (PkRoomDelegate) field.get(room);
        await(() -> pk.anyPlaying() && pk.getGuestStreamUrl().endsWith("1002"));
    }

    @Test
    public void playsBothWindowsAndGoesBackToTheViewerWhenThePkEnds() throws Exception {
        open();
        assertEquals("rtmp://pull.example/live/1004", pk.getMainStreamUrl());
        assertEquals("rtmp://pull.example/live/1002", pk.getGuestStreamUrl());

        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new GoMobileLiveFromPkRoomMsg());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(room.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewerMobileLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        LiveRoomArgument back = (LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT");
        assertEquals(1004, back.getRoomList().getCurrent().getRoomId());
    }

    @Test
    public void tappingTheGuestWindowSwapsTheRooms() throws Exception {
        open();
        ActionThrottle.reset(); // taps less than 1 s apart count once, an earlier test's too
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        room.findViewById(R.id.ag).performClick();
        await(() -> pk.getGuestStreamUrl().endsWith("1004"));
        assertEquals("rtmp://pull.example/live/1002", pk.getMainStreamUrl());
        assertEquals("rtmp://pull.example/live/1004", pk.getGuestStreamUrl());
    }
}
