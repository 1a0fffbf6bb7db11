/*
 * Stand-in for the host app's KgDataRecylerView: the support library's RecyclerView (the host
 * also tracked which rows were shown; the stand-in does not).
 */
package com.zaltatro.common.datacollect.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class KgDataRecylerView extends RecyclerView {
    public KgDataRecylerView(Context context) {
        super(context);
    }

    public KgDataRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KgDataRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
