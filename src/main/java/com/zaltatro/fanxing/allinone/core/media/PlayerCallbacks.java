/*
 * Groups the six single-method listeners a MediaPlayer takes; AdvancedMediaPlayer adapts each from
 * a PlayerAdvanced listener, and EventListener always gets (0, 0).
 */
package com.zaltatro.fanxing.allinone.core.media;

/**
 * Listener types that PlayerWrapper hands to the MediaPlayer.
 */
public interface PlayerCallbacks {
    interface EventListener {
        void onEvent(int what, int extra);
    }

    interface ErrorListener {
        void onError(int what, int extra);
    }

    interface SeekListener {
        void onSeekComplete();
    }

    interface BufferListener {
        void onBuffer(int percent);
    }

    interface RenderListener {
        void onRenderSizeChanged(int width, int height);
    }

    interface InfoListener {
        void onInfo(int what, int extra);
    }
}
