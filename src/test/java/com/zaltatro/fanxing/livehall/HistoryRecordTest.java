/*
 * Checks the watch-history page. Screens.open shows the "watch-history" screen, open finds its
 * HistoryRecordFragment by tag, and rows counts the adapter items in the page's list. The first
 * test waits for 2 rows, clears them, and expects 0 rows and an empty history in the store. The
 * second makes the clear route fail with an ApiError and expects the login-expired toast with both
 * rows still shown.
 */
package com.zaltatro.fanxing.livehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.livehall.fragment.HistoryRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The watch history ("最近看过"): its rows, clearing them, and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest {
    /**
     * JUnit builds a new test object per test, so this holds the normal clear handler captured
     * before any test replaces the route; tearDown puts it back.
     */
    private final BackendServer.Handler clear = BackendServer.handler("/mfx/history/clear");

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // Restored before stop so the next test gets the normal clear handler instead of the
        // failing one.
        BackendServer.route("/mfx/history/clear", clear);
        BackendServer.stop();
    }

    private HistoryRecordFragment open() throws Exception {
        Activity activity = Screens.open("watch-history", null);
        HistoryRecordFragment page = (HistoryRecordFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("HistoryRecordFragment");
        return page;
    }

    private static int rows(HistoryRecordFragment page) {
        // getRefreshableView returns the RecyclerView inside the pull-to-refresh wrapper, whose
        // adapter holds the rows.
        RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView)
                page.getView().findViewById(R.id.history_record_list)).getRefreshableView();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void historyShowsTheWatchedRoomsAndClearsThem() throws Exception {
        HistoryRecordFragment page = open();
        Screens.await(() -> rows(page) == 2);
        assertEquals(2, rows(page));
        page.clearHistory();
        Screens.await(() -> rows(page) == 0);
        assertEquals(0, rows(page));
        assertTrue(BackendServer.store().history.isEmpty());
    }

    @Test
    public void expiredLoginIsToldWhenClearing() throws Exception {
        BackendServer.route("/mfx/history/clear", req -> {
            // Every clear request now fails with code 1100005.
            throw new BackendServer.ApiError(1100005, "login expired");
        });
        HistoryRecordFragment page = open();
        Screens.await(() -> rows(page) == 2);
        page.clearHistory();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录状态已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The rows stay at 2 because the clear failed.
        assertEquals(2, rows(page));
    }
}
