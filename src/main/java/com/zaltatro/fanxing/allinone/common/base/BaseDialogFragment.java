/*
 * Base dialog fragment with a check for a missing or closing host activity.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.os.Build;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Activity 是否已经结束或被摧毁
     */
    public boolean isFinishingOrDestroyed()
    {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks.
        return getActivity() == null ||getActivity().isFinishing() || ((Build.VERSION.SDK_INT >= 17) && getActivity().isDestroyed());
    }
}
