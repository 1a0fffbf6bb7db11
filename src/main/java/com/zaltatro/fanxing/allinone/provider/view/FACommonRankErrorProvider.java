/*
 * Load-failure provider whose error view is a bare KGLoadFailureCommonViewBase filled from
 * rank_error_view. It also writes each failure message into the rank text label.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class FACommonRankErrorProvider extends FACommonErrorViewCustomStyleProvider {
    /**
     * Both fields are assigned inside createErrorView while the superclass constructor runs; they
     * must keep having no initializers, because an initializer would run afterwards and reset them
     * to null.
     */
    private TextView rankSubText;
    private TextView rankText;

    public FACommonRankErrorProvider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FACommonRankErrorProvider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected KGLoadFailureCommonViewBase createErrorView(Context context) {
        KGLoadFailureCommonViewBase errorView = new KGLoadFailureCommonViewBase(context);
        LayoutInflater.from(context).inflate(R.layout.rank_error_view, errorView, true);
        this.rankText = (TextView) errorView.findViewById(R.id.rank_error_text);
        this.rankSubText = (TextView) errorView.findViewById(R.id.rank_error_sub_text);
        return errorView;
    }

    @Override
    public void onLoadFail(int code, String message) {
        super.onLoadFail(code, message);
        // Runs after super.onLoadFail, so the container is already visible and the controller has
        // already shown the message when the label is set.
        this.rankText.setText(message);
    }
}
