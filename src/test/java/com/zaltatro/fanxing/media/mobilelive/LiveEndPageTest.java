/*
 * Puts LiveEndPage into a container in a bare FragmentActivity and checks the texts it fills in
 * after fetching from the backend. The mobile end shows formatted counts and a visible view j, and
 * the view c finishes the activity. The PC end shows a raw count and hides j. The class also
 * provides the await used by the media tests.
 */
package com.zaltatro.fanxing.media.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.mobilelive.endpage.LiveEndPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The live-end page: the star's last live (mobile) or the PC room, counts formatted; close ends. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndPageTest {
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // A bare activity whose content is the container the page slides into.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Runs the main looper's due tasks and sleeps 10 ms between up to 301 checks, without moving
     * the clock, then idles once more. The error names stack frame 2, the caller of await.
     */
    public static void await(Callable<Boolean> until) throws Exception {
        for (int i = 0; !until.call(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out waiting for the condition at " + Thread.currentThread().getStackTrace()[2]);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The id must name a TextView in the container, otherwise the cast or lookup throws.
     */
    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void mobileEndShowsFormattedCountsAndCloseFinishes() throws Exception {
        // A mobile end page is fetched by the star's id 9003.
        LiveEndPage page = new LiveEndPage(activity, LiveRoomType.MOBILE);
        page.slideIn(container, 0);
        page.fetchLiveEnd(9003);
        await(() -> "Star C".equals(text(R.id.e)));
        // The live's length is shown as hours, minutes and seconds.
        assertEquals("01:02:05", text(R.id.k));
        assertEquals("123.5万", text(R.id.l));
        assertEquals("1.5亿", text(R.id.m));
        assertEquals(View.VISIBLE, container.findViewById(R.id.j).getVisibility());
        // Two seconds pass before the close tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        com.zaltatro.fanxing.media.base.throttle.ActionThrottle.reset(); // an earlier test's tap counts
        container.findViewById(R.id.c).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pcEndShowsTheRoomWithoutStats() throws Exception {
        LiveEndPage page = new LiveEndPage(activity, LiveRoomType.PC);
        page.slideIn(container, 0);
        // A PC end page is fetched by room id 1004.
        page.fetchPcLiveEnd(1004);
        await(() -> "Star D".equals(text(R.id.e)));
        // The PC count is shown unformatted, and view j is hidden.
        assertEquals("33000", text(R.id.l));
        assertEquals(View.GONE, container.findViewById(R.id.j).getVisibility());
    }
}
