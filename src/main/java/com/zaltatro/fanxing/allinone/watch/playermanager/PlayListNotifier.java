/*
 * Delivers playlist changes to registered listeners on the Android main thread. postChanged puts
 * the PlayList in a Message with what 1 and sends it to a Handler bound to the main looper. That
 * handler's handleMessage calls dispatchChanged, which calls every listener in the order they were
 * registered. The listener list is a CopyOnWriteArrayList, so listeners can be added or removed
 * while a dispatch is iterating. One lazily created instance is shared through a holder class.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayListNotifier {
    private Handler mainHandler;
    private List<PlayListListener> listeners;

    public static PlayListNotifier getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final PlayListNotifier instance = new PlayListNotifier();
    }

    private PlayListNotifier() {
        mainHandler = new MainHandler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList<>();
    }

    public void postChanged(PlayList playList) {
        // With no listeners nothing is queued, so a listener registered afterwards never receives
        // this change.
        if (listeners.isEmpty()) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = playList;
        mainHandler.sendMessage(msg);
    }

    private void dispatchChanged(PlayList playList) {
        if (listeners.isEmpty()) {
            return;
        }

        for (PlayListListener listener : listeners) {
            listener.onPlayListChanged(playList);
        }
    }

    public void addListener(PlayListListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(PlayListListener listener) {
        listeners.remove(listener);
    }

    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dispatchChanged((PlayList) msg.obj);
            }
            super.handleMessage(msg);
        }
    }
}
