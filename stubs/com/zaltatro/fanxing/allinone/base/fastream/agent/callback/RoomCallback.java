package com.zaltatro.fanxing.allinone.base.fastream.agent.callback;

/* Stand-in for the maker's FAStream player SDK: the room callback that hands a sound effect on. */
public interface RoomCallback {
    void onSoundEffectReady(String path);

    void onSoundEffectUnsupported();
}
