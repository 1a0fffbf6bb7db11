/*
 * Checks that a vertical swipe cancelled before it completes leaves the viewer in the current
 * room. openRoom builds the room screen by hand: two slots plus the top, bottom, slide-bar,
 * background-surface and scroll-window views. It attaches a ScrollWindowController and a
 * LiveRoomSwitchDelegate to that root and gives the switcher a room-list provider that logs each
 * direction and always answers room 1002. The test drives the ScrollManager instance with begin,
 * scroll and cancel calls. It then checks that the provider was asked, the media delegate and its
 * translation are unchanged, and no SwitchRoomEvent was delivered.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamPlayerView;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ScrollWindowController;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.ViewerVideoViewDelegate;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.SwitchRoomEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.ScrollManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.BackgroundSurfaceView;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.ScrollWindowLayoutView;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J2: a cancelled swipe keeps the room (the switch itself runs in FALiveRoomInOneActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomSwitchTest {
    /**
     * Collects every SwitchRoomEvent passed to onEventMainThread; the test expects it to stay
     * empty because a cancelled swipe must not post a room switch.
     */
    public final List<SwitchRoomEvent> events = new ArrayList<>();

    /**
     * Receives SwitchRoomEvent through the EventBusHelper registration done in openRoom.
     */
    public void onEventMainThread(SwitchRoomEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBusHelper.getInstance().unregister(this);
        // ScrollManager comes from getInstance and outlives the test, so the swipe state left in
        // it is reset here.
        ScrollManager.getInstance().reset();
        BackendServer.stop();
    }

    /**
     * Builds one room slot: a FrameLayout with the given container id holding a player view, a
     * loading view and a stutter-tip text. Both slots share the same inner ids and differ only in
     * the container id.
     */
    private static FrameLayout slot(Activity activity, int id) {
        FrameLayout slot = new FrameLayout(activity);
        slot.setId(id);
        FAStreamPlayerView playerView = new FAStreamPlayerView(activity);
        playerView.setId(R.id.player_view);
        slot.addView(playerView);
        FACommonLoadingView loadingView = new FACommonLoadingView(activity, null);
        loadingView.setId(R.id.loading_view);
        slot.addView(loadingView);
        TextView stutterTip = new TextView(activity);
        stutterTip.setId(R.id.stutter_tip);
        slot.addView(stutterTip);
        return slot;
    }

    private LiveRoomSwitchDelegate switcher;
    /**
     * Directions passed to the room-list provider, in call order; after a swipe begun with
     * direction 1 the first entry is expected to be 1.
     */
    private final List<Integer> asked = new ArrayList<>();

    /** The room screen: the scroll window over two room slots, the next room being 1002. */
    private Activity openRoom() {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaCallback callback = new MediaCallback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }

            @Override
            public PlayerController getPlayerController() {
                return null;
            }
        };
        FrameLayout root = new FrameLayout(activity);
        root.addView(slot(activity, R.id.first_room_container));
        root.addView(slot(activity, R.id.second_room_container));
        // Plain Views that only carry the ids of the top, bottom and slide-bar areas.
        int[] ids = {R.id.top_content, R.id.bottom_content, R.id.slide_bar};
        for (int id : ids) {
            View view = new View(activity);
            view.setId(id);
            root.addView(view);
        }
        BackgroundSurfaceView surface = new BackgroundSurfaceView(activity, null);
        surface.setId(R.id.background_surface);
        root.addView(surface);
        ScrollWindowLayoutView scrollWindow = new ScrollWindowLayoutView(activity, null);
        scrollWindow.setId(R.id.scroll_window_layout);
        root.addView(scrollWindow);
        activity.setContentView(root);
        // Registered before the controllers are attached, so any SwitchRoomEvent posted during
        // setup or the swipe is captured in events.
        EventBusHelper.getInstance().register(this);

        // The scroll window controller is attached to the same root before the switcher and is
        // kept in no field.
        new ScrollWindowController(activity, callback).attachView(root);
        switcher = new LiveRoomSwitchDelegate(activity, callback);
        switcher.attachView(root);
        // Whatever direction it is asked for, the provider records it and returns a new entity for
        // room 1002.
        switcher.setRoomListProvider(dir -> {
            asked.add(dir);
            MobileLiveRoomListItemEntity next = new MobileLiveRoomListItemEntity();
            next.setRoomId(1002);
            return next;
        });
        return activity;
    }

    @Test
    public void aCancelledSwipeStaysInTheRoom() {
        openRoom();
        ViewerVideoViewDelegate first = switcher.getMediaDelegate();

        ScrollManager scroll = ScrollManager.getInstance();
        // Begins a scroll with direction 1, scrolls with the values 0 and -400, then cancels with
        // false, so a next room is looked up but never switched to.
        scroll.dispatchScrollBegin(1);
        scroll.dispatchScroll(1, 0, -400);
        scroll.dispatchCancelSwitchRoom(false);
        // Runs main-looper work due within one second, so delayed posts from the cancel finish
        // before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, (int) asked.get(0));
        assertSame(first, switcher.getMediaDelegate());
        // The parent of the first delegate's video view must end at translationY exactly 0 (delta
        // 0) after the cancel.
        assertEquals(0f, ((View) first.getVideoView().getParent()).getTranslationY(), 0f);
        assertTrue(events.isEmpty());
    }
}
