package com.zaltatro.fanxing.allinone.core.p;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.LoadingRecorder;

/**
 * Supplies the view that hosts a live room for the given Activity.
 */
public abstract interface RoomViewProvider
{
  /**
   * Returns a LoadingRecorder, so callers get a view that can also report its load progress.
   */
  public abstract LoadingRecorder createRecorder(Activity paramActivity);
}
