/*
 * Runs frame-by-frame animations for AnimTarget views on named background HandlerThreads. A thread
 * is created on the first use of a name and quits once its last target is stopped. Each target is
 * bound to one thread: a start posts message 1, whose handling calls onFrame and, when looping,
 * reposts itself after a per-target delay. A stop posts message 2, which calls onStop, unbinds the
 * target and frees the thread if nothing else uses it. The static release quits every thread and
 * drops the singleton.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SurfaceViewThreadController {
    private static volatile SurfaceViewThreadController instance;

    /**
     * Maps each target to its thread; isBound checks this map, so queued messages for a target
     * that is no longer bound are ignored.
     */
    private ConcurrentHashMap<AnimTarget, ThreadHolder> threadByView = new ConcurrentHashMap<>();
    /**
     * Maps each name to its running thread; ensureThread adds entries and releaseThreadIfUnused
     * removes them when the thread quits.
     */
    private ConcurrentHashMap<String, ThreadHolder> threadByName = new ConcurrentHashMap<>();
    /**
     * Optional per-target frame interval; values of 0 or less fall back to 300 ms.
     */
    private ConcurrentHashMap<AnimTarget, Long> delays = new ConcurrentHashMap<>();

    private SurfaceViewThreadController() {
    }

    public static SurfaceViewThreadController getInstance() {
        if (instance == null) {
            synchronized (SurfaceViewThreadController.class) {
                if (instance == null) {
                    instance = new SurfaceViewThreadController();
                }
            }
        }

        return instance;
    }

    /*开始动画延时*/
    public void startAnimationDelayed(AnimTarget animTarget, String threadName, boolean loop, long delayMillis) {
        // Nothing is posted for a null target, an empty name, or a target already bound to a
        // different thread.
        if (animTarget != null && !TextUtils.isEmpty(threadName) && bindViewToThread(threadName, animTarget)) {
            ThreadHolder holder = threadByView.get(animTarget);
            if (holder != null) {
                animTarget.onPrepare();
                //发送消息前移除之前的
                holder.handler.removeMessages(1, animTarget);
                holder.handler.removeMessages(2, animTarget);
                // arg1 carries the loop flag (1 loops, 0 plays a single frame), and the target
                // rides in obj so removeMessages can match it.
                Message message = holder.handler.obtainMessage(1, loop ? 1 : 0, 0, animTarget);
                holder.handler.sendMessageDelayed(message, delayMillis);
            }
        }
    }

    /*开始动画*/
    public void startAnimation(AnimTarget animTarget, String threadName, boolean loop) {
        startAnimationDelayed(animTarget, threadName, loop, 0);
    }

    /**
     * 可以设置帧动画视图停留帧的每个延时的时间
     */
    public void setDelay(AnimTarget animTarget, long delayMillis) {
        // May be set before or after binding; the value is dropped when a stop unbinds the target.
        delays.put(animTarget, delayMillis);
    }

    /*停止动画*/
    public void stopAnimation(AnimTarget animTarget) {
        // For an unbound target this only logs; no message is sent.
        if (isBound(animTarget)) {
            ThreadHolder holder = threadByView.get(animTarget);
            if (holder != null) {
                //发送消息前移除之前的
                holder.handler.removeMessages(1, animTarget);
                holder.handler.removeMessages(2, animTarget);
                // arg1 is left at 0, which the handler reads as destroy, so each stop sent from
                // here unbinds the target.
                Message message = holder.handler.obtainMessage(2, animTarget);
                holder.handler.sendMessage(message);
            }
        } else {
            AppLog.debug("SurfaceViewThreadController", "当前要停止动画View不存在绑定线程");
        }
    }

    public static void release() {
        if (instance != null) {
            instance.releaseAll();
        }
        // Clearing the field makes the next getInstance build a new controller with empty maps.
        instance = null;
    }


    private void ensureThread(String threadName) {
        // Creates and starts a HandlerThread only when the name has no holder yet; otherwise the
        // existing thread is reused.
        if (!threadByName.containsKey(threadName) || threadByName.get(threadName) == null) {
            ThreadHolder threadHolder = new ThreadHolder();
            threadHolder.threadName = threadName;
            threadHolder.handlerThread = new HandlerThread(threadName);
            threadHolder.handlerThread.start();
            threadHolder.handler = new Handler(threadHolder.handlerThread.getLooper(), createCallback());
            threadByName.put(threadName, threadHolder);
        }
    }

    private Handler.Callback createCallback() {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                AnimTarget animTarget = (AnimTarget) msg.obj;
                int repeatMode = msg.arg1;
                AppLog.debug("SurfaceViewThreadController", "handleMessage msg what:" + msg.what + " msg object:" + msg.obj.hashCode() + " repeatMode:" + repeatMode);
                switch (msg.what) {
                    case 1:
                        // The bound check drops frames that were queued before a stop unbound the
                        // target.
                        if (isBound(animTarget)) {
                            animTarget.onFrame();
                            if (repeatMode == 1) {//重复动画，则重新进入播放动画流程中
                                // Example: after setDelay(target, 120) frames run every 120 ms;
                                // with no delay set, or after setDelay(target, 0), they run every
                                // 300 ms.
                                long delay = 300;
                                if (delays.containsKey(animTarget)) {
                                    long delayMillis = delays.get(animTarget);
                                    if (delayMillis > 0) {
                                        delay = delayMillis;
                                    }
                                }
                                sendStartMessage(animTarget, true, delay);
                            }
                        }
                        break;
                    case 2:
                        if (isBound(animTarget)) {
                            animTarget.onStop();
                            // A non-zero arg1 re-prepares the target and restarts its loop after
                            // 50 ms instead of unbinding it.
                            boolean destroy = msg.arg1 == 0;
                            if (destroy) {
                                //解绑
                                ThreadHolder threadHolder = threadByView.get(animTarget);
                                unbindView(animTarget);
                                if (threadHolder != null && threadHolder.threadName != null) {
                                    String threadNamed = threadHolder.threadName;
                                    releaseThreadIfUnused(threadNamed);
                                }
                            } else {
                                animTarget.onPrepare();
                                sendStartMessage(animTarget, true, 50);
                            }
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        };
    }

    private void sendStartMessage(AnimTarget animTarget, boolean loop, long delayMillis) {
        ThreadHolder holder = threadByView.get(animTarget);
        if (holder != null) {
            Message message = holder.handler.obtainMessage(1, loop ? 1 : 0, 0, animTarget);
            holder.handler.sendMessageDelayed(message, delayMillis);
        }
    }

    private boolean bindViewToThread(String threadName, AnimTarget animTarget) {
        ensureThread(threadName);
        ThreadHolder threadHolder = threadByName.get(threadName);
        if (threadHolder == null) {
            return false;
        } else {
            //View已注册到其他线程中控制，不支持再注册到当前线程
            if (threadByView.containsKey(animTarget) && threadByView.get(animTarget) != threadHolder) {
                AppLog.debug("SurfaceViewThreadController", "试图把一个View注册到两个线程中控制,错误");
                return false;
            }
            threadByView.put(animTarget, threadHolder);
            return true;
        }
    }

    /**
     * 判断View是否绑定了线程
     */
    private boolean isBound(AnimTarget animTarget) {
        return animTarget != null && threadByView.containsKey(animTarget) && threadByView.get(animTarget) != null;
    }

    /**
     * 销毁动画的时候，自动从里面注销掉
     */
    private void unbindView(AnimTarget animTarget) {
        if (animTarget != null) {
            threadByView.remove(animTarget);
            delays.remove(animTarget);
        }
    }

    /**
     * 如果线程已经没有绑定的View，则主动退出绑定的线程。
     */
    private void releaseThreadIfUnused(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return;
        }

        ThreadHolder threadHolder = threadByName.get(threadName);
        // containsValue scans every binding; the thread quits only when no target maps to this
        // holder.
        if (threadHolder != null && !threadByView.containsValue(threadHolder)) {
            AppLog.debug("SurfaceViewThreadController", "thread-" + threadName + "-已经没有View绑定在上面了,可以退出了");
            stopThread(threadHolder);
            threadByName.remove(threadName);
        }
    }

    private void stopThread(ThreadHolder threadHolder) {
        if (threadHolder.handler != null) {
            // Pending frame and stop messages are dropped before the looper quits.
            threadHolder.handler.removeCallbacksAndMessages(null);
        }
        if (threadHolder.handlerThread != null) {
            threadHolder.handlerThread.quit();
        }
    }

    /**
     * Quits every thread without calling onStop on bound targets, then empties all three maps.
     */
    private void releaseAll() {
        for (Map.Entry<String, ThreadHolder> entry : threadByName.entrySet()) {
            stopThread(entry.getValue());
        }

        threadByName.clear();
        threadByView.clear();
        delays.clear();
    }

    /**
     * Groups a thread's name, its HandlerThread and the Handler on its looper; the name lets a
     * stop find and free the thread.
     */
    private class ThreadHolder {
        public String threadName;
        public HandlerThread handlerThread;
        public Handler handler;
    }

    /**
     * onPrepare runs when a start is queued, on the caller's thread; onFrame runs once per frame
     * and onStop when a stop is handled, both on the bound thread.
     */
    public interface AnimTarget {
        //开始动画
        void onPrepare();

        //动画帧
        void onFrame();

        //停止动画
        void onStop();
    }
}
