/*
 * Adds a bottom gap of about one dp under each watch-history row, reading the row count from the
 * presenter on every layout pass so the gap follows list changes.
 */
package com.zaltatro.fanxing.livehall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.fanxing.livehall.logic.HistoryRecordPresenter;

/**
 * Spacing between the watch-history rows (none under the last one).
 */
public class RecordItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final HistoryRecordPresenter presenter;

    public RecordItemDecoration(Context context, HistoryRecordPresenter presenter) {
        // Density is truncated to whole pixels: 2.75 gives 2 px, and a density below 1.0 gives 0.
        this.space = (int) (context.getResources().getDisplayMetrics().density);
        this.presenter = presenter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1, e.g. while animating out) gets no gap. With a count
        // of 5, positions 0 to 3 get space and 4 gets 0.
        outRect.bottom = position >= 0 && position < presenter.getCount() - 1 ? space : 0;
    }
}
