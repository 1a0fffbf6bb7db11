/*
 * Checks that host login and logout events posted on EventBusHelper reach a module subscriber as
 * LoginEvent, in posting order. Subscriber records each event's what code into its list.
 */
package com.zaltatro.fanxing.allinone.provider.event;

import static org.junit.Assert.assertEquals;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.entity.LogoutSuccessEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    public static class Subscriber {
        final List<Integer> seen = new ArrayList<>();

        public void onEventMainThread(LoginEvent event) {
            seen.add(event.what);
        }
    }

    @Test
    public void hostLoginAndLogoutReachTheModuleAsLoginEvents() {
        Subscriber subscriber = new Subscriber();
        EventBusHelper.getInstance().register(subscriber);
        EventBusHelper.getInstance().post(new LoginSuccessEvent());
        EventBusHelper.getInstance().post(new LogoutSuccessEvent());
        // No looper is idled before the check, so delivery must already have happened by the time
        // post returns.
        EventBusHelper.getInstance().unregister(subscriber);
        // The login event maps to LOGIN_SUCCESS and the logout event to LOGOUT.
        assertEquals(List.of(LoginEvent.LOGIN_SUCCESS, LoginEvent.LOGOUT), subscriber.seen);
    }
}
