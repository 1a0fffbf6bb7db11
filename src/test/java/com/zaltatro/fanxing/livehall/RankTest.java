/*
 * Exercises the rank screens opened through Screens against a local BackendServer whose store
 * holds the rooms, follows and subscriptions. Each test logs in as the store's own user first and
 * logs out afterwards. Lists are checked against the store's room count. Clicks on rows, tabs and
 * sub-tabs are followed by Screens.await until the loaded list or the server state changes. The
 * web tab tests move the main looper clock forward to check when its load times out.
 */
package com.zaltatro.fanxing.livehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.livehall.fragment.RankDetailFragment;
import com.zaltatro.fanxing.livehall.fragment.RankHourFragment;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;
import android.support.v4.app.Fragment;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** The rank lists: rows from the stand-in, follow from a row, enter a room from a row. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // Logs in as the user id the store names as its own.
        KGEnvironment.login(BackendServer.store().myKugouId);
        // as the host did at start: the module services are up before a screen logs (AppLog reads
        // AppFacade, whose first load otherwise re-enters ModuleHolder while it builds)
        com.zaltatro.fanxing.allinone.core.ModuleHolder.getService();
    }

    @After
    public void tearDown() {
        // Logging out after each test keeps the login from reaching the next test.
        KGEnvironment.logout();
        BackendServer.stop();
    }

    private static ListView openStarRank(Activity[] holder) throws Exception {
        // Its first fragment holds the list, which is fully loaded once it has one row per room in
        // the store.
        Activity activity = Screens.open("rank-star", null);
        holder[0] = activity;
        // The screen's first fragment is taken as the star rank page.
        View root = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = root.findViewById(R.id.fx_rank_list);
        Screens.await(() -> list.getAdapter().getCount() == BackendServer.store().rooms.size());
        return list;
    }

    @Test
    public void starRankListsTheStandInsStarsByScoreAndFollowsFromARow() throws Exception {
        Activity[] activity = new Activity[1];
        ListView list = openStarRank(activity);
        assertEquals(BackendServer.store().rooms.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The first row's user id is removed from the follows, so the click below must add it
        // rather than find it already there.
        long first = ((com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView) row).getKugouId();
        BackendServer.store().follows.remove(first);
        // The follow goes to the server, and the row then shows its followed label, both asserted
        // below.
        row.findViewById(R.id.follow_button).performClick();
        Screens.await(() -> BackendServer.store().follows.contains(first));
        assertTrue(BackendServer.store().follows.contains(first));
        assertEquals(View.VISIBLE, row.findViewById(R.id.followed_text).getVisibility());
    }

    @Test
    public void aRowEntersItsRoom() throws Exception {
        Activity[] activity = new Activity[1];
        ListView list = openStarRank(activity);
        View row = list.getAdapter().getView(0, null, list);
        // Clicking the row must start an activity whose KEY_ROOM_ID is the row's room id.
        list.performItemClick(row, 0, 0);
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        Screens.await(() -> Shadows.shadowOf(activity[0]).peekNextStartedActivity() != null);
        Intent enter = Shadows.shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(((com.zaltatro.fanxing.livehall.bean.view.BaseRankDetailItemView) row).roomId,
                enter.getIntExtra("KEY_ROOM_ID", 0));
    }

    @Test
    public void hourRankReloadsForTheChosenArea() throws Exception {
        // Three extra rooms: 6000 in area 1, and 6001 and 6002 in area 2, with scores 10, 11 and
        // 12.
        for (int i = 0; i < 3; i++) {
            BackendServer.store().rooms.add(new JSONObject().put("roomId", 6000 + i).put("kugouId", 8000 + i)
                    .put("status", 1).put("starScore", 10 + i).put("areaId", i == 0 ? 1 : 2));
        }
        // Opens the hour rank for area 1 through the area extra.
        Activity activity = Screens.open("rank-hour", new Intent().putExtra("area", 1));
        RankHourFragment hour = (RankHourFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        ListView list = hour.getView().findViewById(R.id.rank_list);
        // one star of area 1, then the last-hour row
        Screens.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // switchArea must reload the list for area 2.
        hour.switchArea(2);
        Screens.await(() -> list.getAdapter().getCount() == 3);
        // Area 2 has users 8001 and 8002 with scores 11 and 12, giving 3 rows with the higher
        // score, 8002, first.
        assertEquals(8002L, ((HourRankListEntity.UserEntity) list.getAdapter().getItem(0)).kugouId);
    }

    @Test
    public void hubShowsItsTabsAndTheDailyTabAndItsSubTabsListTheStandInsStars() throws Exception {
        Activity activity = Screens.open("rank", null);
        Fragment hub = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        SwipeTabView tabs = ((com.zaltatro.common.swipeTab.ScrollableSwipeKanTabView)
                hub.getView().findViewById(R.id.rank_tab_view)).getSwipeTabView();
        android.support.v4.view.ViewPager pager = hub.getView().findViewById(R.id.rank_view_pager);
        // Expects one tab per pager page.
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        // Tab 1 brings up the daily page, which the loop below finds among the hub's children by
        // RANK_TYPE_EXTRA 0.
        tabs.getChildAt(1).performClick();
        Screens.await(() -> pager.getCurrentItem() == 1);
        Fragment daily = null;
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            // When several children match, the last one wins.
            if (f instanceof RankDetailFragment && f.getArguments().getInt("RANK_TYPE_EXTRA") == 0) {
                daily = f;
            }
        }
        // The daily page's first child is its day list; it loads asynchronously, so its view,
        // adapter and rows are all awaited.
        Fragment day = daily.getChildFragmentManager().getFragments().get(0);
        Screens.await(() -> day.getView() != null && ((ListView) day.getView().findViewById(R.id.fx_rank_list)).getAdapter() != null
                && ((ListView) day.getView().findViewById(R.id.fx_rank_list)).getAdapter().getCount() > 0);
        ListView list = day.getView().findViewById(R.id.fx_rank_list);
        assertEquals(BackendServer.store().rooms.size(), list.getAdapter().getCount());
        // the sub-tab "last week" loads its list once chosen
        ((SwipeTabView) daily.getView().findViewById(R.id.fx_rank_tab_view)).getChildAt(1).performClick();
        // The week child is read after the click, since its list loads only once the sub-tab is
        // chosen.
        Fragment week = daily.getChildFragmentManager().getFragments().get(1);
        Screens.await(() -> ((ListView) week.getView().findViewById(R.id.fx_rank_list)).getAdapter().getCount() > 0);
        assertEquals(BackendServer.store().rooms.size(),
                ((ListView) week.getView().findViewById(R.id.fx_rank_list)).getAdapter().getCount());
    }

    /**
     * Opens the hub on the page of the given type and waits until a child with that
     * RANK_TYPE_EXTRA exists and has its view; the last match wins.
     */
    private static Fragment hubPage(int type) throws Exception {
        Activity activity = Screens.open("rank", new Intent().putExtra("type", type));
        Fragment hub = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        Fragment[] page = new Fragment[1];
        Screens.await(() -> {
            for (Fragment f : hub.getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("RANK_TYPE_EXTRA") == type) {
                    page[0] = f;
                }
            }
            return page[0] != null && page[0].getView() != null;
        });
        return page[0];
    }

    @Test
    public void albumTabListsTheStandInsAlbumRank() throws Exception {
        // Type 4 is the album page; its first child must be the album fragment.
        Fragment page = hubPage(4);
        Fragment album = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(album instanceof com.zaltatro.fanxing.livehall.fragment.RankAlbumFragment);
        ListView list = album.getView().findViewById(R.id.ast);
        // the index-0 tab has the date header
        Screens.await(() -> list.getAdapter().getCount() > 1);
        // One row per room plus the date header row.
        assertEquals(BackendServer.store().rooms.size() + 1, list.getAdapter().getCount());
    }

    @Test
    public void webTabLoadsItsPageAndFailsAfterTheTimeout() throws Exception {
        // Type 9 is the web page; its browser container's first child is the web view.
        Fragment page = hubPage(9);
        View root = page.getView();
        com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView web =
                (com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.FAWebView)
                        ((android.view.ViewGroup) root.findViewById(R.id.fa_browser_container)).getChildAt(0);
        assertEquals("https://h5.example/cterm/app_rank_pklist/m/views/index.html", web.getUrl());
        // Loading shows while the page is pending; idling the main looper for 10 seconds runs the
        // timeout, which hides loading and shows the error layout.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rank_detail_loading).getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, root.findViewById(R.id.common_error_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rank_detail_loading).getVisibility());
    }

    @Test
    public void webTabWhoseViewIsMadeAgainShowsItsLoadAndTimesOut() throws Exception {
        Fragment page = hubPage(9);
        // Detach and attach remake the fragment's view; toggling user visibility off and on makes
        // the page load again in the new view, whose loading and timeout are then checked.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        ((com.zaltatro.fanxing.base.BaseFragment) page).setUserVisible(false);
        ((com.zaltatro.fanxing.base.BaseFragment) page).setUserVisible(true);
        View root = page.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rank_detail_loading).getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, root.findViewById(R.id.common_error_layout).getVisibility());
    }

    @Test
    public void aFollowInTheHubOffersTheStarsLiveNoticeAndOkSubscribes() throws Exception {
        Screens.open("rank", null);
        // The first room's user id is removed from the subscriptions, so the OK click below must
        // add it.
        long userId = BackendServer.store().rooms.get(0).optLong("userId");
        BackendServer.store().subscribes.remove(userId);
        // The hub reacts to this follow event with a dialog whose OK button subscribes on the
        // server.
        de.greenrobot.event.EventBus.getDefault().post(
                new com.zaltatro.fanxing.allinone.watch.follow.FollowEvent(1, userId, true, false));
        Screens.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> BackendServer.store().subscribes.contains(userId));
        assertTrue(BackendServer.store().subscribes.contains(userId));
    }
    @Test
    public void kumaoHubShowsItsHourRank() throws Exception {
        // Opens the rank hub directly in the swipe-back activity, with the RANK_IS_KUMAO_EXTRA
        // flag and the from-activity flag set.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentSwipeBackActivity.class)
                .putExtra("EXTRA_CLASS", com.zaltatro.fanxing.livehall.fragment.RankFragment.class.getName())
                .putExtra("RANK_IS_KUMAO_EXTRA", true).putExtra("EXTRA_FROM_ACTIVITY", true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentSwipeBackActivity.class, intent).setup().get();
        Fragment hub = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment page = hub.getChildFragmentManager().getFragments().get(0);
        // With that flag, the hub's first page is type 5, the hour rank.
        assertEquals(5, page.getArguments().getInt("RANK_TYPE_EXTRA"));
        // Kept as a Callable so the same condition can be awaited and then asserted.
        Callable<Boolean> listed = () -> !page.getChildFragmentManager().getFragments().isEmpty()
                && ((ListView) page.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rank_list))
                .getAdapter().getCount() > 0;
        Screens.await(listed);
        assertTrue(listed.call());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.fx_rank_content).getVisibility());
        // Visible content and hidden loading confirm the page left its loading state.
        assertEquals(View.GONE, page.getView().findViewById(R.id.fx_rank_loading_view).getVisibility());
    }

    /** A hub tab (its page of rankType) chosen and, before that page is laid out, one of its sub-tabs. */
    private static Fragment subTabChosenAtOnce(int startIndex, int tab, int rankType, int subTab) throws Exception {
        // The hub opens at startIndex, then the tab and the sub-tab are clicked with no wait
        // between, so the sub-tab is chosen before its page is laid out.
        Fragment hub = ((FragmentActivity) Screens.open("rank", new Intent().putExtra("index", startIndex)))
                .getSupportFragmentManager().getFragments().get(0);
        ((com.zaltatro.common.swipeTab.ScrollableSwipeKanTabView) hub.getView().findViewById(R.id.rank_tab_view))
                .getSwipeTabView().getChildAt(tab).performClick();
        RankDetailFragment page = null;
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("RANK_TYPE_EXTRA") == rankType) {
                page = (RankDetailFragment) f;
            }
        }
        ((SwipeTabView) page.getView().findViewById(R.id.fx_rank_tab_view)).getChildAt(subTab).performClick();
        // The child for the sub-tab is matched by its page_ids argument against the page's id for
        // that index, and only once its view exists.
        int pageId = page.getPageId(subTab);
        Fragment[] child = new Fragment[1];
        Fragment parent = page;
        Screens.await(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("page_ids") == pageId && f.getView() != null) {
                    child[0] = f;
                }
            }
            return child[0] != null;
        });
        assertTrue(child[0] != null);
        return child[0];
    }

    @Test
    public void aSubTabChosenBeforeItsPageIsLaidOutLoadsItsRankOrShowsTheFailure() throws Exception {
        // the weekly page's "last month"
        ListView list = subTabChosenAtOnce(0, 2, 1, 2).getView().findViewById(R.id.fx_rank_list);
        Screens.await(() -> list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getCount() > 0);
        // the hour page's area tab
        ListView area = subTabChosenAtOnce(1, 0, 5, 1).getView().findViewById(R.id.rank_list);
        Screens.await(() -> area.getAdapter().getCount() > 0);
        assertTrue(area.getAdapter().getCount() > 0);
        // With no active network, the same weekly sub-tab must show the failure view instead of a
        // list.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        View failure = subTabChosenAtOnce(0, 2, 1, 2).getView().findViewById(R.id.fx_load_failure_view);
        Screens.await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failure.getVisibility());
    }

    @Test
    public void webTabReloadedByALogoutTimesOutFromTheReload() throws Exception {
        // Timeline: a logout 6 s after the first load reloads the page, loading still shows 5 s
        // later (11 s in total), and the error appears only 6 s after that, 11 s after the reload.
        View root = hubPage(9).getView();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.fanxing.base.entity.LogoutSuccessEvent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // past the first load's timeout, within the reload's
        assertEquals(View.VISIBLE, root.findViewById(R.id.rank_detail_loading).getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, root.findViewById(R.id.common_error_layout).getVisibility());
    }
}
