package com.zaltatro.fanxing.plugin.dynamic.entrance.callback;

/**
 * Progress of loading the sound-effect plug-in.
 */
public interface SoundPlayCallback {
    /**
     * Checked after onStart; a cancelled load gets neither onSuccess nor onFailure.
     */
    boolean isCancelled();

    void onSuccess();

    void onFailure();

    void onStart();
}
