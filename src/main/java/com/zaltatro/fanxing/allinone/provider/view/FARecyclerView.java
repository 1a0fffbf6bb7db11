/*
 * Subclass of KgDataRecylerView that adds no behaviour of its own; both constructors take XML
 * attributes and forward them unchanged.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.datacollect.view.KgDataRecylerView;

public class FARecyclerView extends KgDataRecylerView {
    public FARecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FARecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
