/*
 * Robolectric tests of ViewerMobileLiveRoomActivity and ScrollWindowDelegate against a local
 * backend, with a viewer signed in. setUp gives rooms 1001, 1002 and 1004 an rtmp address and
 * removes their cached stream info, so the player fetches the addresses set here. The open helper
 * builds a LiveRoomArgument and lets launch form the Intent, then builds the activity from that
 * Intent. Tests use LiveEndPageTest.await to wait for playback, finishing or views. A move to
 * another room shows up as the room finishing and as the next Intent's KEY_ARGUMENT, whose room
 * list has a new current position.
 */
package com.zaltatro.fanxing.media.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.enterproxy.LiveRoomArgument;
import com.zaltatro.fanxing.media.mobilelive.delegate.ScrollWindowDelegate;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.event.GuideVisibilityEvent;
import com.zaltatro.fanxing.media.player.LivePlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.zaltatro.common.app.entry.LiveRoomEntry;
import com.zaltatro.fanxing.dispatcher.MessageDispatcher;
import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.CheckPkStateMsg;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.pkroom.PkLiveRoomActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The viewer room: the mobile-data prompt, playing the room's stream (falling back to the next
 * address when one fails), a swipe up to the next room of the list, a swipe down after the list
 * paged in more rooms, the plug-in's function fragment, back twice to leave, the switch to the PK
 * room, the end page of an offline room.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerRoomTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        // Each test starts signed in, and tearDown logs out and refreshes GlobalUser again.
        EnvironmentConfig.login(8001);
        GlobalUser.refreshLoginState();
        // the viewer plays the rtmp addresses of a room
        for (long id : new long[]{1001, 1002, 1004}) {
            // This changes the store's room JSON in place; the reset in the next setUp puts it
            // back.
            JSONObject streams = BackendServer.store().room(id).getJSONObject("streams");
            streams.put("rtmp", new JSONArray().put("rtmp://pull.example/live/" + id));
            com.zaltatro.fanxing.media.base.stream.StreamInfoCache.getInstance().remove((int) id); // no stream of an earlier test
        }
    }

    @After
    public void tearDown() {
        // The range also covers 1003, which setUp leaves alone.
        for (int id = 1001; id <= 1004; id++) {
            com.zaltatro.fanxing.media.base.stream.StreamInfoCache.getInstance().remove(id); // none for a later test
        }
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        BackendServer.stop();
    }

    /**
     * Builds a list of mobile rooms with the given current index. Each kugou id is the room id
     * plus 8000, so room 1004 gets 9004.
     */
    public static MobileLiveRoomListEntity roomList(int current, long... ids) {
        ArrayList<MobileLiveRoomListItemEntity> items = new ArrayList<>();
        for (long id : ids) {
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            item.setRoomId(id);
            item.setKugouId(id + 8000);
            item.setLiveType(LiveRoomType.MOBILE);
            items.add(item);
        }
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        list.setLiveRoomLists(items);
        list.setCurrentPosition(current);
        return list;
    }

    /**
     * A plain host activity calls launch, and the Intent it started is taken from it, so the room
     * gets the same extras launch gives any caller.
     */
    static ViewerMobileLiveRoomActivity open(MobileLiveRoomListEntity list) {
        LiveRoomArgument argument = new LiveRoomArgument();
        argument.setRoomList(list);
        argument.setRoomType(LiveRoomType.MOBILE);
        argument.setSource(Source.KAN_MAIN);
        Activity host = Robolectric.setupActivity(Activity.class);
        ViewerMobileLiveRoomActivity.launch(host, argument);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ViewerMobileLiveRoomActivity.class, intent).setup().get();
    }

    @Test
    public void playsAfterTheMobileDataPromptAndSwipesToTheNextRoom() throws Exception {
        // on mobile data with traffic protection on, the room asks before it plays
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected mobile network, so together with traffic protection the room has to ask
        // before it plays.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CommonSettings.getInstance().setTrafficProtected(true);
        // Current index 1 makes room 1002 the room that plays.
        ViewerMobileLiveRoomActivity room = open(roomList(1, 1001, 1002, 1004));
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the prompt turns traffic protection off, which the next lines check before
        // waiting for playback.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the dialog posts its click
        assertFalse(CommonSettings.getInstance().isTrafficProtected());
        LivePlayer player = room.getPlayer();
        LiveEndPageTest.await(() -> player.isPlaying());
        // The player uses the rtmp address setUp gave room 1002.
        assertEquals("rtmp://pull.example/live/1002", player.getDataSource());

        // GuideVisibilityEvent(true) acts as a swipe up. The room finishes, and the next room's
        // list has 1004 as current, the room after 1002.
        EventBus.getDefault().post(new GuideVisibilityEvent(true));
        LiveEndPageTest.await(room::isFinishing);
        assertTrue(room.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveRoomArgument argument = (LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT");
        assertEquals(1004, argument.getRoomList().getCurrent().getRoomId());
    }

    @Test
    public void removingARoomThenSwipingUpGoesToTheRoomAfterIt() {
        // Index 1 is 1002. After removing it and moving forward the current room is 1004, the room
        // that came after it, and not 1003, the one two places on.
        MobileLiveRoomListEntity list = roomList(1, 1001, 1002, 1004, 1003);
        list.removeCurrent(true);
        list.switchPosition(true);
        assertEquals(1004, list.getCurrent().getRoomId());
    }

    @Test
    public void aFailingAddressIsRetriedThenTheNextOneIsPlayed() throws Exception {
        JSONObject streams = BackendServer.store().room(1002).getJSONObject("streams");
        // The first address has no host, so it fails. The test expects the player to end up
        // playing the second address.
        streams.put("rtmp", new JSONArray().put("rtmp://").put("rtmp://pull.example/live/1002b"));
        ViewerMobileLiveRoomActivity room = open(roomList(0, 1002));
        LivePlayer player = room.getPlayer();
        LiveEndPageTest.await(() -> player.isPlaying());
        assertEquals("rtmp://pull.example/live/1002b", player.getDataSource());
    }

    @Test
    public void aOneRoomListPagesInHotRoomsThenSwipesDownToThePreviousOne() throws Exception {
        // A list with one room. The await waits for the room to add hot rooms to the same list
        // object.
        MobileLiveRoomListEntity list = roomList(0, 1002);
        ViewerMobileLiveRoomActivity room = open(list);
        LiveEndPageTest.await(() -> list.getCount() > 1);
        assertEquals(4, list.getCount()); // 1002, then the hot list's 1004, 1001, 1003 (1002 once)
        // GuideVisibilityEvent(false) acts as a swipe down; from index 0 it wraps to the last
        // room.
        EventBus.getDefault().post(new GuideVisibilityEvent(false));
        LiveEndPageTest.await(room::isFinishing);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        long previous = ((LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT")).getRoomList().getCurrent().getRoomId();
        assertEquals(1003, previous); // above the first room is the last one
    }

    @Test
    public void theHostsEntryLaysThePlugInFragmentOverThePlayingRoomAndBackTwiceLeaves() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The entry starts the room itself, so the test waits until the host has an Intent queued
        // and then builds the activity from it.
        new LiveRoomEntry().open(host);
        LiveEndPageTest.await(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ViewerMobileLiveRoomActivity room = Robolectric.buildActivity(ViewerMobileLiveRoomActivity.class, intent).setup().get();
        LiveEndPageTest.await(() -> { // filled 100 ms after the first frame (700 ms at the latest)
            // Each round moves the main looper's clock on by 100 ms so that delayed posts come
            // due; idling with no time given would leave them waiting.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return room.getSupportFragmentManager().findFragmentById(R.id.y) != null;
        });
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.y) instanceof com.zaltatro.fanxing.delegate.FanxingModule.RoomUi);

        // The same event is used for both presses. The first press must leave the room open and
        // the second must finish it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        room.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(room.isFinishing());
        room.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(room.isFinishing());
    }

    @Test
    public void switchesToThePkRoomWhenThePkStateSaysSo() throws Exception {
        ViewerMobileLiveRoomActivity room = open(roomList(0, 1004));
        LiveEndPageTest.await(() -> room.getPlayer().isPlaying());
        // The message goes out on the LIVE_ROOM channel. The test expects the room to finish and
        // to start PkLiveRoomActivity.
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new CheckPkStateMsg());
        LiveEndPageTest.await(() -> { // the switch waits a second after the answer
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return room.isFinishing();
        });
        assertTrue(room.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PkLiveRoomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSingleRoomEntryTakesItsPosterToThePkRoom() throws Exception {
        // The room is opened with single-room extras instead of a list, and the test expects the
        // poster URL to go on to the PK room's argument.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerMobileLiveRoomActivity.class)
                .putExtra("KEY_KUGOUID", 9004L).putExtra("KEY_ROOMID", 1004L)
                .putExtra("KEY_POSTER_URL", "http://img.example/r4.jpg")
                .putExtra("KEY_LIVE_ROOM_TYPE", LiveRoomType.MOBILE).putExtra("key_source", Source.KAN_MAIN);
        ViewerMobileLiveRoomActivity room = Robolectric.buildActivity(ViewerMobileLiveRoomActivity.class, intent).setup().get();
        LiveEndPageTest.await(() -> room.getPlayer().isPlaying());
        assertTrue(room.getPlayer().isPlaying());
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new CheckPkStateMsg());
        LiveEndPageTest.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return room.isFinishing();
        });
        assertTrue(room.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveRoomArgument argument = (LiveRoomArgument) next.getSerializableExtra("KEY_ARGUMENT");
        assertEquals("http://img.example/r4.jpg", argument.getRoomList().getCurrent().getPosterUrl());
    }

    @Test
    public void anOfflineRoomShowsTheStarsEndPage() throws Exception {
        // setUp gives room 1003 no rtmp address, and the test expects the star's name "Star C" to
        // show inside the end layout.
        ViewerMobileLiveRoomActivity room = open(roomList(0, 1003));
        ViewGroup end = room.findViewById(R.id.a0);
        LiveEndPageTest.await(() -> end.findViewById(R.id.e) != null
                && "Star C".equals(((TextView) end.findViewById(R.id.e)).getText().toString()));
        assertEquals("Star C", ((TextView) end.findViewById(R.id.e)).getText().toString());
    }

    @Test
    public void coversLoadedAgainLeaveNoRecycledBitmapOnTheWindow() throws Exception {
        // ScrollWindowDelegate is tested on its own, on a plain FragmentActivity that has the
        // viewer room's layout.
        Activity activity = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
        activity.setContentView(R.layout.fxmedia_mobile_live_room_viewer_activity);
        ScrollWindowDelegate window = new ScrollWindowDelegate(activity);
        window.attach(activity.findViewById(android.R.id.content));
        View preview = activity.findViewById(R.id.scroll_window_preview);
        android.graphics.drawable.Drawable initial = preview.getBackground();
        // A 40 by 40 PNG is encoded once, and the backend serves its bytes at /cover.png.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        BackendServer.route("/cover.png", req -> png.toByteArray());
        String cover = System.getProperty(BackendServer.URL_PROPERTY) + "/cover.png";
        window.setCovers(cover, cover);
        // Each round scrolls again until the preview's background is no longer the initial
        // drawable, which shows the loaded cover was applied.
        LiveEndPageTest.await(() -> { // the next room's cover shows once it has loaded
            window.scrollAfterRemove(true);
            return preview.getBackground() != initial;
        });
        // With both covers cleared, one more scroll must leave the preview holding a
        // GlideBitmapDrawable whose bitmap has not been recycled.
        window.setCovers(null, null); // no neighbours any more
        window.scrollAfterRemove(true);
        assertFalse(((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) preview.getBackground())
                .getBitmap().isRecycled());
    }
}
