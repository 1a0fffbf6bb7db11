/*
 * Checks BaseActivity's key handler chain: a key goes to the handlers newest first until one
 * returns true, adding a handler again moves it to the front, and a removed handler is no longer
 * called.
 */
package com.zaltatro.fanxing.allinone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final List<String> seen = new ArrayList<>();

    /**
     * Each handler records its name in seen and returns consume, so the test sees both the call
     * order and where dispatch stopped.
     */
    private KeyEventHandler handler(final String name, final boolean consume) {
        return new KeyEventHandler() {
            @Override
            public boolean handleKeyEvent(int keyCode, KeyEvent event) {
                seen.add(name);
                return consume;
            }
        };
    }

    @Test
    public void keysGoToTheLatestHandlerFirstAndStopAtTheOneThatTakesThem() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        KeyEventHandler older = handler("older", true);
        KeyEventHandler newer = handler("newer", false);
        activity.addKeyEventHandler(older);
        activity.addKeyEventHandler(newer);
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // newer returns false, so dispatch goes on to older, which takes the key; onKeyDown then
        // returns true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        assertEquals(List.of("newer", "older"), seen);

        // Adding a handler again moves it to the front instead of listing it twice.
        seen.clear();
        activity.addKeyEventHandler(older);
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        // older is now first and consumes the key, so newer is never asked.
        assertEquals(List.of("older"), seen);

        seen.clear();
        activity.removeKeyEventHandler(older);
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        // With older removed only newer runs; its false result is not asserted here.
        assertEquals(List.of("newer"), seen);
    }
}
