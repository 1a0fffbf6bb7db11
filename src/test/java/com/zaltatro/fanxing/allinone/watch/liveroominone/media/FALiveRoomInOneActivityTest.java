/*
 * Drives the in-one live room activity under Robolectric against a local BackendServer restarted
 * for each test. enter builds the activity from an intent, hooks the media delegate's first-frame
 * callback, and accepts the mobile-data prompt if it is showing. It then polls a condition while
 * idling the main looper. The tests cover entry from the host launcher, an offline room that plays
 * a replay, the prompt's message, a replay panel refreshed early, and a swipe up to the next room
 * of the list the room was entered with.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.PlaybackInfoDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.roomenter.RoomEnterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The in-one room runs its enter chain against the backend stand-in, plays through the room
 * slot's video delegate, and swipes through the room list it was entered with.
 */
@RunWith(RobolectricTestRunner.class)
public class FALiveRoomInOneActivityTest {
    /**
     * The activity built by the last enter call; playing and the awaited conditions read it.
     */
    private FALiveRoomInOneActivity room;
    /**
     * The type passed to the first-frame callback; -1 means no frame yet. As an instance field, it
     * starts at -1 in every test.
     */
    private final int[] firstFrame = {-1};

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        // The scroll manager is a shared singleton, so it is reset to keep one test's room list
        // state from reaching the next.
        ScrollManager.getInstance().reset();
    }

    private void enter(Intent intent, Callable<Boolean> until) throws Exception {
        room = Robolectric.buildActivity(FALiveRoomInOneActivity.class, intent).setup().get();
        // Registered before await idles the looper, so a first frame posted during the wait is
        // caught.
        room.switcher.getMediaDelegate().registerFirstFrameCallback(type -> firstFrame[0] = type);
        // On a connected network the flow-card prompt asks first; the user goes on.
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // A prompt that is absent or already closed is skipped, so entries without one do not fail
        // here.
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        await(until);
    }

    private static void await(Callable<Boolean> until) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so about 5
        // seconds. On timeout it names stack frame 2, which is the method that called await, so
        // the failure points at the waiting caller.
        for (int i = 0; !until.call(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out waiting for the condition at " + Thread.currentThread().getStackTrace()[2]);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private boolean playing() {
        // True when the room's stream player reports playback, whichever URL it holds.
        return room.playerDelegate.getStreamPlayer().isPlaying();
    }

    @Test
    public void launcherEntryRunsTheEnterStepsAndPlaysUpToTheFirstFrame() throws Exception {
        // Starts the launcher with the liveroom-inone entry; the intent it starts next is used to
        // build the room.
        HostLauncher host = Robolectric.buildActivity(HostLauncher.class,
                new Intent().putExtra(HostLauncher.EXTRA_ENTRY, "liveroom-inone")).setup().get();
        enter(shadowOf(host).getNextStartedActivity(), () -> firstFrame[0] != -1);
        LiveRoomInOneEnterRoomInfo info = LiveRoomState.getRoomInfo();
        assertNotNull(info);
        // The launcher's entry leads to room 1001, whose pull address from the server is the flv
        // URL asserted below.
        assertEquals(1001, info.normalRoomInfo.roomId);
        assertEquals("http://pull.example/live/1001.flv", room.playerDelegate.getStreamPlayer().getStreamUrl());
    }

    @Test
    public void offlineRoomShowsTheReplayPanel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FALiveRoomInOneActivity.class)
                .putExtra(FALiveRoomInOneActivity.KEY_ROOM_ID, 1003);
        enter(intent, () -> room.findViewById(R.id.playback_info_layout) != null && playing());
        assertEquals(View.VISIBLE, room.findViewById(R.id.playback_info_layout).getVisibility());
        assertEquals("http://replay.example/1003/a.mp4", room.playerDelegate.getStreamPlayer().getStreamUrl());
    }

    @Test
    public void flowCardPromptSaysWhatItAsks() {
        // Built without enter, so the prompt is still open to be inspected.
        room = Robolectric.buildActivity(FALiveRoomInOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FALiveRoomInOneActivity.class)
                        .putExtra(FALiveRoomInOneActivity.KEY_ROOM_ID, 1001)).setup().get();
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(room.getString(R.string.wwan_consume_tip), shadowOf(prompt).getMessage().toString());
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void replayPanelRefreshedBeforeItWasShownDoesNotThrow() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The delegate gets a bare activity, null and zeros, and is refreshed at once; the test
        // passes if nothing throws.
        new PlaybackInfoDelegate(activity, null, 0, 0, 0, 0).onRefresh();
    }

    @Test
    public void swipingUpMovesToTheNextRoomOfTheList() throws Exception {
        ArrayList<MobileLiveRoomListItemEntity> items = new ArrayList<>();
        // Two rooms, 1001 then 1002, so a swipe up from the first leads to 1002.
        for (int id : new int[]{1001, 1002}) {
            MobileLiveRoomListItemEntity item = new MobileLiveRoomListItemEntity();
            item.setRoomId(id);
            items.add(item);
        }
        MobileLiveRoomListEntity list = new MobileLiveRoomListEntity();
        list.setLiveRoomLists(items);
        // Entering through the helper with the list makes the room start with that list; the
        // started intent is taken from the application.
        RoomEnterHelper.create().setRoomId(1001).setRoomListEntity(list).enter(RuntimeEnvironment.getApplication());
        enter(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), this::playing);

        View window = room.findViewById(R.id.scroll_window_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y 1000, moves to 900 and 500, then up at 500 give a 500 pixel upward drag on the
        // scroll window. The 60 ms sleep puts real time between the down and the moves.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1000, 0));
        Thread.sleep(60);
        for (int y : new int[]{900, 500}) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 500, 0));
        // The switch is complete only when the state's room id, the loaded room info and playback
        // all show room 1002.
        await(() -> LiveRoomState.getRoomId() == 1002 && LiveRoomState.getRoomInfo().normalRoomInfo.roomId == 1002 && playing());

        assertEquals(1002, room.switcher.getMediaDelegate().getRoomId());
        assertEquals("http://pull.example/live/1002.flv", room.playerDelegate.getStreamPlayer().getStreamUrl());
        assertEquals(1002, LiveRoomState.getRoomInfo().normalRoomInfo.roomId);
    }
}
