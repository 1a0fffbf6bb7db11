/*
 * Keeps an ordered list of FxBaseHandler listeners and forwards each lifecycle or room event to
 * them in insertion order. The general events (pause, resume, start, stop, destroy, detach, index,
 * socket registration) reach every listener. Visibility, position, room-ready and room-change
 * reach only listeners that also implement the matching callback interface.
 */
package com.zaltatro.fanxing.allinone.common.base;

import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.OnFinishedListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.callback.RoomPositionListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enter.RoomChangeListener;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {
    /**
     * ArrayList iteration in the dispatch loops: a listener that adds or clears listeners during a
     * dispatch triggers a ConcurrentModificationException.
     */
    protected List<FxBaseHandler> listeners = new ArrayList<>();

    public void addListener(FxBaseHandler fxBaseHandler) {
        // Null is ignored, but the same handler added twice receives every event twice.
        if (fxBaseHandler != null) {
            this.listeners.add(fxBaseHandler);
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public List<FxBaseHandler> getListeners() {
        // Returns the live list, not a copy, so changes made through it affect later dispatches.
        return this.listeners;
    }

    public void dispatchPause() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onPause();
        }
    }

    public void dispatchResume() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onResume();
        }
    }

    public void dispatchStop() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onStop();
        }
    }

    public void dispatchStart() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onStart();
        }
    }

    public void dispatchDestroy() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onDestroy();
        }
    }

    public void dispatchDetach() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            // Detach is forwarded as detachView on each handler.
            fxBaseHandler.detachView();
        }
    }

    public void dispatchIndex(int index) {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.onIndexChanged(index);
        }
    }

    public void dispatchSocketRegister(long roomId) {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            fxBaseHandler.registerSocketListener(roomId);
        }
    }

    public void dispatchVisibility(boolean visible) {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            // Handlers that do not implement VisibilityListener are skipped without error.
            if (fxBaseHandler instanceof VisibilityListener) {
                ((VisibilityListener) fxBaseHandler).onVisibleChanged(visible);
            }
        }
    }

    public void dispatchPosition(int mode) {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            if (fxBaseHandler != null && (fxBaseHandler instanceof RoomPositionListener)) {
                ((RoomPositionListener) fxBaseHandler).onModeChanged(mode);
            }
        }
    }

    public void dispatchRoomReady() {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            if (fxBaseHandler != null && (fxBaseHandler instanceof OnFinishedListener)) {
                ((OnFinishedListener) fxBaseHandler).onFinished();
            }
        }
    }

    public void dispatchRoomChange(LiveRoomType2 liveRoomEntity) {
        for (FxBaseHandler fxBaseHandler : this.listeners) {
            if (fxBaseHandler != null && (fxBaseHandler instanceof RoomChangeListener)) {
                ((RoomChangeListener) fxBaseHandler).onRoomChanged(liveRoomEntity);
            }
        }
    }
}
