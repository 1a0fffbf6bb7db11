/*
 * Drives the live-hall list screens under Robolectric against the in-process backend and checks
 * what the lists load and what taps on them start. setUp resets and starts the backend, then wraps
 * the room-list route so that each request's page number is appended to pages before the saved
 * handler answers. tearDown puts that saved handler back before stopping, so neither this wrapper
 * nor a test's own reroute carries into the next test. Each test opens a screen, either through
 * Screens.open or by building LiveHallCommonSwipeActivity with explicit extras. It then takes the
 * screen's first fragment and waits with Screens.await for the list to fill before asserting.
 */
package com.zaltatro.fanxing.livehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.livehall.activity.LiveHallCommonSwipeActivity;
import com.zaltatro.fanxing.livehall.bean.LiveClassifyItem;
import com.zaltatro.fanxing.livehall.fragment.ClassifyDetailFragment;
import com.zaltatro.fanxing.livehall.fragment.ListAboutMeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The live-hall room grids: a category list, the follow list and the watched-rooms list. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallListsTest {
    /**
     * Page numbers of the room-list requests, in arrival order; the paging test reads the last
     * one.
     */
    private final List<String> pages = new ArrayList<>();
    /**
     * Taken when the test instance is built, before setUp reroutes the path, so it holds the
     * handler that the wrappers delegate to and that tearDown and the retry test put back.
     */
    private final BackendServer.Handler roomList = BackendServer.handler("/mfx/room/list");

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // A request without a page parameter is recorded as "1", so the first load reads the same
        // as an explicit first page.
        BackendServer.route("/mfx/room/list", req -> {
            pages.add(req.str("page", "1"));
            return roomList.handle(req);
        });
    }

    @After
    public void tearDown() {
        // Restored before stop, because a test may have left its own failing or reordering handler
        // on this path.
        BackendServer.route("/mfx/room/list", roomList);
        BackendServer.stop();
    }

    /**
     * Assumes the screen hosts its list fragment first in the support fragment manager; any other
     * fragment there makes the cast throw.
     */
    private static <T> T fragment(Activity activity, Class<T> type) {
        return type.cast(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void categoryListShowsLiveRoomsPagesOnAndEntersARoom() throws Exception {
        // Adds 56 live rooms in category 1 with ids 5000 to 5055. Together with the three seeded
        // live rooms of that category, this makes the 59 the second page ends at.
        for (int i = 0; i < 56; i++) {
            BackendServer.store().rooms.add(new JSONObject().put("roomId", 5000 + i).put("kugouId", 7000 + i)
                    .put("nickName", "R" + i).put("status", 1).put("categories", new JSONArray().put(1)));
        }
        // With no extras the entry opens its default category, whose title the drop-down names
        // Music below.
        Activity activity = Screens.open("livehall-classify", null);
        ClassifyDetailFragment list = fragment(activity, ClassifyDetailFragment.class);
        Screens.await(() -> list.mRoomList.size() >= 50);
        // The first page is capped at 50 of the 59 rooms.
        assertEquals(50, list.mRoomList.size());
        // the sub-category drop-down is built from the arguments and names the title
        assertEquals("Music", list.getTitleDelegate().getTitle());
        // 59 rooms exceed one page, so the fragment must report that another page exists before
        // the footer is pulled.
        assertTrue(list.hasMorePage);
        // Pulling the footer loads the next page, 50 + 9 = 59.
        list.mLiveListView.footerRefreshView();
        Screens.await(() -> list.mRoomList.size() > 50);
        assertEquals(59, list.mRoomList.size());
        // The last recorded request asked for page 2, so paging counts up from the default page 1.
        assertEquals("2", pages.get(pages.size() - 1));
        ListView grid = list.mLiveListView.getRefreshableView();
        // A grid row holds several rooms side by side, so row 0's cell 1 shows the room at index 1
        // of mRoomList, which is the room the intent must carry.
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Intent enter = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(list.mRoomList.get(1).getRoomId(), enter.getIntExtra("KEY_ROOM_ID", 0));
        // Besides the room id, the started room gets the list entity, which the viewer uses for
        // its list of rooms.
        assertTrue(enter.hasExtra("MobileListEntity"));
    }

    @Test
    public void followListTurnsOnTheLiveNotificationOfACheckedStar() throws Exception {
        Activity activity = Screens.open("livehall-follow", null);
        ListAboutMeFragment list = fragment(activity, ListAboutMeFragment.class);
        Screens.await(() -> list.mRoomList.size() > 0);
        assertEquals(1002, list.mRoomList.get(0).getRoomId());
        // Selection mode is entered with a no-op listener before an item is checked.
        list.toggleSelectionMode(mode -> { });
        list.mLiveListAdapter.toggleItem(0);
        // Checking a star opens a confirm dialog; its OK view sends the subscribe.
        ShadowDialog.getLatestDialog().findViewById(R.id.fx_link_ok).performClick();
        // The subscribe reaches the backend off the main thread, so the test polls the store
        // instead of asserting at once.
        Screens.await(() -> BackendServer.store().subscribes.contains(2002L));
        assertTrue(BackendServer.store().subscribes.contains(2002L));
    }

    @Test
    public void historyListClearsAfterTheConfirm() throws Exception {
        Activity activity = Screens.open("livehall-history", null);
        ListAboutMeFragment list = fragment(activity, ListAboutMeFragment.class);
        Screens.await(() -> list.mRoomList.size() == 2);
        // the seeded history [1003, 1001], the last watched first
        assertEquals(1001, list.mRoomList.get(0).getRoomId());
        assertEquals(1003, list.mRoomList.get(1).getRoomId());
        // A no-op selection listener is set before the clear is asked for.
        list.setSelectionListener(mode -> { });
        list.clearWatchHistory();
        // Lets the confirm dialog be shown before it is looked up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both ends: the fragment's list and the backend's stored history each empty
        // only after the request completes.
        Screens.await(() -> list.mRoomList.isEmpty() && BackendServer.store().history.isEmpty());
        assertTrue(BackendServer.store().history.isEmpty());
        assertTrue(list.mRoomList.isEmpty());
    }
    @Test
    public void categoryRetryButtonShowsForNoNetworkAndGoesWithALaterNoDataNotice() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be given back before the retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Every room-list request now fails with API error 100000, so the first load cannot
        // succeed.
        BackendServer.route("/mfx/room/list", req -> {
            throw new BackendServer.ApiError(100000, "down");
        });
        // category 9 has no rooms
        Activity activity = Screens.open("livehall-classify", new Intent().putExtra("type", 9));
        View retry = activity.findViewById(R.id.fx_hall_live_error_login);
        Screens.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Network and the normal handler come back before the tap, so the retried load succeeds
        // but finds no rooms in category 9.
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        BackendServer.route("/mfx/room/list", roomList);
        retry.performClick();
        TextView notice = activity.findViewById(R.id.fx_no_more_text);
        String noData = activity.getString(R.string.fx_no_data_tip);
        // The no-data tip replaces the error state; the retry button must be hidden by then.
        Screens.await(() -> noData.contentEquals(notice.getText()));
        assertEquals(noData, notice.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
    }
    @Test
    public void featuredSubCategoryOfOfflineRoomsShowsThemAfterOneWithLiveRooms() throws Exception {
        // The only room in category 5 is offline (status 0).
        BackendServer.store().rooms.add(new JSONObject().put("roomId", 5100).put("kugouId", 7100)
                .put("nickName", "Off").put("status", 0).put("categories", new JSONArray().put(5)));
        // Sub-categories for the drop-down: 1 is shown first, 5 is reached through the drop-down.
        ArrayList<LiveClassifyItem.ItemName> items = new ArrayList<>();
        items.add(new LiveClassifyItem.ItemName(1, "Music", null));
        items.add(new LiveClassifyItem.ItemName(5, "Quiet", null));
        // Builds the swipe activity directly, naming the fragment class, the sub-category list,
        // the type name and category id 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHallCommonSwipeActivity.class)
                .putExtra("EXTRA_CLASS", ClassifyDetailFragment.class.getName())
                .putParcelableArrayListExtra("EXTRA_LIST_DATA", items)
                .putExtra("EXTRA_TYPE_NAME", "精选").putExtra("EXTRA_TYPE_ID", 1);
        Activity activity = Robolectric.buildActivity(LiveHallCommonSwipeActivity.class, intent).setup().get();
        ClassifyDetailFragment list = fragment(activity, ClassifyDetailFragment.class);
        // category 1: three live rooms
        Screens.await(() -> list.mLiveListAdapter.getCount() == 3);
        assertEquals(3, list.mLiveListAdapter.getCount());
        // The first child of the title delegate's view is its bar; the bar's second child is the
        // title.
        ViewGroup bar = (ViewGroup) ((ViewGroup) list.getTitleDelegate().getView()).getChildAt(0);
        bar.getChildAt(1).performClick(); // the title opens the sub-category drop-down
        ListView drop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fx_classify_dropdown_list);
        // Picks row 1 of the drop-down, the category 5 entry, by position 1 and id 1.
        drop.performItemClick(drop.getAdapter().getView(1, null, drop), 1, 1);
        // category 5 has only an offline room, which is shown since no room there is live
        Screens.await(() -> list.mLiveListAdapter.getCount() == 1);
        assertEquals(1, list.mLiveListAdapter.getCount());
        assertEquals(5100, list.mRoomList.get(0).getRoomId());
    }

    @Test
    public void aTapInTheLiveOnlyListEntersTheShownRoom() throws Exception {
        // Adds an offline room to category 1, next to its three live ones.
        BackendServer.store().rooms.add(new JSONObject().put("roomId", 5100).put("kugouId", 7100)
                .put("nickName", "Off").put("status", 0).put("categories", new JSONArray().put(1)));
        // the server lists the offline room first
        BackendServer.route("/mfx/room/list", req -> {
            JSONObject page = (JSONObject) roomList.handle(req);
            JSONArray rooms = page.getJSONArray("list");
            // Moves each page's last room to the front: a list [a, b, c, d] is returned as [d, a,
            // b, c], so the added offline room comes first.
            JSONArray mixed = new JSONArray().put(rooms.get(rooms.length() - 1));
            for (int i = 0; i < rooms.length() - 1; i++) {
                mixed.put(rooms.get(i));
            }
            return page.put("list", mixed);
        });
        Activity activity = Screens.open("livehall-classify", null);
        ClassifyDetailFragment list = fragment(activity, ClassifyDetailFragment.class);
        // Four rooms arrive but the adapter shows three, the live ones.
        Screens.await(() -> list.mLiveListAdapter.getCount() == 3);
        ListView grid = list.mLiveListView.getRefreshableView();
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Intent enter = Shadows.shadowOf(activity).getNextStartedActivity();
        // Checked against the adapter's item 0, the room shown in the tapped first cell, rather
        // than against mRoomList's first entry.
        assertEquals(list.mLiveListAdapter.getItem(0).getRoomId(), enter.getIntExtra("KEY_ROOM_ID", 0));
    }

    @Test
    public void jumpButtonOfAnUntitledCategoryShowsItsOfflineRooms() throws Exception {
        // Category 9 gets one live room (5100) and one offline room (5101).
        BackendServer.store().rooms.add(new JSONObject().put("roomId", 5100).put("kugouId", 7100)
                .put("nickName", "On").put("status", 1).put("categories", new JSONArray().put(9)));
        BackendServer.store().rooms.add(new JSONObject().put("roomId", 5101).put("kugouId", 7101)
                .put("nickName", "Off").put("status", 0).put("categories", new JSONArray().put(9)));
        // No sub-category list is passed; the jump-button extra is set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHallCommonSwipeActivity.class)
                .putExtra("EXTRA_CLASS", ClassifyDetailFragment.class.getName())
                .putExtra("EXTRA_TYPE_NAME", "全部").putExtra("EXTRA_TYPE_ID", 9).putExtra("EXTRA_HAVE_JUMP_BTN", true);
        Activity activity = Robolectric.buildActivity(LiveHallCommonSwipeActivity.class, intent).setup().get();
        ClassifyDetailFragment list = fragment(activity, ClassifyDetailFragment.class);
        // Only the live room is listed before the jump button is used.
        Screens.await(() -> list.mLiveListAdapter.getCount() == 1);
        ListView grid = list.mLiveListView.getRefreshableView();
        // The jump button sits in the adapter's last row.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid)
                .findViewById(R.id.fx_classify_detail_jump_btn).performClick();
        // Asserted straight after the tap, with no wait, that the offline room has joined the live
        // one.
        assertEquals(2, list.mLiveListAdapter.getCount());
    }
}
