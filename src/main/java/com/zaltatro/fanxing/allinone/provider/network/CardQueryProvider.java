/*
 * Implements ActivityLauncher on top of CardPromptHelper. Launching is allowed only while the
 * device reports a network connection, and a launch shows the card prompt dialog. The callback
 * variant maps the dialog's OK, option and cancel buttons onto ProxyCallback success, failure and
 * cancel, and skips a null callback. On room creation the helper is released, and on room
 * destruction a CardQueryFinishEvent is posted to the default EventBus.
 */
package com.zaltatro.fanxing.allinone.provider.network;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.common.base.DialogCallbacks;
import com.zaltatro.common.utils.NetworkStatusUtils;
import com.zaltatro.fanxing.allinone.common.proxy.CardQueryFinishEvent;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.DelegateProxy;
import com.zaltatro.fanxing.util.CardPromptHelper;

import de.greenrobot.event.EventBus;

public class CardQueryProvider implements ActivityLauncher {
    @Override
    public boolean canLaunch(Context context) {
        return NetworkStatusUtils.isConnected(context);
    }

    @Override
    public void launch(Activity activity) {
        CardPromptHelper.showPrompt(activity);
    }

    @Override
    public void launch(Activity activity, final DelegateProxy.ProxyCallback callback) {
        CardPromptHelper.showPromptWithCallback(activity, new DialogCallbacks.OnDialogClickListener() {
            @Override
            public void onOKClick() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onOptionClick(int type) {
                if (callback != null) {
                    // The type of the option clicked is passed through unchanged as the failure
                    // code.
                    callback.onFail(type);
                }
            }

            @Override
            public void onCancelClick() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void onCreateRoom() {
        CardPromptHelper.release();
    }

    @Override
    public void onDestroyRoom() {
        EventBus.getDefault().post(new CardQueryFinishEvent());
    }
}
