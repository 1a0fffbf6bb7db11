/*
 * Default pull-to-refresh handler: refresh is allowed only while the content view cannot scroll
 * further up, and the frame and header arguments are ignored.
 */
package com.zaltatro.fanxing.allinone.common.widget.ptr;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

public abstract class PtrHandler implements PtrRefreshHandler {

    public static boolean canScrollUp(View view) {
        // Before API 14 the top is detected by hand for each view type; later versions ask the
        // view whether it can scroll in the negative vertical direction.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else if (view instanceof RecyclerView) {
                final RecyclerView recyclerView = (RecyclerView) view;
                if (recyclerView.getChildCount() <= 0) {
                    return false;
                }

                if (recyclerView.getChildPosition(recyclerView.getChildAt(0)) == 0) {
                    View childAt = recyclerView.getChildAt(0);
                    int top = childAt.getTop();
                    // Near the top counts as the top: a first item 200 tall with top 15 is within
                    // 20, so no upward scroll is reported.
                    if (top >= 0 && top <= (childAt.getHeight() / 10)) {
                        return false;
                    }
                }

                return true;
            } else {
                // Any other view is judged by its own scroll offset.
                return view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    public static boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHandler.canRefresh(frame, content, header);
    }

    /**
     * Does nothing by default; subclasses override it to react to a refresh.
     */
    @Override
    public void onRefresh() {

    }
}
