/*
 * Checks two ComponentProvider paths. AppFacade.enterRoom starts the host's user page for a given
 * user id on the first tab. parseRoomEntity turns a room intent into a one-room list whose current
 * item carries the room and user ids. A negative room id is replaced with -1.
 */
package com.zaltatro.fanxing.allinone.provider.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.app.UserPageActivity;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderTest {

    @Test
    public void userCentreCallFromARoomReachesTheHostPage() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // 42 is passed as the user id and arrives as target_user_id on the started intent.
        AppFacade.enterRoom(room, 42L);
        Intent started = Shadows.shadowOf(room).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("target_user_id", 0));
        // Tab index 0 is the first tab; the -1 default shows the extra was actually set.
        assertEquals(0, started.getIntExtra("KEY_TAB_SELECTED_INDEX", -1));
    }

    @Test
    public void roomIntentBecomesAOneRoomListAndABadRoomIdIsIgnored() {
        // The room id arrives as a string and is parsed to a long, so "123" becomes 123.
        Intent intent = new Intent().putExtra("KEY_KUGOUID", 7L).putExtra("KEY_ROOMID", "123");
        MobileLiveRoomListEntity list = (MobileLiveRoomListEntity) new ComponentProvider().parseRoomEntity(intent);
        MobileLiveRoomListItemEntity current = list.getCurrent();
        assertEquals(123L, current.getRoomId());
        assertEquals(7L, current.getKugouId());

        // A negative id string, "-5", is not kept, and the current room id becomes -1.
        intent.putExtra("KEY_ROOMID", "-5");
        list = (MobileLiveRoomListEntity) new ComponentProvider().parseRoomEntity(intent);
        assertEquals(-1L, list.getCurrent().getRoomId());
    }
}
