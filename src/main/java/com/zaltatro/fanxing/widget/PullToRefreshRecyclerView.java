/*
 * Adapts the pull-to-refresh base to a data-collecting RecyclerView: the base calls the two
 * readiness checks to decide whether a drag at either edge starts a pull instead of scrolling the
 * list.
 */
package com.zaltatro.fanxing.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/**
 * Pull-to-refresh around a RecyclerView: pulls from the top when the first row is at the top,
 * from the end when the last row is at the bottom.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<KgDataRecylerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected KgDataRecylerView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not handed to the list, so XML attributes set on this widget reach only
        // the base.
        return new KgDataRecylerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView list = getRefreshableView();
        // An empty list counts as being at the top, so a pull works before any row is laid out.
        if (list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // Both parts must hold: adapter position 0 and a top at or below the top padding; with
        // padding 8, a top of 5 means the first row is partly scrolled off, so no pull.
        return list.getChildAdapterPosition(first) == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView list = getRefreshableView();
        // With no rows or no adapter the end counts as reached; the null check also guards the
        // getItemCount call below.
        if (list.getChildCount() == 0 || list.getAdapter() == null) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getChildAdapterPosition(last) == list.getAdapter().getItemCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
