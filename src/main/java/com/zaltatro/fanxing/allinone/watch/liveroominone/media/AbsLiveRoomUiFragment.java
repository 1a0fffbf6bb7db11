/*
 * Declares what a live-room UI fragment must supply to its host: the content and overlay views,
 * its visibility, and hooks for handler messages, key events, page-scroll offsets and resume. The
 * message and key hooks return a boolean result.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.BaseFragment;

public abstract class AbsLiveRoomUiFragment extends BaseFragment {

    public abstract View getRoomContentView();

    public abstract View getRoomOverlayView();

    public abstract boolean isRoomVisible();

    public abstract boolean onRoomMessage(Message msg);

    public abstract boolean onRoomKeyEvent(int keyCode, KeyEvent event);

    public abstract void onRoomScroll(int position, float positionOffset, int positionOffsetPixels);

    public abstract void onRoomResume();

}
