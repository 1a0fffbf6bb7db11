/*
 * Uses the SongPlayer singleton with ShadowMediaPlayer. One test registers a 60 s song, plays it,
 * and checks that stopIfCurrent ignores a different hash but clears the current one. The other
 * makes the address throw an IOException and expects the error listener to receive
 * MEDIA_ERROR_UNKNOWN.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.media.MediaPlayer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The song player plays a song once prepared and stops only the song that is current. */
@RunWith(RobolectricTestRunner.class)
public class SongPlayerTest {

    @Test
    public void playsOnPrepareAndStopsOnlyTheCurrentSong() {
        String url = "http://song.example/a.mp3";
        // 60000 ms duration and no preparation delay, so one idle finishes preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SongPlayer player = SongPlayer.getInstance();
        player.play(url, "hashA", 1, 0);
        // Runs the prepare callback, which starts playback.
        ShadowLooper.idleMainLooper();
        assertEquals(SongPlayer.STATE_PLAYING, player.getPlayState());
        assertEquals(60000, player.getDurationMs());
        // hashB is not the current song, so nothing changes.
        player.stopIfCurrent("hashB", 1);
        assertEquals("hashA", player.getSongHash());
        player.stopIfCurrent("hashA", 1);
        assertNull(player.getSongHash());
        assertFalse(player.isPlaying());
    }

    @Test
    public void aSourceThePlayerRejectsReportsAnError() {
        String url = "http://song.example/missing.mp3";
        // ShadowMediaPlayer throws this exception when this source is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("rejected"));
        int[] what = {0};
        SongPlayer player = SongPlayer.getInstance();
        // Records the what code passed to the listener.
        player.setErrorListener((mp, w, extra) -> what[0] = w);
        player.play(url, "hashC", 1, 0);
        // Cleared straight after play so the listener does not stay on the singleton; the
        // assertion after that shows the error was reported during play itself.
        player.setErrorListener(null);
        assertEquals(MediaPlayer.MEDIA_ERROR_UNKNOWN, what[0]);
    }
}
