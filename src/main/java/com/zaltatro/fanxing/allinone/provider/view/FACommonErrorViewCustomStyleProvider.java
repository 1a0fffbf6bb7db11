package com.zaltatro.fanxing.allinone.provider.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.fanxing.widget.LoadFailureViewController;

/**
 * Hosts one error view made by the subclass and sends every show and hide call through a
 * LoadFailureViewController wrapped around it.
 */
public abstract class FACommonErrorViewCustomStyleProvider extends FrameLayout {
    private LoadFailureViewController controller;
    private KGLoadFailureCommonViewBase errorView;

    /**
     * Called from the base constructor, before subclass field initializers run; implementations
     * must not rely on their own initialized fields.
     */
    protected abstract KGLoadFailureCommonViewBase createErrorView(Context context);

    public FACommonErrorViewCustomStyleProvider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FACommonErrorViewCustomStyleProvider(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    /**
     * The error view must exist before the controller that wraps it, and it fills this layout (-1
     * is MATCH_PARENT).
     */
    private void initView(Context context) {
        this.errorView = createErrorView(context);
        this.controller = new LoadFailureViewController(this.errorView);
        addView(this.errorView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void startLoading(boolean z, AbsFrameworkFragment absFrameworkFragment, int i) {
        this.controller.showForFragment(false, z, absFrameworkFragment, i);
    }

    public void resetLoading(int i) {
        this.controller.showForFragment(false, false, null, i);
    }

    public void showDefaultError() {
        this.controller.showDefault(false, false, null);
    }

    public void showForActivity(int i, boolean z, Activity baseActivity) {
        this.controller.showForActivity(i, z, baseActivity);
    }

    public void onLoadFail(int i, String str) {
        setVisibility(0);
        this.controller.showErrorMessage(i, str);
    }

    public void hide() {
        setVisibility(8);
        this.controller.hide();
    }

    public void hideLoading() {
        hide();
    }

    public void onLoadSuccess() {
        this.controller.release();
    }

    public void onLoadComplete() {
        this.controller.refresh();
    }

    public void setMessage(String str) {
        this.controller.showMessage(str);
    }

    /**
     * Any call reaches the controller once it exists; a call made during super construction, while
     * the controller is still null, only changes the container.
     */
    @Override
    public void setVisibility(int i) {
        // Keeps the container and the controller's view visible or hidden together.
        super.setVisibility(i);
        if (this.controller != null) {
            this.controller.getView().setVisibility(i);
        }
    }

    /**
     * Null-checked because the controller is still null while the superclass constructor runs.
     */
    public boolean isLoadingShown() {
        LoadFailureViewController cVar = this.controller;
        return cVar != null && cVar.isShowing();
    }

    /**
     * Returns -1 when no controller exists.
     */
    public long getStartLoadTime() {
        LoadFailureViewController cVar = this.controller;
        if (cVar != null) {
            return cVar.getStartLoadTime();
        }
        return -1L;
    }

    /**
     * Does nothing until a controller exists.
     */
    public void showText(String str) {
        if (this.controller != null) {
            setVisibility(0);
            this.controller.showText(str);
        }
    }
}
