/*
 * Stand-in for the host's call that opened the short-video music collection: "music-collection"
 * starts FxSvMusicCollectionActivity for one song (the plug-in loader stand-in, FanxingModule,
 * installed the short-video plug-in's tabs at application start).
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.mvp.MusicCollectionPresenter;
import com.zaltatro.fanxing.media.shortvideo.musiccollection.ui.FxSvMusicCollectionActivity;
import com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity;

public class MusicCollectionEntry implements HostLauncher.Entry {
    @Override
    public String name() {
        return "music-collection";
    }

    @Override
    public void open(Activity host) {
        SvAudioEntity song = new SvAudioEntity();
        song.audio_id = 501;
        song.audio_name = "Song One";
        song.author_name = "Singer A";
        song.hash = "A1B2C3D4E5F60001";
        Bundle args = new Bundle();
        args.putParcelable(MusicCollectionPresenter.KEY_AUDIO_ENTITY, song);
        FxSvMusicCollectionActivity.start(host, args);
    }
}
