/*
 * Checks the topic screens: a single topic's room grid and a union list of topics with their more
 * buttons. Each test opens an entry through Screens.open against a freshly reset and started
 * backend. It waits for the adapter count, then taps a cell and reads the intent that was started.
 * A live star's cell starts the room with its room id. An offline star's cell starts
 * UserPageActivity with the user id and no room id.
 */
package com.zaltatro.fanxing.livehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.app.UserPageActivity;
import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.livehall.fragment.TopicClassifyFragment;
import com.zaltatro.fanxing.slide.FragmentSwipeBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The topic pages: one topic's rooms, and a union's topics with their "more" button. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The screens use PullToRefreshListView; the adapter and rows are read from its inner
     * ListView.
     */
    private static ListView list(Activity activity, int id) {
        return ((com.zaltatro.common.widget.listview.PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void topicShowsItsRoomsAndEntersOne() throws Exception {
        Activity activity = Screens.open("livehall-topic", null);
        ListView grid = list(activity, R.id.fx_topic_room_list);
        // One row, holding the topic's rooms.
        Screens.await(() -> grid.getAdapter().getCount() == 1);
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        // Two cells in the row; the second one, tapped next, is room 1002.
        assertEquals(2, row.getChildCount());
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Intent enter = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(1002, enter.getIntExtra("KEY_ROOM_ID", 0));
    }

    @Test
    public void topicOpensAnOfflineStarsPageInsteadOfTheRoom() throws Exception {
        // topic 12: Star B (live), then Star C (offline)
        Activity activity = Screens.open("livehall-topic", new Intent().putExtra("topic", 12));
        ListView grid = list(activity, R.id.fx_topic_room_list);
        Screens.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals(1, grid.getAdapter().getCount());
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Intent star = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(2003L, star.getLongExtra("userId", 0));
        assertFalse(star.hasExtra("KEY_ROOM_ID"));
    }

    @Test
    public void unionShowsTopicsAndOpensOne() throws Exception {
        Activity activity = Screens.open("livehall-topic-union", null);
        ListView topics = list(activity, R.id.fx_hall_topic_list);
        // Two topics in the union list, the first being topic 11 and the second topic 12.
        Screens.await(() -> topics.getAdapter().getCount() == 2);
        View first = topics.getAdapter().getView(0, null, topics);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1)); // past the tap throttle (static, kept from earlier tests)
        // The first topic's more button names TopicClassifyFragment and topic id 11.
        first.findViewById(R.id.fx_topic_union_more).performClick();
        Intent more = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicClassifyFragment.class.getName(), more.getStringExtra("EXTRA_CLASS"));
        assertEquals(11, more.getIntExtra("TOPIC_ID", 0));
        // Building the started activity shows the fragment that is really hosted, not just the
        // class named in the extra.
        FragmentActivity page = Robolectric.buildActivity(FragmentSwipeBackActivity.class, more).setup().get();
        assertEquals(TopicClassifyFragment.class, page.getSupportFragmentManager().getFragments().get(0).getClass());
        // an offline star (topic 12: Star B live, then Star C offline) opens the star's page, not the room
        ViewGroup rooms = topics.getAdapter().getView(1, null, topics).findViewById(R.id.fx_topic_union_rooms);
        // One more second keeps this tap from falling within the throttle of the previous one.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        ((ViewGroup) rooms.getChildAt(0)).getChildAt(1).performClick();
        Intent star = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(2003L, star.getLongExtra("userId", 0));
        assertFalse(star.hasExtra("KEY_ROOM_ID"));
    }
}
