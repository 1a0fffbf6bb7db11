package com.zaltatro.fanxing.dispatcher.receiver;

import android.util.Log;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import rx.Subscriber;

/**
 * Hands each dispatched message to the target's public onEventMainThread(message) method. The
 * target is held weakly; once it is gone the receiver unsubscribes.
 */
public class DispatchReceiver extends Subscriber<BaseInterModuleMsg> {

    /**
     * Starts empty, so a receiver that never had setTarget called unsubscribes on its first
     * message.
     */
    private WeakReference<Object> target = new WeakReference<Object>(null);

    public void setTarget(Object target) {
        this.target = new WeakReference<Object>(target);
    }

    @Override
    public void onNext(BaseInterModuleMsg msg) {
        Object receiver = target.get();
        // A collected target ends the subscription, so a screen that is gone stops drawing
        // messages without unregistering itself.
        if (receiver == null) {
            unsubscribe();
            return;
        }
        try {
            // getMethod needs a public method whose parameter is exactly the message's runtime
            // class. A handler declared for a supertype or interface is not found, and the message
            // is skipped.
            Method method = receiver.getClass().getMethod("onEventMainThread", msg.getClass());
            method.invoke(receiver, msg);
        } catch (NoSuchMethodException e) {
            // the target does not handle this message
        } catch (Exception e) {
            // Errors thrown inside the handler are logged here and onNext returns normally, so one
            // failing message does not end the subscription.
            Log.e("DispatchReceiver", "handle " + msg.getClass().getSimpleName() + " failed: " + e);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DispatchReceiver", "dispatch failed: " + e);
    }
}
