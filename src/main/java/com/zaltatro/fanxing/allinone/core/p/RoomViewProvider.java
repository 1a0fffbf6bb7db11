package com.zaltatro.fanxing.allinone.core.p;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.watch.liveroominone.view.LoadRecorder;

/**
 * Supplies the view that hosts a live room for the given Activity.
 */
public abstract interface RoomViewProvider
{
  /**
   * Returns a LoadRecorder, so callers get a view that can also report its load progress.
   */
  public abstract LoadRecorder createRoomView(Activity paramActivity);
}
