/*
 * Checks MessageDispatcher's LIVE_ROOM channel. The message types from MsgTypeRegistry are
 * registered on the channel, a Room object subscribes for them with a DispatchReceiver, and three
 * messages are posted. After the main looper drains, Room holds only the StopVideoMsg (the same
 * instance) and the ScrollVerticalEnableMsg, in posting order. The Stray message reaches nobody,
 * and getMsgId maps the StopVideoMsg to id 16.
 */
package com.zaltatro.fanxing.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.dispatcher.receiver.DispatchReceiver;
import com.zaltatro.fanxing.entity.BaseInterModuleMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.MsgTypeRegistry;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.ScrollVerticalEnableMsg;
import com.zaltatro.fanxing.media.mobilelive.entity.parcelable.StopVideoMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Messages between the room activity and its function fragment, through the LIVE_ROOM channel. */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    /** Stands in for the room activity: handles two of the registered messages. */
    public static class Room {
        /**
         * Both handlers append here, so the list order shows the delivery order.
         */
        final List<BaseInterModuleMsg> got = new ArrayList<>();

        public void onEventMainThread(StopVideoMsg msg) {
            got.add(msg);
        }

        public void onEventMainThread(ScrollVerticalEnableMsg msg) {
            got.add(msg);
        }
    }

    /** Registered on no channel. */
    static class Stray implements BaseInterModuleMsg {
    }

    @Test
    public void postedMessagesReachTheSubscriberOnTheMainThread() {
        MessageDispatcher.register(DispatchChannel.LIVE_ROOM, MsgTypeRegistry.getMessageTypes());
        Room room = new Room();
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).subscribe(room, MsgTypeRegistry.getMessageTypes(), new DispatchReceiver());

        StopVideoMsg stop = new StopVideoMsg();
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(stop);
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new ScrollVerticalEnableMsg(true));
        MessageDispatcher.get(DispatchChannel.LIVE_ROOM).post(new Stray());
        // Drains the main looper so deliveries posted to the main thread run before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(2, room.got.size());
        // == checks identity: the posted object itself is delivered, not a copy.
        assertTrue(room.got.get(0) == stop);
        assertTrue(((ScrollVerticalEnableMsg) room.got.get(1)).isScrollVerticalEnabled());
        assertEquals(Integer.valueOf(16), MessageDispatcher.get(DispatchChannel.LIVE_ROOM).getMsgId(stop));
    }
}
