/*
 * Stand-in for the host's feed page that played a song from a feed item: "feed-song" puts the
 * feed's music bar (a disc with the song's cover) on the host screen, gives it to
 * DynamicsSongPlayHelper, and plays the DynamicsPlaySongEvent that a feed item's play button
 * posts (the first song of the backend stand-in's music).
 */
package com.zaltatro.common.app.entry;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.watch.dynamcis.DynamicsPlaySongEvent;
import com.zaltatro.fanxing.allinone.watch.dynamcis.DynamicsSongPlayHelper;

public class FeedSongEntry implements HostLauncher.Entry {
    private DynamicsSongPlayHelper player;

    @Override
    public String name() {
        return "feed-song";
    }

    @Override
    public void open(Activity host) {
        FrameLayout bar = new FrameLayout(host);
        ImageView disc = new ImageView(host);
        ImageView cover = new ImageView(host);
        bar.addView(disc, new FrameLayout.LayoutParams(96, 96));
        bar.addView(cover, new FrameLayout.LayoutParams(64, 64, Gravity.CENTER));
        host.addContentView(bar, new FrameLayout.LayoutParams(96, 96, Gravity.BOTTOM | Gravity.END));
        player = new DynamicsSongPlayHelper(1, bar, cover, disc, host);
        EventBusHelper.getInstance().register(this);
        EventBusHelper.getInstance().post(new DynamicsPlaySongEvent(1, "A1B2C3D4E5F60001", "Song One", "Singer A",
                9001L, "http://img.example/a.png", "501", "", "501"));
    }

    public void onEventMainThread(DynamicsPlaySongEvent event) {
        player.playSong(event.mHashValue, event.mSongName, event.mSingerNmae, event.starKugouId,
                event.mSongcoverUrl, "1001", "", "feed");
    }
}
