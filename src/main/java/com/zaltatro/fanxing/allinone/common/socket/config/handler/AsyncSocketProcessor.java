/*
 * Runs socket message processing on its own HandlerThread: start creates the thread and handler,
 * enqueue and onMessage add to two concurrent queues, and each add schedules a what-0 message
 * whose handling calls the subclass's processMessage on that thread. The running flag gates every
 * add, so messages arriving before start or after stop are dropped, and stop discards both queues
 * and pending handler messages. getAndSet on the flag lets only the first caller of start or stop
 * through in each cycle.
 */
package com.zaltatro.fanxing.allinone.common.socket.config.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zaltatro.fanxing.allinone.base.net.socket.channel.SocketConnection;
import com.zaltatro.fanxing.allinone.base.net.socket.core.BaseSocketProcessor;
import com.zaltatro.fanxing.allinone.base.net.socket.protocol.SocketMessage;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncSocketProcessor extends BaseSocketProcessor implements Handler.Callback {
    protected Handler handler;
    protected HandlerThread thread = null;
    /**
     * Both queues are built by overridable factory methods during field initialization, which runs
     * before any subclass fields are set, so overrides must not rely on them.
     */
    protected Queue queue = createQueue();
    protected Queue backQueue = createBackQueue();
    protected AtomicBoolean running = new AtomicBoolean(false);

    public void start() {
        if (!this.running.getAndSet(true)) {
            this.thread = new HandlerThread("SocketProcessor");
            this.thread.start();
            // The handler uses the new thread's looper with this object as callback, so
            // handleMessage and processMessage run on that thread, not the caller's.
            this.handler = new Handler(this.thread.getLooper(), this);
        }
    }

    public void stop() {
        if (this.running.getAndSet(false)) {
            if (this.handler != null) {
                // A null token removes every pending callback and message, including a scheduled
                // processing pass.
                this.handler.removeCallbacksAndMessages(null);
            }
            if (this.thread != null) {
                try {
                    // The thread and handler fields stay assigned after quitting until the next
                    // start replaces them; isRunning reports false once the thread has ended.
                    this.thread.quit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.backQueue.clear();
            this.queue.clear();
        }
    }

    public void enqueue(Object message) {
        if (message != null && this.running.get()) {
            this.queue.add(message);
            scheduleProcessing();
        }
    }

    /**
     * Unlike enqueue there is no null check, so null reaches the queue, and the default
     * ConcurrentLinkedQueue rejects it with a NullPointerException.
     */
    protected void enqueueBackground(Object message) {
        if (this.running.get()) {
            this.backQueue.add(message);
            scheduleProcessing();
        }
    }

    // Posts a single pending "process" message (what == 0) unless one is already queued
    protected void scheduleProcessing() {
        // isRunning checks the handler first, so a call made after running turns true but before
        // start creates the handler posts nothing, and its message waits in the queue until a
        // later scheduling call.
        if (isRunning() && !this.handler.hasMessages(0)) {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Called on the handler thread once per what-0 message; adds made while a pass is pending post
     * no new message, so an implementation that takes one item per call leaves the rest until the
     * next add.
     */
    protected abstract void processMessage();

    protected boolean isRunning() {
        return this.handler != null && this.thread != null && this.thread.isAlive();
    }

    public void onMessage(SocketConnection sender, SocketMessage message) {
        enqueueBackground(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                processMessage();
                break;
            default:
                break;
        }
        // Returning true marks every message, including unknown what codes, as handled, so the
        // Handler does not pass it on.
        return true;
    }

    protected Queue createBackQueue() {
        return new ConcurrentLinkedQueue();
    }

    protected Queue createQueue() {
        return new ConcurrentLinkedQueue();
    }
}
