/*
 * Runs request and response handling on a dedicated looper thread. Callers put objects in an inbox
 * through post, and responses go to an outbox through onResponse. Each put asks the thread to run
 * processQueue, which subclasses implement to drain both queues. start must come before posting,
 * because objects sent while stopped are dropped. stop empties both queues, and a later start
 * creates a fresh thread.
 */
package com.zaltatro.fanxing.allinone.common.socket.looper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zaltatro.fanxing.allinone.base.net.socket.processor.BaseProcessor;
import com.zaltatro.fanxing.allinone.base.net.socket.request.SocketRequest;
import com.zaltatro.fanxing.allinone.base.net.socket.response.Response;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LooperProcessor extends BaseProcessor implements Handler.Callback {
    protected HandlerThread handlerThread = null;
    protected Handler handler;

    protected Queue inbox;
    protected Queue outbox;

    protected AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The queue factories run before subclass field initializers, so overrides must not depend on
     * subclass fields.
     */
    public LooperProcessor() {
        this.inbox = createInboxQueue();
        this.outbox = createOutboxQueue();
    }

    public void start() {
        // getAndSet makes repeated start calls harmless; only the first creates the thread.
        if (running.getAndSet(true)) {
            return;
        }
        handlerThread = new HandlerThread("SocketProcessor");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    public void stop() {
        if (!running.getAndSet(false)) {
            return;
        }

        if (handler != null) {
            // Dropping pending messages first keeps processQueue from running once the looper is
            // quitting.
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            try{
                handlerThread.quit();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        outbox.clear();
        inbox.clear();
    }

    public void post(Object object) {
        if (object == null || !running.get()) {
            return;
        }
        inbox.add(object);
        scheduleProcessing();
    }

    protected void postToOutbox(Object object) {
        if (!running.get()) {
            return;
        }
        outbox.add(object);
        scheduleProcessing();
    }

    /**
     * Skips sending when message 0 is already pending, so a burst of posts collapses into one
     * processQueue pass that must drain everything queued. If the thread is not alive, the object
     * stays queued until a later call schedules processing.
     */
    protected void scheduleProcessing() {
        if (isThreadAlive() && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    protected boolean isThreadAlive() {
        return handler != null && handlerThread != null && handlerThread.isAlive();
    }

    public void onResponse(SocketRequest request, Response response) {
        postToOutbox(response);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is the only signal used; any other message is still reported as handled.
        if (msg.what == 0) {
            this.processQueue();
        }
        return true;
    }

    protected abstract void processQueue();

    protected Queue createOutboxQueue() {
        return new ConcurrentLinkedQueue();
    }


    protected Queue createInboxQueue() {
        return new ConcurrentLinkedQueue();
    }
}
