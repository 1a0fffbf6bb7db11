/*
 * Drives a set of modules kept in a SlotCache, whose SparseArray keys are delays in seconds and
 * whose SlotEntry values hold delegates and items. Lifecycle and room events go to every delegate
 * and item through getModules, which rebuilds a flat list from the cache on each call. scheduleAll
 * posts two timed Handler messages per non-negative key: the half-delay one refreshes that slot's
 * delegates, and the full-delay one finishes them and runs the slot's items as a SlotBatch.
 * destroyAll notifies every module, then drops pending messages and empties the cache.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.slot.SlotBatch;
import com.zaltatro.fanxing.allinone.common.base.slot.SlotCache;
import com.zaltatro.fanxing.allinone.common.base.slot.SlotEntry;
import com.zaltatro.fanxing.allinone.common.base.delegate.SlotItem;
import com.zaltatro.fanxing.allinone.common.base.slot.impl.DefaultSlotCache;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomChangeListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate.ActivityDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ModuleDispatcher {
    /**
     * Read anew by every fan-out and timer callback, so anything mergeCache adds is seen on the
     * next call.
     */
    protected SlotCache cache = new DefaultSlotCache();
    DispatchHandler handler;

    class DispatchHandler extends Handler {
        WeakReference<ModuleDispatcher> host;

        DispatchHandler(ModuleDispatcher dispatcher) {
            this.host = new WeakReference(dispatcher);
        }

        public void handleMessage(Message msg) {
            ModuleDispatcher dispatcher = (ModuleDispatcher) this.host.get();
            // msg.what carries the slot key, which is looked up again when the message fires, so a
            // slot cleared in the meantime is skipped.
            if (dispatcher != null && msg != null) {
                // arg1 == 0 marks the half-delay message, anything else the full-delay one
                if (msg.arg1 == 0) {
                    ModuleDispatcher.this.startSlot(msg.what);
                } else {
                    ModuleDispatcher.this.finishSlot(msg.what);
                }
            }
        }
    }

    public ModuleDispatcher() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so
        // construction needs a Looper thread and all slot callbacks run on that thread.
        this.handler = new DispatchHandler(this);
    }

    /**
     * Pending messages are cancelled before the slots are emptied, so no half-delay or full-delay
     * callback fires after teardown.
     */
    private void clearAll() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.cache != null) {
            SparseArray<SlotEntry> entries = this.cache.getSlots();
            if (entries != null) {
                entries.clear();
            }
        }
    }

    /**
     * Each call queues a fresh set of messages, because nothing here removes earlier ones; a slot
     * keyed 6 gets a refresh at 3000 ms and a finish at 6000 ms.
     */
    public void scheduleAll() {
        scheduleHalfDelays();
        scheduleDelays();
    }

    public List<ActivityDelegate> getModules() {
        return collectModules();
    }

    /**
     * Walks the SparseArray in ascending key order, adding each entry's delegates and then its
     * items, so shorter-delay modules come first. A null cache or slot array gives an empty list,
     * not null, so the loops below need no check.
     */
    private List<ActivityDelegate> collectModules() {
        if (this.cache != null) {
            SparseArray<SlotEntry> entries = this.cache.getSlots();
            if (entries != null) {
                List<ActivityDelegate> modules = new ArrayList();
                for (int i = 0; i < entries.size(); i++) {
                    SlotEntry entry = (SlotEntry) entries.valueAt(i);
                    modules.addAll(entry.getDelegates());
                    modules.addAll(entry.getItems());
                }
                return modules;
            }
        }
        return new ArrayList();
    }

    public void startAll() {
        for (ActivityDelegate module : getModules()) {
            module.onStart();
        }
    }

    public void pauseAll() {
        for (ActivityDelegate module : getModules()) {
            module.onPause();
        }
    }

    public void resumeAll() {
        for (ActivityDelegate module : getModules()) {
            module.onResume();
        }
    }

    public void stopAll() {
        for (ActivityDelegate module : getModules()) {
            module.onStop();
        }
    }

    public void hideAll() {
        for (ActivityDelegate module : getModules()) {
            module.onStart();
        }
    }

    /**
     * Modules are notified before clearAll, because getModules reads the cache that clearAll
     * empties.
     */
    public void destroyAll() {
        for (ActivityDelegate module : getModules()) {
            module.onDestroy();
        }
        clearAll();
    }

    public void registerSocketListeners(long roomId) {
        for (ActivityDelegate module : getModules()) {
            module.registerSocketListener(roomId);
        }
    }

    public void notifyVisibleChanged(boolean visible) {
        for (ActivityDelegate module : getModules()) {
            if (module instanceof VisibilityListener) {
                ((VisibilityListener) module).onVisibleChanged(visible);
            }
        }
    }

    public void notifyModeChanged(int mode) {
        for (ActivityDelegate module : getModules()) {
            if (module != null && (module instanceof RoomPositionListener)) {
                ((RoomPositionListener) module).onModeChanged(mode);
            }
        }
    }

    public void notifyRoomInfo(LiveRoomType2 roomInfo) {
        for (ActivityDelegate module : getModules()) {
            if (module != null && (module instanceof RoomChangeListener)) {
                ((RoomChangeListener) module).onRoomChanged(roomInfo);
            }
        }
    }

    /**
     * Only modules whose hasData() is true are touched; resumeAllPlaying uses the same filter and
     * resumes them through refreshContent.
     */
    public void pauseAllPlaying() {
        for (ActivityDelegate module : getModules()) {
            if (module != null && module.hasData()) {
                module.pausePlaying();
            }
        }
    }

    public void resumeAllPlaying() {
        for (ActivityDelegate module : getModules()) {
            if (module != null && module.hasData()) {
                module.refreshContent();
            }
        }
    }

    /**
     * A null cache, or one without slots, is ignored. Otherwise the given cache is adopted when
     * none exists, or merged into the current one. Keys added this way get no timers until a
     * schedule method runs again.
     */
    public void mergeCache(SlotCache cache) {
        if (cache != null && cache.getSlots() != null) {
            if (this.cache == null) {
                this.cache = cache;
            } else {
                this.cache.merge(cache);
            }
        }
    }

    /**
     * Milliseconds are halved with integer division: key 3 fires at 3000 / 2 = 1500 ms, and key 0
     * fires at once. Negative keys get no timer.
     */
    public void scheduleHalfDelays() {
        if (this.cache != null && this.cache.getSlots() != null) {
            for (int i = 0; i < this.cache.getSlots().size(); i++) {
                int delay = this.cache.getSlots().keyAt(i);
                if (delay >= 0 && this.handler != null) {
                    Message msg = new Message();
                    msg.what = delay;
                    msg.arg1 = 0;
                    this.handler.sendMessageDelayed(msg, (long) ((delay * 1000) / 2));
                }
            }
        }
    }

    /**
     * Full phase: arg1 = 1, fired after key × 1000 ms, so key 5 fires at 5000 ms.
     */
    public void scheduleDelays() {
        if (this.cache != null && this.cache.getSlots() != null) {
            for (int i = 0; i < this.cache.getSlots().size(); i++) {
                int delay = this.cache.getSlots().keyAt(i);
                if (delay >= 0 && this.handler != null) {
                    Message msg = new Message();
                    msg.what = delay;
                    msg.arg1 = 1;
                    this.handler.sendMessageDelayed(msg, (long) (delay * 1000));
                }
            }
        }
    }

    /**
     * Refreshes only the slot's delegates; its items wait for finishSlot. An unknown key does
     * nothing.
     */
    public void startSlot(int delay) {
        if (this.cache != null && this.cache.getSlots() != null) {
            SlotEntry slot = (SlotEntry) this.cache.getSlots().get(delay);
            if (slot != null) {
                for (ActivityDelegate module : (List<ActivityDelegate>) slot.getDelegates()) {
                    module.refreshContent();
                }
            }
        }
    }

    /**
     * Each delegate is told first, then the slot's items, each used as a SlotBatch.Task, go into a
     * new SlotBatch that is executed. A slot with no items still runs an empty batch.
     */
    public void finishSlot(int delay) {
        if (this.cache != null && this.cache.getSlots() != null) {
            SlotEntry slot = (SlotEntry) this.cache.getSlots().get(delay);
            if (slot != null) {
                for (ActivityDelegate module : (List<ActivityDelegate>) slot.getDelegates()) {
                    module.onSlotFinished();
                }
                SlotBatch batch = new SlotBatch();
                List<SlotBatch.Task> tasks = new ArrayList();
                for (SlotItem item : (List<SlotItem>) slot.getItems()) {
                    tasks.add(item);
                }
                batch.setTasks(tasks);
                batch.execute();
            }
        }
    }
}
