/*
 * Stand-in for the host app's CommonLoadingView: a spinning progress bar with a line of text.
 * Its presenter times the loading: after the primary delay the text says it is loading, after
 * the secondary delay that it is slow, and when the loading stops its duration is reported.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatro.common.base.BaseAnnotations;
import com.zaltatro.common.widget.loading.ILoadingPresenter;
import com.zaltatro.common.widget.loading.LoadingPresenter;

public class CommonLoadingView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;
    private final LoadingPresenter presenter;
    private int type;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        presenter = new LoadingPresenter(this);
    }

    public ILoadingPresenter getLoadingPresenter() {
        return presenter;
    }

    public void setText(CharSequence s) {
        text.setText(s);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void startAnim() {
        progress.setVisibility(VISIBLE);
        presenter.startAnimWithTimer();
    }

    public void stopAnim() {
        presenter.stopAnim();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The time spec is the primary delay in milliseconds. */
    public void setTimeSpec(int timeSpec) {
        presenter.setTimeSpec(timeSpec);
    }

    /** The page the loading belongs to, from the page-id annotation of its screen. */
    public int getPageId() {
        return BaseAnnotations.PageIdUtil.getPageId(this);
    }
}
