/*
 * Checks two room overlays by the messages they hand to a MediaCallback. Host is both the Activity
 * and the callback: handleMessage copies each message into a list so the tests can read what and
 * obj later. The float-ball test clicks a PkFloatBallDelegate, expects message 20004 whose obj
 * names card_battle with entry=main, then closes it. The offline tests click OfflineView's stay
 * and exit buttons for PC and mobile rooms and check the forwarded message or that the activity is
 * finishing.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate.OfflineView;
import com.zaltatro.fanxing.allinone.watch.mobilelive.widget.floatball.FloatBallDragLayout;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import java.util.ArrayList;
import java.util.List;

/**
 * J4, J5: the offline overlay (stay or leave) and the PK card float ball tell the room screen what
 * to do.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOverlaysTest {
    public static class Host extends Activity implements Handler.Callback, MediaCallback {
        final List<Message> messages = new ArrayList<>();

        @Override
        public boolean handleMessage(Message msg) {
            // Message.obtain(msg) copies the message, because the sender may recycle the original
            // after handleMessage returns, which would clear what and obj before the assertions
            // read them.
            messages.add(Message.obtain(msg));
            return true;
        }

        @Override
        public PlayerController getPlayerController() {
            return null;
        }
    }

    @Test
    public void floatBallClickAsksTheRoomToOpenTheCardPage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        FloatBallDragLayout ball = new FloatBallDragLayout(host, null);
        ball.setId(R.id.float_ball_drag_layout);
        root.addView(ball, new FrameLayout.LayoutParams(100, 100));
        PkFloatBallDelegate delegate = new PkFloatBallDelegate(host, host);
        delegate.attachView(root);
        delegate.onClick();
        // Drains the main looper in case the click posts its message instead of sending it
        // directly.
        ShadowLooper.idleMainLooper();
        assertEquals(20004, host.messages.get(0).what);
        assertTrue(((String) host.messages.get(0).obj).contains("card_battle"));
        assertTrue(((String) host.messages.get(0).obj).contains("entry=main"));
        // After onClose the ball view is expected to be GONE.
        delegate.onClose();
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    public void stayingInAnOfflinePcRoomIsForwarded() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OfflineView offline = new OfflineView(host, LiveRoomType.PC, host);
        View stay = new View(host);
        stay.setId(R.id.btn_offline_stay);
        // The tap throttle keeps its last tap time across tests while the clock restarts: set it long ago.
        ReflectionHelpers.setStaticField(ThrottleUtils.class, "lastTapTime", Long.MIN_VALUE / 2);
        // Stay in a PC room forwards message 632 to the host.
        offline.onClick(stay);
        assertEquals(632, host.messages.get(0).what);

        OfflineView mobile = new OfflineView(host, LiveRoomType.MOBILE, host);
        // Reset again because the previous onClick just stored a fresh tap time, which would
        // throttle this second click.
        ReflectionHelpers.setStaticField(ThrottleUtils.class, "lastTapTime", Long.MIN_VALUE / 2);
        mobile.onClick(stay);
        // In a mobile room the same stay button finishes the activity.
        assertTrue(host.isFinishing());
    }

    @Test
    public void leavingAnOfflineRoomClosesIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View exit = new View(host);
        exit.setId(R.id.btn_offline_exit);
        ReflectionHelpers.setStaticField(ThrottleUtils.class, "lastTapTime", Long.MIN_VALUE / 2);
        // Exit in a PC room finishes the host and sends no message at all, unlike stay.
        new OfflineView(host, LiveRoomType.PC, host).onClick(exit);
        assertTrue(host.isFinishing());
        assertTrue(host.messages.isEmpty());
    }
}
