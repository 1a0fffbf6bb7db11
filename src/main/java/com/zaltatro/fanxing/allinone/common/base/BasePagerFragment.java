/*
 * Turns the fragment callbacks into onPageShow and onPageHide for pages inside a pager or toggled
 * with hide and show. A page counts as shown only when its view exists and the user-visible hint
 * is true. Hidden changes also count, but only for a page that is user-visible. A visible hint
 * that arrives before the view exists is replayed from onViewCreated.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class BasePagerFragment extends BaseFragment {
    protected boolean visibleToUser;
    protected boolean viewCreated;
    protected boolean hidden;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the superclass call so the flag is already true while super.onViewCreated
        // runs.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
        AppLog.debug("BasePagerFragment " + this, "onViewCreated: ");
        // Replays a visible hint received while the view did not yet exist.
        if (visibleToUser) {
            onPageShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        AppLog.debug("BasePagerFragment " + this, "onDestroyView: ");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;

        AppLog.debug("BasePagerFragment " + this, "setUserVisibleHint: " + isVisibleToUser);
        // Before the view exists, the hint is only recorded. onViewCreated acts on it later.
        if (!viewCreated)
            return;

        if (isVisibleToUser) {
            onPageShow();
        } else {
            onPageHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding or showing counts only for a page that has a view and is the current pager page.
        // Otherwise the call just stores the flag.
        if (viewCreated && visibleToUser) {
            Log.d("bbb", getClass().getSimpleName() + " hidden =" + hidden);
            if (hidden) {
                onPageHide();
            } else {
                onPageShow();
            }
        }
    }

    public abstract void onPageShow();

    public abstract void onPageHide();
}
