/*
 * Checks that FxBaseHandler forwards messages to an activity implementing Handler.Callback, and
 * that after the delegate's onDestroy nothing more arrives, even a message sent just before it.
 */
package com.zaltatro.fanxing.allinone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FxBaseHandlerTest {

    /**
     * The host screen records each message's what value and claims the message by returning true.
     */
    public static class RoomScreen extends Activity implements Handler.Callback {
        final List<Integer> received = new ArrayList<>();

        @Override
        public boolean handleMessage(Message msg) {
            received.add(msg.what);
            return true;
        }
    }

    static class Delegate extends FxBaseHandler {
        Delegate(Activity activity) {
            super(activity);
        }

        void send(int what) {
            // arg1 and arg2 are fixed; the test checks only what.
            sendMessage(obtainMessage(what, 1, 2));
        }
    }

    @Test
    public void messagesReachTheRoomScreenUntilTheDelegateIsDestroyed() {
        RoomScreen screen = Robolectric.buildActivity(RoomScreen.class).setup().get();
        Delegate delegate = new Delegate(screen);

        delegate.send(20517);
        // Messages wait on the main looper, so it must be idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.received.size());

        delegate.send(11019);
        // Sent before onDestroy but delivered after it, this message must not reach the screen,
        // and the delegate then reports its host invalid.
        delegate.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.received.size());
        assertTrue(delegate.isHostInvalid());
    }
}
