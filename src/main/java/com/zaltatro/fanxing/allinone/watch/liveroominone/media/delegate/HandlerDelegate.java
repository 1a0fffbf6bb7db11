/*
 * Adds Handler.Callback support and a DelegateManager on top of MediaPresenterBase, so subclasses
 * can hand FxBaseHandler objects to the manager through forwardEvent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.delegate;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.base.DelegateManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomHost;

/**
 * @Description 使用Handler派发消息的模块基类
 */
public abstract class HandlerDelegate extends MediaPresenterBase implements Handler.Callback {
    private DelegateManager helper;

    public HandlerDelegate(Activity activity, DelegateManager helper, LiveRoomHost host) {
        super(activity, host);
        this.helper = helper;
    }

    /**
     * Returning false tells the Handler the message was not consumed, so its own handleMessage
     * still runs; subclasses override this to consume messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Does nothing when no DelegateManager was supplied.
     */
    protected void forwardEvent(FxBaseHandler event) {
        if (helper != null) {
            helper.addDelegate(event);
        }
    }

    protected DelegateManager getHelper() {
        return helper;
    }

    /**
     * True when the activity is null or finishing, which lets subclasses skip UI work.
     */
    protected boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }
}
