/*
 * Shows one confirm dialog at a time offering a star's live notification, and on OK posts a
 * SubscribeRequest for the user id. Set the ids before or while the dialog shows, because userId
 * is read when OK is tapped, not when show() runs. release() dismisses a showing dialog and
 * forgets it, so call it when the activity goes away.
 */
package com.zaltatro.fanxing.liveroom.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.pro.imp.RequestSource;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeRequest;
import com.zaltatro.fanxing.pro.protocol.FailInfo;
import com.zaltatro.fanxing.util.DialogUtil;

import java.util.Collections;

/**
 * The guide shown after following a star who signed for it: offers to turn on the star's
 * open-live notification; OK subscribes through SubscribeRequest. from tells the page that asked
 * (2: rank).
 */
public class FollowGuideHelper {
    private final Activity activity;
    private final int from;
    private long kugouId;
    private long userId;
    private long roomId;
    /**
     * Last dialog built; show() checks it so a second dialog never stacks over one still showing.
     */
    private Dialog dialog;

    public FollowGuideHelper(Activity activity, int from) {
        this.activity = activity;
        this.from = from;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void show(String userLogo, String nickName) {
        // Nothing happens when the activity is null or finishing, or when the previous dialog is
        // still up.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // An empty or null nickname gives the tip alone. Otherwise the text is the nickname, a
        // newline, then the tip.
        String message = TextUtils.isEmpty(nickName) ? activity.getString(R.string.fx_follow_guide_tip)
                : nickName + "\n" + activity.getString(R.string.fx_follow_guide_tip);
        dialog = DialogUtil.showConfirmDialog(activity, message, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), new DialogUtil.ConfirmListener() {
                    @Override
                    public void onOKClick(Dialog d) {
                        // Dismissed before the request starts, so the dialog does not wait on the
                        // network.
                        d.dismiss();
                        // Subscribes a one-element list holding userId as it is at tap time. The 1
                        // and RequestSource.DEFAULT go to the request as given.
                        new SubscribeRequest(activity).post(Collections.singletonList(userId), 1, RequestSource.DEFAULT,
                                new SubscribeRequest.Callback<Boolean>() {
                                    // Neither outcome is shown to the user.
                                    @Override
                                    public void onSuccess(Boolean ok) {
                                    }

                                    @Override
                                    public void onFail(int code, String message, FailInfo failInfo) {
                                    }
                                });
                    }
                });
    }

    /**
     * Can be called with nothing showing. Clearing the field lets the next show() build a new
     * dialog.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
