/*
 * Abstract base that is itself an ActivityResultListener and provides a Fragment that passes its
 * onActivityResult calls on to a listener set through setListener.
 */
package com.zaltatro.fanxing.allinone.common.share;

import android.content.Intent;
import android.support.v4.app.Fragment;
import com.zaltatro.fanxing.allinone.core.callback.ActivityResultListener;

public abstract class AbsShareMessageTemplates implements ActivityResultListener
{
  public static class LifeCycleFragment extends Fragment
  {
    private ActivityResultListener listener;

    public void setListener(ActivityResultListener listener)
    {
      this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      super.onActivityResult(requestCode, resultCode, data);
      // With no listener set yet, the result is handled only by the superclass call above and then
      // dropped.
      if (listener != null)
        listener.onActivityResult(requestCode, resultCode, data);
    }
  }
}
