/*
 * Wraps a LiveListAdapter and shows its cells to a list as rows: row r holds rooms r*columnCount
 * up to r*columnCount+columnCount-1. A DataSetObserver on the inner adapter turns every inner
 * change into a change of the rows. setColumnCount passes the count down so the inner adapter can
 * map visible rows back to rooms. Each row is a horizontal LinearLayout of equal-weight slots, and
 * each slot wraps one inner cell that the inner adapter may recycle.
 */
package com.zaltatro.fanxing.livehall.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Lays the cells of a room adapter out in rows of a fixed number of columns; a tap on a cell
 * tells the listener the room's index in the room list.
 */
public class LiveHallAdapter<A extends LiveListAdapter> extends BaseAdapter {

    private final Context context;
    private final A adapter;
    /**
     * Never below 1 because setColumnCount clamps it, so the divisions in getCount and getView
     * never divide by zero.
     */
    private int columnCount = 1;
    private LiveItemBinder.OnItemClickListener onItemClickListener;

    public LiveHallAdapter(Context context, A adapter) {
        this.context = context;
        this.adapter = adapter;
        // Without this observer, a check toggle or a choice-mode change in the inner adapter would
        // not redraw the rows.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public A getAdapter() {
        return adapter;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        // The header count is passed as 0, so the inner getVisibleItems maps list positions
        // straight to rows.
        adapter.setLayout(this.columnCount, 0);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setOnItemClickListener(LiveItemBinder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 rooms in 3 columns give (7+2)/3 = 3 rows, and the last row holds
        // only room 6.
        return (adapter.getCount() + columnCount - 1) / columnCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it has as many slots as the current column count.
        // After a column change the row is rebuilt.
        LinearLayout line = convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == columnCount
                ? (LinearLayout) convertView : null;
        if (line == null) {
            line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < columnCount; c++) {
                line.addView(new LinearLayout(context),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int c = 0; c < columnCount; c++) {
            // Final so the click listener keeps this cell's room index. Row 2, column 1 of a
            // 3-column grid gives 2*3+1 = 7.
            final int index = row * columnCount + c;
            LinearLayout slot = (LinearLayout) line.getChildAt(c);
            View old = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
            // Slots past the last room stay in the layout but invisible, so the other cells keep
            // their equal widths.
            if (index >= adapter.getCount()) {
                slot.setVisibility(View.INVISIBLE);
                slot.setOnClickListener(null);
                continue;
            }
            slot.setVisibility(View.VISIBLE);
            View cell = adapter.getView(index, old, slot);
            // The slot's content is replaced only when the inner adapter returns a new view; a
            // recycled cell is already inside the slot.
            if (cell != old) {
                slot.removeAllViews();
                slot.addView(cell);
            }
            // The listener field is read at tap time, so a listener set after binding is still
            // called.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(LiveItemBinder.CLICK_ITEM, index);
                    }
                }
            });
        }
        return line;
    }
}
