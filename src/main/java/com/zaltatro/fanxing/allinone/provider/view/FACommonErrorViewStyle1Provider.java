/*
 * Load-failure provider whose error view is an FAKGLoadFailureCommonView1 with applyStyle applied.
 * The one- and two-argument constructors chain down to the three-argument one, passing null
 * attributes and a style attribute of 0.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class FACommonErrorViewStyle1Provider extends FACommonErrorViewCustomStyleProvider {
    public FACommonErrorViewStyle1Provider(Context context) {
        this(context, null);
    }

    public FACommonErrorViewStyle1Provider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FACommonErrorViewStyle1Provider(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected KGLoadFailureCommonViewBase createErrorView(Context context) {
        // This runs during superclass construction; applyStyle is called before the view is
        // returned, so the controller only ever gets the styled view.
        KGLoadFailureCommonView1 fAKGLoadFailureCommonView1 = new FAKGLoadFailureCommonView1(context);
        fAKGLoadFailureCommonView1.applyStyle();
        return fAKGLoadFailureCommonView1;
    }
}
