/*
 * Wraps the system AudioManager so callers can request and give up audio focus through a listener
 * that folds Android's focus-change codes into one active/inactive flag. A single shared helper is
 * built lazily from the application context, so it never holds an Activity. A caller passes the
 * same AudioFocusListener to requestFocus and later to abandonFocus, because the system matches
 * the abandon call to the request by that listener object.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;
import android.media.AudioManager;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class AudioFocusHelper {
    static AudioFocusHelper instance;
    static Object lock = new Object();
    private final AudioManager audioManager;
    private final Context context;
    private boolean focusHeld = false;

    private AudioFocusHelper(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the helper exists, and the
     * inner test stops two threads that both saw null from building two helpers. Only the first
     * caller's context is used and later ones are ignored.
     */
    public static AudioFocusHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AudioFocusHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void requestFocus(AudioFocusListener audioFocusListener) {
        // Duration hint 1 is AudioManager.AUDIOFOCUS_GAIN, a focus request of open-ended length.
        requestFocusWithType(audioFocusListener, 1);
    }

    public void requestFocusWithType(AudioFocusListener audioFocusListener, int durationHint) {
        // Stream type 3 is AudioManager.STREAM_MUSIC, and a result of 1 is
        // AUDIOFOCUS_REQUEST_GRANTED. The grant result is only logged and not returned, so the
        // caller cannot tell from this method whether focus was granted.
        AppLog.debug("AudioManagerHelper", "requestAudioFocus  " + (this.audioManager.requestAudioFocus(audioFocusListener, 3, durationHint) == 1));
    }

    public void abandonFocus(AudioFocusListener audioFocusListener) {
        this.audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Maps both gain codes (1 and 2) to setAudioActive(true). It maps all three loss codes (-1, -2
     * and the duckable -3) to setAudioActive(false), so a duckable loss also goes silent. Any
     * other code is logged and ignored.
     */
    public static abstract class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public void onAudioFocusChange(int focusChange) {
            AppLog.debug("AudioManagerHelper", "onAudioFocusChange: " + focusChange);
            if (focusChange == 1) {
                AppLog.debug("AudioManagerHelper", "AUDIOFOCUS_GAIN");
                setAudioActive(true);
            } else if (focusChange == 2) {
                AppLog.debug("AudioManagerHelper", "AUDIOFOCUS_GAIN_TRANSIENT");
                setAudioActive(true);
            } else if (focusChange == -1) {
                AppLog.debug("AudioManagerHelper", "AUDIOFOCUS_LOSS");
                setAudioActive(false);
            } else if (focusChange == -2) {
                AppLog.debug("AudioManagerHelper", "AUDIOFOCUS_LOSS_TRANSIENT");
                setAudioActive(false);
            } else if (focusChange == -3) {
                AppLog.debug("AudioManagerHelper", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                setAudioActive(false);
            }
        }

        public abstract void setAudioActive(boolean active);
    }
}
