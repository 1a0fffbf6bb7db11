/*
 * Stand-in for the host app's GuardianLoadFailView: a style of the host's load-failure view (see
 * KGLoadFailureCommonViewBase).
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GuardianLoadFailView extends KGLoadFailureCommonViewBase {
    public GuardianLoadFailView(Context context) {
        super(context);
    }

    public GuardianLoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuardianLoadFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
