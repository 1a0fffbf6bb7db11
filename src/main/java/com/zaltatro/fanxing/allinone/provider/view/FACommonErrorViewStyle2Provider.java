/*
 * Load-failure provider backed by a plain KGLoadFailureCommonView2. It has no single-argument
 * constructor, so callers must pass an AttributeSet, which may be null.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.KGLoadFailureCommonView2;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class FACommonErrorViewStyle2Provider extends FACommonErrorViewCustomStyleProvider {
    public FACommonErrorViewStyle2Provider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FACommonErrorViewStyle2Provider(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected KGLoadFailureCommonViewBase createErrorView(Context context) {
        // Unlike the Style1 provider, no applyStyle call is made on the new view.
        return new KGLoadFailureCommonView2(context);
    }
}
