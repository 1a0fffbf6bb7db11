/*
 * Checks feed songs through the module's SongPlayer singleton. Robolectric's ShadowMediaPlayer is
 * given media info for two song addresses so they can prepare and play. One test launches the host
 * activity with the "feed-song" entry and expects the first song to play while the host's own
 * music stops. The other drives DynamicsSongPlayHelper directly: it plays the same song twice to
 * pause it, then asks for a hash the backend has no address for. A polling helper waits on each
 * condition by advancing the main looper.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic.SongPlayer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** A song from a feed gets its address from the backend and plays in the module's song player. */
@RunWith(RobolectricTestRunner.class)
public class FeedSongPlayTest {
    /**
     * Base address; appending i and ".mp3" gives the song whose hash ends in i, for example this
     * base plus "1.mp3" for hash "A1B2C3D4E5F60001".
     */
    private static final String SONG = "http://song.example/song/A1B2C3D4E5F6000";

    @Before
    public void setUp() {
        for (int i = 1; i <= 2; i++) {
            // Each song lasts 60000 ms with no preparation delay, so it can prepare as soon as the
            // looper runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * Each round advances the main looper clock by 100 ms and sleeps 10 ms. After 300 failed
     * rounds it throws, naming stack frame 2, which is the caller of this method (frame 0 is
     * getStackTrace, frame 1 is await).
     */
    private static void await(Callable<Boolean> until) throws Exception {
        for (int i = 0; !until.call(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out waiting for the condition at " + Thread.currentThread().getStackTrace()[2]);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theFeedsSongPlaysAndPausesTheHostsMusic() throws Exception {
        // Starts the host's music first so the test can show that the feed song stops it.
        PlaybackServiceUtil.play(null, new KGMusic());
        Activity host = Robolectric.buildActivity(HostLauncher.class,
                new Intent().putExtra(HostLauncher.EXTRA_ENTRY, "feed-song")).setup().get();
        SongPlayer player = SongPlayer.getInstance();
        await(player::isPlaying);
        assertEquals(SONG + "1.mp3", player.getDataSource());
        assertEquals("A1B2C3D4E5F60001", player.getSongHash());
        assertFalse(PlaybackServiceUtil.isPlaying());
        ViewGroup content = host.findViewById(android.R.id.content);
        // The last child of the content view is the one added on top, and it must be showing.
        assertEquals(View.VISIBLE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void theSameSongAgainPausesAndASongWithoutAddressDoesNotPlay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bar = new FrameLayout(activity);
        DynamicsSongPlayHelper helper = new DynamicsSongPlayHelper(2, bar, new ImageView(activity), new ImageView(activity), activity);
        SongPlayer player = SongPlayer.getInstance();
        helper.playSong("A1B2C3D4E5F60002", "Song Two", "Singer B", 9002L, "", "1002", "", "feed");
        await(player::isPlaying);
        // The same hash a second time pauses instead of restarting; the helper then reports state
        // 4.
        helper.playSong("A1B2C3D4E5F60002", "Song Two", "Singer B", 9002L, "", "1002", "", "feed");
        assertFalse(player.isPlaying());
        assertEquals(4, helper.playState);

        // A hash with no address: state 1 right away, then it settles at 0 with nothing playing
        // and the bar gone.
        helper.playSong("FFFF000000000000", "Unknown", "Nobody", 9002L, "", "1002", "", "feed");
        assertEquals(1, helper.playState);
        await(() -> helper.playState != 1);
        assertEquals(0, helper.playState);
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
