/*
 * Robolectric tests that check both what the screen shows and what the backend's store holds, with
 * a local backend started before each test and stopped after it. The room-manager tests find
 * RoomAdminListFragment in its container and use Screens.await to wait on its user list, because
 * the list fills asynchronously. The web tests make the JavaWebExternal bridge calls a page script
 * would make, then read either the Intent the fragment starts or the URL its WebView loaded.
 * tearDown logs the viewer out after each test, so a login never carries into the next one.
 */
package com.zaltatro.fanxing.livehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.tencent.smtt.sdk.WebView;
import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.watch.roomadmin.RoomAdminListFragment;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.livehall.activity.LiveHallWebFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The room-manager page and the live-hall web page's jump and user-info commands. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerAndWebTest {
    @Before
    public void setUp() {
        // The reset comes before the start so each test sees the store's initial data, even when
        // an earlier test added or removed managers.
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // refreshLoginState follows logout so that GlobalUser takes up the change, just as the
        // login tests call it after login.
        EnvironmentConfig.logout();
        GlobalUser.refreshLoginState();
        BackendServer.stop();
    }

    @Test
    public void starRemovesOneOfTheRoomManagers() throws Exception {
        Activity activity = Screens.open("room-manager", new Intent().putExtra("star", true));
        RoomAdminListFragment page = (RoomAdminListFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.room_manager_container);
        // The store starts with two managers, and "Star C" is expected in the first row.
        Screens.await(() -> page.getUsers().size() == 2);
        assertEquals("Star C", page.getUsers().get(0).nickName);
        ListView list = activity.findViewById(R.id.fa_room_admin_list);
        // The row is built straight from the adapter, so its action button can be clicked without
        // the ListView being laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.fa_room_admin_action).performClick();
        Screens.await(() -> page.getUsers().size() == 1);
        // Removing the first manager should leave only 9004 in the store, which shows the click
        // reached the backend and did not just change the local list.
        assertEquals(Arrays.asList(9004L), BackendServer.store().managers);
    }

    @Test
    public void managersPastTheFirstPageAreListed() throws Exception {
        // PAGE_SIZE more managers plus the two already stored make PAGE_SIZE + 2 in all, so the
        // wait below passes only if the fragment also fetches the page after the first.
        for (int i = 0; i < RoomAdminListFragment.PAGE_SIZE; i++) {
            BackendServer.store().managers.add(9004L);
        }
        Activity activity = Screens.open("room-manager", new Intent().putExtra("star", true));
        RoomAdminListFragment page = (RoomAdminListFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.room_manager_container);
        Screens.await(() -> page.getUsers().size() == RoomAdminListFragment.PAGE_SIZE + 2);
    }

    @Test
    public void webPageJumpCommandOpensTheCategoryList() throws Exception {
        Activity activity = Screens.open("livehall-web", null);
        LiveHallWebFragment page = (LiveHallWebFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        // An inner instance of the fragment's bridge is created with page.new. It passes command
        // 600 with pageType 1001 and a typeId of 2.
        page.new JavaWebExternal().superCall(600,
                "{\"pageType\":1001,\"params\":{\"typeId\":2,\"typeName\":\"全部\",\"tag\":\"Talk\"}}");
        // The jump should start an activity whose EXTRA_CLASS names ClassifyDetailFragment and
        // whose EXTRA_TYPE_ID is the typeId from the params.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zaltatro.fanxing.livehall.fragment.ClassifyDetailFragment", next.getStringExtra("EXTRA_CLASS"));
        assertEquals(2, next.getIntExtra("EXTRA_TYPE_ID", 0));
    }

    @Test
    public void webPageUserInfoCommandAnswersTheSignedInViewer() throws Exception {
        EnvironmentConfig.login(8001);
        GlobalUser.refreshLoginState();
        // The fanxing id is filled in asynchronously after login, so the page is opened only once
        // the id is positive.
        Screens.await(() -> GlobalUser.getFanxingId() > 0);
        assertEquals(3001, GlobalUser.getFanxingId());
        Activity activity = Screens.open("livehall-web", null);
        LiveHallWebFragment page = (LiveHallWebFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        page.new JavaWebExternal().superCall(400, "{\"callback\":\"onUser\"}");
        // The answer is posted to the main looper and only runs once the looper is idled.
        ShadowLooper.idleMainLooper();
        // The answer is loaded into the WebView as a javascript: URL, so getUrl returns the script
        // that was run.
        String js = ((WebView) page.getView().findViewById(R.id.live_hall_web_view)).getUrl();
        assertTrue(js, js.startsWith("javascript:window.onUser({"));
        // The "javascript:window.onUser(" prefix and the trailing ")" are cut away, which leaves
        // the JSON argument the callback got.
        JSONObject user = new JSONObject(js.substring("javascript:window.onUser(".length(), js.length() - 1));
        assertEquals(8001, user.getLong("kugouId"));
        assertEquals(3001, user.getLong("userId"));
        assertEquals("Viewer", user.getString("nickName"));
    }

    @Test
    public void webPageUserInfoCommandAnswersNoPageOffTheAppsHosts() throws Exception {
        EnvironmentConfig.login(8001);
        GlobalUser.refreshLoginState();
        Screens.await(() -> GlobalUser.getFanxingId() > 0);
        // The page is opened on a URL of its own, not on the default live-hall page.
        Activity activity = Screens.open("livehall-web", new Intent().putExtra("url", "https://pages.test/user.html"));
        LiveHallWebFragment page = (LiveHallWebFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        page.new JavaWebExternal().superCall(400, "{\"callback\":\"onUser\"}");
        ShadowLooper.idleMainLooper();
        // The URL is still the page that was opened, which means no javascript: answer was loaded
        // for this host.
        assertEquals("https://pages.test/user.html",
                ((WebView) page.getView().findViewById(R.id.live_hall_web_view)).getUrl());
    }
}
