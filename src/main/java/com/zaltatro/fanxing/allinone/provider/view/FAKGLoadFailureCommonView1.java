/*
 * Subclass of KGLoadFailureCommonView1 that is also typed as FALoadFailureView; each of its three
 * constructors passes its arguments straight to the matching superclass constructor.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.KGLoadFailureCommonView1;

public class FAKGLoadFailureCommonView1 extends KGLoadFailureCommonView1 implements FALoadFailureView {
    public FAKGLoadFailureCommonView1(Context context) {
        super(context);
    }

    public FAKGLoadFailureCommonView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FAKGLoadFailureCommonView1(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
