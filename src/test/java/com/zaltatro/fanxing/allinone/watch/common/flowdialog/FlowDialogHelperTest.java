/*
 * Drives the mobile-data warning dialog under Robolectric and logs each callback of the helper as
 * a string in one shared list, so a single assertion checks both which callbacks fired and their
 * order. The test shows the dialog, ticks the "no more" checkbox and presses continue. It then
 * asks for the dialog again and expects no dialog, only a continue callback.
 */
package com.zaltatro.fanxing.allinone.watch.common.flowdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.zaltatro.fanxing.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J10: the mobile-data dialog before playback, and its "don't remind" choice. */
@RunWith(RobolectricTestRunner.class)
public class FlowDialogHelperTest {
    /**
     * Callbacks in call order; onEvent entries are "event:value", so a null value prints as
     * "null".
     */
    private final List<String> calls = new ArrayList<>();

    private final FlowDialogHelper.FlowDialogCallback cb = new FlowDialogHelper.FlowDialogCallback() {
        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onContinue() {
            calls.add("continue");
        }

        @Override
        public void onDialogShown(Dialog dialog) {
            calls.add("shown");
        }

        @Override
        public void onNetworkUnavailable() {
            calls.add("no network");
        }

        @Override
        public void onEvent(String event, Object value) {
            calls.add(event + ":" + value);
        }
    };

    @Test
    public void dontRemindIsKeptForTheNextPlayback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowDialogHelper.showFlowDialog(activity, false, "hint", "Play", cb);
        // Runs whatever the helper posted to the main looper, so a dialog shown that way exists
        // before the lookup.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((CheckBox) dialog.findViewById(R.id.flow_dialog_no_more_checkbox)).setChecked(true);
        dialog.findViewById(R.id.flow_dialog_continue).performClick();
        // Expected order: shown, an exposure event with a null value, the checkbox choice true,
        // the continue callback, then the continue-click event with value 1.
        assertEquals("[shown, exposureDialog:null, clickNotAnyMore:true, continue, clickContinue:1]", calls.toString());

        // Clears the log so the second assertion sees only the second call's callbacks.
        calls.clear();
        // Without this reset, getLatestDialog would still return the first dialog and the null
        // check could not pass.
        ShadowDialog.reset();
        FlowDialogHelper.showFlowDialog(activity, false, "hint", "Play", cb);
        // The ticked choice carried over: the second call continues at once without building a
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[continue]", calls.toString());
    }
}
