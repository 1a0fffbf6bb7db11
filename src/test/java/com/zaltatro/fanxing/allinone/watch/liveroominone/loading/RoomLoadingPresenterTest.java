/*
 * Drives RoomLoadingPresenter on the real room layout. The Robolectric main-looper clock moves
 * only through idleMainLooper, so timeouts pass without real waiting. First pass: the spinner is
 * still gone at 2 s, visible at 3 s, and after 60 s more a connect-fail dialog is showing. Second
 * pass: loading is hidden at 5 s, and 60 s later there is still no dialog.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The room's spinner shows after 3 s, and a connection still not up after the last timeout step asks the viewer. */
@RunWith(RobolectricTestRunner.class)
public class RoomLoadingPresenterTest {
    /**
     * A stub with no player controller that handles no message, so only the presenter's own timers
     * act.
     */
    private final MediaCallback callback = new MediaCallback() {
        @Override
        public PlayerController getPlayerController() {
            return null;
        }

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    @Test
    public void spinnerAfterThreeSecondsThenConnectFailDialogUnlessHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fa_liveroom_inone_activity);
        RoomLoadingPresenter presenter = new RoomLoadingPresenter(activity, callback);
        presenter.attachView(activity.findViewById(R.id.fa_liveroom_inone_root));
        View loading = activity.findViewById(R.id.loading_view);

        presenter.showLoading();
        // At 2 s the spinner is still hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, loading.getVisibility());
        // One more second brings the total to 3 s, when it appears.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Sixty more seconds is enough to run through every timeout step.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // a stream that comes up in time hides the spinner and no dialog follows
        presenter.hideLoading();
        // Forgets the first dialog so the final null check sees only this pass.
        ShadowDialog.reset();
        presenter.showLoading();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Hidden at 5 s: after the spinner appeared but before any dialog was due.
        presenter.hideLoading();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
