package com.zaltatro.fanxing.liveroom.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.util.DialogUtil;

/**
 * The guide shown after a follow: names the followed star and, on OK, opens the page that the
 * guide links to (the app download). from tells the page that asked (2: rank).
 */
public class RoomGuideHelper {
    private final Activity activity;
    private final int from;
    private Dialog dialog;

    public RoomGuideHelper(Activity activity, int from) {
        this.activity = activity;
        this.from = from;
    }

    /**
     * jumpUrl is final because the OK listener reads it later.
     */
    public void show(final String jumpUrl, String nickName) {
        // The same guard as FollowGuideHelper: skipped without a live activity or while a dialog
        // already shows.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        String message = TextUtils.isEmpty(nickName) ? activity.getString(R.string.fx_room_guide_tip)
                : nickName + "\n" + activity.getString(R.string.fx_room_guide_tip);
        dialog = DialogUtil.showConfirmDialog(activity, message, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), new DialogUtil.ConfirmListener() {
                    @Override
                    public void onOKClick(Dialog d) {
                        d.dismiss();
                        // With a null or empty URL, OK only closes the dialog.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
                        }
                    }
                });
    }
}
