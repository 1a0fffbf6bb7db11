package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.widget.FrameLayout;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.base.fastream.agent.view.FAStreamPlayerView;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.media.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J1: the viewer's video delegate opens a live room: the stream address comes from the backend
 * stand-in through the module's stream protocol, the stand-in player plays it and the delegate
 * hands the first frame on to its first-frame callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerVideoViewDelegateTest {

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void openPlaysTheRoomUntilTheFirstFrame() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FAStreamPlayerView playerView = new FAStreamPlayerView(activity);
        playerView.setId(R.id.player_view);
        root.addView(playerView);
        activity.setContentView(root);

        ViewerVideoViewDelegate delegate = new ViewerVideoViewDelegate(activity, new MediaCallback() {
            @Override
            public boolean handleMessage(Message message) {
                return true;
            }

            @Override
            public PlayerController getPlayerController() {
                return null;
            }
        });
        delegate.attachView(root);
        delegate.setRoomId(1001L);
        final int[] firstFrame = {-1};
        delegate.registerFirstFrameCallback(streamType -> firstFrame[0] = streamType);

        delegate.open(2);
        for (int i = 0; i < 100 && firstFrame[0] == -1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, firstFrame[0]);
        assertTrue(delegate.getStream().isPlaying());
        assertEquals(1280, delegate.getVideoHeight());
    }
}
