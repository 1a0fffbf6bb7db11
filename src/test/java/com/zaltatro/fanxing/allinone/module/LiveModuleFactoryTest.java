/*
 * Checks that LiveModuleFactory builds the live-room function fragment from the class registered
 * with FanxingModule. The factory hands the fragment to a registered callback after the main
 * looper runs. RoomUi is a minimal AbsLiveRoomUiFragment whose methods return null or false or do
 * nothing, so building it has no side effects.
 */
package com.zaltatro.fanxing.allinone.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.fanxing.allinone.watch.liveroominone.media.AbsLiveRoomUiFragment;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveModuleFactoryTest {

    @Test
    public void liveRoomFunctionFragmentIsLoadedFromThePlugInOnTheMainThread() {
        // Registers RoomUi under LIVEROOM_FUNC_FRAGMENT so the factory has a class to build.
        FanxingModule.registerResource(FxResource.LIVEROOM_FUNC_FRAGMENT, RoomUi.class);
        List<AbsLiveRoomUiFragment> loaded = new ArrayList<>();
        LiveModuleFactory.getInstance().register(loaded::add);
        // Runs the main looper so any work the factory posted there completes before the count is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());
        // Exactly one fragment arrives, and it is an instance of the registered class.
        assertTrue(loaded.get(0) instanceof RoomUi);
    }

    /**
     * Public and static with an implicit no-argument constructor, so it can be created from its
     * class alone.
     */
    public static class RoomUi extends AbsLiveRoomUiFragment {
        @Override public View getRoomContentView() { return null; }
        @Override public View getRoomOverlayView() { return null; }
        @Override public boolean isRoomVisible() { return false; }
        @Override public boolean onRoomMessage(Message msg) { return false; }
        @Override public boolean onRoomKeyEvent(int keyCode, KeyEvent event) { return false; }
        @Override public void onRoomScroll(int position, float positionOffset, int positionOffsetPixels) { }
        @Override public void onRoomResume() { }
    }
}
