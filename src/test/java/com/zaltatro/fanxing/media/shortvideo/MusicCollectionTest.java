/*
 * Drives the music-collection page in Robolectric. open() launches HostLauncher with an entry
 * extra and then builds whichever activity it started. await() pumps the main looper until a
 * condition holds, and each test then reads views by id. One test checks the loaded list and the
 * header's play, collect and record buttons. The other makes the list route fail, then puts the
 * saved handler back and taps the error image to reload. Both rely on the BackendServer route
 * "/sv/music/collection/list".
 */
package com.zaltatro.fanxing.media.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.app.HostLauncher;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicCollectionTest {

    /**
     * HostLauncher is set up only so that the activity it starts can be read from its shadow. That
     * intent's component class is loaded by reflection and built with the same intent, so its
     * extras reach the page. If HostLauncher starts nothing, next is null and this throws
     * NullPointerException.
     */
    private static Activity open() throws Exception {
        Intent intent = new Intent().putExtra(HostLauncher.EXTRA_ENTRY, "music-collection");
        Activity host = Robolectric.buildActivity(HostLauncher.class, intent).setup().get();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Each pass idles the main looper for 100 ms of looper time and sleeps 10 ms of real time, so
     * background work can post its results. After 300 failed checks it throws. getStackTrace()[2]
     * names the test line that called await, since [0] is getStackTrace and [1] is await itself.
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

    /** The host's "music-collection" entry: the song header, the stand-in's songs, play/pause, collect, record. */
    @Test
    public void showsSongsAndHandlesHeaderActions() throws Exception {
        final Activity page = open();
        final ListView list = (ListView) page.findViewById(R.id.fx_sv_music_collection_list);
        // The adapter is checked for presence only, so a page that sets it before the request
        // finishes would pass this wait early.
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Song Two", ((com.zaltatro.fanxing.media.shortvideo.song.entity.SvAudioEntity) list.getAdapter().getItem(1)).audio_name);
        assertEquals("Song One", ((TextView) page.findViewById(R.id.fx_sv_music_header_name)).getText().toString());

        TextView play = (TextView) page.findViewById(R.id.fx_sv_music_header_play);
        // The first click starts playback of the song whose hash is checked next and selects the
        // button. The second click pauses and clears the selection, so the selected state must
        // follow PlaybackServiceUtil.isPlaying().
        play.performClick();
        assertTrue(PlaybackServiceUtil.isPlaying());
        assertEquals("A1B2C3D4E5F60001", PlaybackServiceUtil.getCurrentMusic().hash);
        assertTrue(play.isSelected());
        play.performClick();
        assertFalse(PlaybackServiceUtil.isPlaying());
        assertFalse(play.isSelected());

        TextView collect = (TextView) page.findViewById(R.id.fx_sv_music_header_collect);
        // Collect toggles the same way but is checked only through the view's selected state, not
        // through any stored result.
        collect.performClick();
        assertTrue(collect.isSelected());
        collect.performClick();
        assertFalse(collect.isSelected());

        // Record must start a FragmentSwipeBackActivity carrying the song's hash and id as String
        // extras. getStringExtra gives null for a value put as another type, so a numeric songId
        // would fail here.
        page.findViewById(R.id.fx_sv_music_header_record).performClick();
        Intent record = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FragmentSwipeBackActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("A1B2C3D4E5F60001", record.getStringExtra("songHash"));
        assertEquals("501", record.getStringExtra("songId"));
    }

    /** A failed list request shows the error view; tapping its image asks again and shows the songs. */
    @Test
    public void listErrorRetries() throws Exception {
        // The current handler is saved before it is replaced, so it can be put back for the retry
        // and, in finally, for later tests even when an assertion fails.
        BackendServer.Handler songs = BackendServer.handler("/sv/music/collection/list");
        // Every list request now fails with a 500 ApiError, which the page must show as its error
        // view.
        BackendServer.route("/sv/music/collection/list", req -> {
            throw new BackendServer.ApiError(500, "busy");
        });
        try {
            final Activity page = open();
            final View error = page.findViewById(R.id.av_music_collection_error);
            await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());
            // The working handler must be back before the tap; otherwise the retry fails again and
            // the await below times out.
            BackendServer.route("/sv/music/collection/list", songs);
            page.findViewById(R.id.av_music_collection_error_img).performClick();
            final ListView list = (ListView) page.findViewById(R.id.fx_sv_music_collection_list);
            await(() -> list.getAdapter() != null);
            assertEquals(3, list.getAdapter().getCount());
            // After a successful retry the error view must be GONE, not merely INVISIBLE.
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            BackendServer.route("/sv/music/collection/list", songs);
        }
    }
}
