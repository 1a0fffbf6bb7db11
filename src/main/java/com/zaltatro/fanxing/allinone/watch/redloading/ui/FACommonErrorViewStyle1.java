/*
 * Passes all three constructors straight to its provider superclass and adds two shortcuts:
 * showError2 reports a failure with code 0 and an empty message.
 */
package com.zaltatro.fanxing.allinone.watch.redloading.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.provider.view.FACommonErrorViewStyle1Provider;

/**
 * 公用的异常、网络错误等加载页面
 */
public class FACommonErrorViewStyle1 extends FACommonErrorViewStyle1Provider {

    public FACommonErrorViewStyle1(Context context) {
        super(context);
    }

    public FACommonErrorViewStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FACommonErrorViewStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showError2() {
        super.onLoadFail(0, "");
    }

    @Override
    public void resetLoading(int resCode) {
        // Overrides the inherited reset so every reset calls startLoading with false and a null
        // second argument, keeping only the given result code.
        super.startLoading(false, null, resCode);
    }
}
