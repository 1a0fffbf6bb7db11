/*
 * Stand-in for the host app's KGLoadFailureCommonView1: a style of the host's load-failure view (see
 * KGLoadFailureCommonViewBase).
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class KGLoadFailureCommonView1 extends KGLoadFailureCommonViewBase {
    public KGLoadFailureCommonView1(Context context) {
        super(context);
    }

    public KGLoadFailureCommonView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGLoadFailureCommonView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
