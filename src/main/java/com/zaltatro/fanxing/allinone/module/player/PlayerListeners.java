/*
 * Callback types for player events; most receive the PlayerAdapter that raised the event, while
 * BufferListener gets only a percent and CompletionListener gets nothing.
 */
package com.zaltatro.fanxing.allinone.module.player;

public interface PlayerListeners {
    public interface BufferListener {
        void onBuffer(int percent);
    }

    public interface StartListener {
        void onStart(PlayerAdapter player);
    }

    public interface StopListener {
        void onStop(PlayerAdapter player, int what, int extra);
    }

    public interface PrepareListener {
        void onPrepared(PlayerAdapter player);
    }

    public interface CompletionListener {
        void onCompletion();
    }

    public interface SizeListener {
        void onSizeChanged(PlayerAdapter player, int width, int height);
    }

    /**
     * Has two methods, so it cannot be implemented as a lambda; onInfo carries what and extra
     * codes plus an untyped object.
     */
    public interface InfoListener {
        void onInfo(PlayerAdapter player, int what, int extra, Object object);
        void onInfoStart();
    }
}
