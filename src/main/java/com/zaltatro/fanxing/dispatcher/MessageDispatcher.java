package com.zaltatro.fanxing.dispatcher;

import android.util.Log;

import com.zaltatro.fanxing.dispatcher.channel.DispatchChannel;
import com.zaltatro.fanxing.dispatcher.receiver.DispatchReceiver;
import com.zaltatro.fanxing.dispatcher.util.DispatcherMap;
import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

import java.util.EnumMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Carries BaseInterModuleMsg messages between the room activity and its function fragment. Each
 * channel knows the message ids registered on it; a subscriber names the ids (and classes) it
 * takes and gets those messages on the main thread.
 */
public class MessageDispatcher {

    private static final Map<DispatchChannel, MessageDispatcher> DISPATCHERS =
            new EnumMap<DispatchChannel, MessageDispatcher>(DispatchChannel.class);

    private final DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> types =
            new DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>>();
    private final Subject<BaseInterModuleMsg, BaseInterModuleMsg> bus =
            new SerializedSubject<BaseInterModuleMsg, BaseInterModuleMsg>(PublishSubject.<BaseInterModuleMsg>create());

    public static synchronized MessageDispatcher get(DispatchChannel channel) {
        MessageDispatcher dispatcher = DISPATCHERS.get(channel);
        if (dispatcher == null) {
            dispatcher = new MessageDispatcher();
            DISPATCHERS.put(channel, dispatcher);
        }
        return dispatcher;
    }

    /** Adds the message ids and classes that may be posted on the channel. */
    public static void register(DispatchChannel channel, Map<Integer, Class<? extends BaseInterModuleMsg>> msgTypes) {
        MessageDispatcher dispatcher = get(channel);
        synchronized (dispatcher.types) {
            dispatcher.types.putAll(msgTypes);
        }
    }

    /** The id the message's class is registered under on this channel, or null. */
    public Integer getMsgId(BaseInterModuleMsg msg) {
        synchronized (types) {
            return types.keyOf(msg.getClass());
        }
    }

    /** Sends the message to the subscribers that take its id; an unregistered message is dropped. */
    public void post(BaseInterModuleMsg msg) {
        if (msg == null) {
            return;
        }
        if (getMsgId(msg) == null) {
            Log.w("MessageDispatcher", "message not registered: " + msg.getClass().getName());
            return;
        }
        bus.onNext(msg);
    }

    /**
     * Delivers the messages whose ids are in msgTypes to the subscriber on the main thread. A
     * DispatchReceiver hands each one to the target's onEventMainThread(message) method.
     */
    public Subscription subscribe(Object target, final Map<Integer, Class<? extends BaseInterModuleMsg>> msgTypes,
                                  Subscriber<BaseInterModuleMsg> subscriber) {
        if (subscriber instanceof DispatchReceiver) {
            ((DispatchReceiver) subscriber).setTarget(target);
        }
        return bus.filter(new Func1<BaseInterModuleMsg, Boolean>() {
            @Override
            public Boolean call(BaseInterModuleMsg msg) {
                Integer id = getMsgId(msg);
                return id != null && msgTypes.get(id) == msg.getClass();
            }
        }).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
