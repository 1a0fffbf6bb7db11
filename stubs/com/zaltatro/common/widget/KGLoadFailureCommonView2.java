/*
 * Stand-in for the host app's KGLoadFailureCommonView2: a style of the host's load-failure view (see
 * KGLoadFailureCommonViewBase).
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class KGLoadFailureCommonView2 extends KGLoadFailureCommonViewBase {
    public KGLoadFailureCommonView2(Context context) {
        super(context);
    }

    public KGLoadFailureCommonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGLoadFailureCommonView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
