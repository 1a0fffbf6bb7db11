/*
 * Stand-in for the host's call that opened the short-video music collection: "music-collection"
 * installs the short-video plug-in's two tabs (topic, focus) in the stand-in plug-in loader, then
 * starts FxSvMusicCollectionActivity for one song. The tabs stand in for the plug-in's pages and
 * show only their name.
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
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
        FanxingModule.registerResource(FxResource.SHORTVIDEO_TOPIC_FRAGMENT, TopicTab.class);
        FanxingModule.registerResource(FxResource.SHORTVIDEO_FOCUS_FRAGMENT, FocusTab.class);
        SvAudioEntity song = new SvAudioEntity();
        song.audio_id = 501;
        song.audio_name = "Song One";
        song.author_name = "Singer A";
        song.hash = "A1B2C3D4E5F60001";
        Bundle args = new Bundle();
        args.putParcelable(MusicCollectionPresenter.KEY_AUDIO_ENTITY, song);
        FxSvMusicCollectionActivity.start(host, args);
    }

    /** The plug-in's page: a label with its name. */
    public static class PluginTab extends DelegateFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(getClass().getSimpleName());
            return label;
        }
    }

    public static class TopicTab extends PluginTab {
    }

    public static class FocusTab extends PluginTab {
    }
}
