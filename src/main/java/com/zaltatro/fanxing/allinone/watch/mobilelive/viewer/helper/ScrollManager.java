/*
 * Process-wide hub that passes room-swipe events to registered ScrollListener objects. It also
 * holds shared swipe state: whether a room switch is underway, whether the first room is still
 * showing, and the current scroll offset. Each dispatch walks a copy-on-write list, so a listener
 * may add or remove listeners during a callback without a ConcurrentModificationException.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScrollManager {
	/**
	 * Every callback has an empty body, so subclasses override only the events they need.
	 */
	public static class ScrollListener {
		public void onScrollBegin(int position) {
		}

		public void onScroll(int position, float offsetX, float offsetY) {

		}

		public void onScrollEnd(int postion, float offsetX, float offsetY) {

		}

		public void onViewAutoScroll(float distance) {

		}

		public void onNextViewAutoScroll(float distance) {

		}

		public void onViewAutoScrollEnd() {

		}

		public void onSwitchRoom(boolean switching) {

		}

        /**
         * 取消切换房间
         */
        public void onCancelSwitchRoom(boolean isFling) {
        }
	}

	private CopyOnWriteArrayList<ScrollListener> listeners = null;

	private static ScrollManager instance;
	private static Object lock = new Object();

	/**
	 * Creates the shared instance on first use under the lock; the constructor stays public.
	 */
	public static ScrollManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new ScrollManager();
			}
		}
		return instance;
	}

	public ScrollManager() {
		listeners = new CopyOnWriteArrayList<ScrollListener>();
	}

	private boolean switchingRoom = false;

	/**
	 * True until the first room switch, so the room entered first can be told from swiped-to ones;
	 * reset() starts over.
	 */
	private boolean scrollFirstRoom = true;

	public boolean isScrollFirstRoom() {
		return scrollFirstRoom;
	}

	public boolean isSwitchingRoom() {
		return switchingRoom;
	}

	public void setSwitchingRoom(boolean switchingRoom) {
		this.switchingRoom = switchingRoom;
	}

	/**
	 * Null and already-registered listeners are ignored, so a listener gets each event once even
	 * if it is added twice.
	 */
	public void addListener(ScrollListener l) {
		if (l == null) {
			return;
		}
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<ScrollListener>();
		}
		if (listeners.contains(l)) {
			return;
		}
		listeners.add(l);
	}

	public void removeListener(ScrollListener l) {
		if (l == null) {
			return;
		}
		if (listeners == null) {
			return;
		}
		listeners.remove(l);
	}

	/**
	 * Besides clearing the state, this drops every listener, so anything still interested must
	 * register again afterwards.
	 */
	public void reset() {
		setSwitchingRoom(false);
		scrollFirstRoom = true;
		if (listeners == null) {
			return;
		}
		listeners.clear();
	}

	public void dispatchScrollBegin(int position) {
		// Each new gesture starts from offset 0.
		setScrollOffset(0);
        // Only positions 1 and 16 mark a room switch as started; any other position leaves the
        // flag unchanged.
        if (position == 1 || position == 16) {
			setSwitchingRoom(true);
		}
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onScrollBegin(position);
		}
	}

	public void dispatchScroll(int position, float offsetX, float offsetY) {
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onScroll(position, offsetX, offsetY);
		}
	}

	public void dispatchScrollEnd(int position, float offsetX, float offsetY) {
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onScrollEnd(position, offsetX, offsetY);
		}
	}

	public void dispatchViewAutoScroll(float distance) {
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onViewAutoScroll(distance);
		}
	}

	public void dispatchNextViewAutoScroll(float distance) {
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onNextViewAutoScroll(distance);
		}
	}

	public void dispatchViewAutoScrollEnd() {
		// The switching flag is cleared before listeners run, so they see isSwitchingRoom as
		// false.
		setSwitchingRoom(false);
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onViewAutoScrollEnd();
		}
        // The offset is reset only after the callbacks, so listeners can still read the final
        // offset during onViewAutoScrollEnd.
        setScrollOffset(0);
	}

	public void dispatchSwitchRoom(boolean switching) {
		// The first dispatched switch clears the first-room flag whatever the argument is, and
		// only reset restores it.
		scrollFirstRoom = false;
		if (listeners == null) {
			return;
		}
		for (ScrollListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onSwitchRoom(switching);
		}
	}

    /**
     * Unlike the auto-scroll end, cancelling does not touch the switching flag.
     */
    public void dispatchCancelSwitchRoom(boolean isFling) {
        if (listeners == null) {
            return;
        }
        for (ScrollListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onCancelSwitchRoom(isFling);
        }
    }

    private float scrollOffset;

    public float getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
