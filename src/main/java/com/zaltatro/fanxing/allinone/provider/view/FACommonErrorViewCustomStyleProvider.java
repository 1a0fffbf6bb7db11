/*
 * FrameLayout that hosts a load-failure view supplied by a subclass and passes loading, error,
 * message and hide requests to a LoadFailureViewController built around that view. Order matters
 * during construction: the constructor calls initView, which calls createErrorView, wraps the
 * result in the controller and adds it at full size. Visibility changes made on this container are
 * copied onto the controller's view by the setVisibility override. Most public methods simply
 * forward to the controller with fixed or passed-through arguments.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.fanxing.widget.LoadFailureViewController;

public abstract class FACommonErrorViewCustomStyleProvider extends FrameLayout {
    /**
     * Assigned in initView during construction, so it is null only while the superclass
     * constructor is still running; the null checks further down cover that window.
     */
    private LoadFailureViewController controller;
    private KGLoadFailureCommonViewBase errorView;

    /**
     * Runs inside this class's constructor, before any subclass constructor body or field
     * initializer, so an implementation cannot rely on subclass state; the view it returns is the
     * one the controller drives.
     */
    protected abstract KGLoadFailureCommonViewBase createErrorView(Context context);

    public FACommonErrorViewCustomStyleProvider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FACommonErrorViewCustomStyleProvider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.errorView = createErrorView(context);
        this.controller = new LoadFailureViewController(this.errorView);
        // -1 is MATCH_PARENT, so the error view fills the container in both directions.
        addView(this.errorView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Forwards with the first flag fixed to false; the showing flag, fragment and type are passed
     * on unchanged.
     */
    public void startLoading(boolean showing, AbsFrameworkFragment absFrameworkFragment, int type) {
        this.controller.showForFragment(false, showing, absFrameworkFragment, type);
    }

    /**
     * Uses the same call as startLoading, but with showing false and no fragment.
     */
    public void resetLoading(int type) {
        this.controller.showForFragment(false, false, null, type);
    }

    public void showDefaultError() {
        this.controller.showDefault(false, false, null);
    }

    public void showForActivity(int type, boolean showing, Activity baseActivity) {
        this.controller.showForActivity(type, showing, baseActivity);
    }

    public void onLoadFail(int code, String message) {
        // 0 is View.VISIBLE; this goes through the override below, so the controller's view is
        // also shown before the message is set.
        setVisibility(0);
        this.controller.showErrorMessage(code, message);
    }

    public void hide() {
        // 8 is View.GONE and hides the controller's view too; only after that is controller.hide
        // called.
        setVisibility(8);
        this.controller.hide();
    }

    /**
     * Does exactly the same as hide.
     */
    public void hideLoading() {
        hide();
    }

    /**
     * Releases the controller without touching visibility; the field is not cleared, so later
     * calls still reach the same controller.
     */
    public void onLoadSuccess() {
        this.controller.release();
    }

    public void onLoadComplete() {
        this.controller.refresh();
    }

    public void setMessage(String message) {
        this.controller.showMessage(message);
    }

    /**
     * Any call reaches the controller once it exists; a call made during super construction, while
     * the controller is still null, only changes the container.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.controller != null) {
            this.controller.getView().setVisibility(visibility);
        }
    }

    /**
     * Returns false before the controller exists.
     */
    public boolean isLoadingShown() {
        LoadFailureViewController controller = this.controller;
        return controller != null && controller.isShowing();
    }

    /**
     * -1 is the result when there is no controller yet.
     */
    public long getStartLoadTime() {
        LoadFailureViewController controller = this.controller;
        if (controller != null) {
            return controller.getStartLoadTime();
        }
        return -1L;
    }

    /**
     * Does nothing before the controller exists; otherwise the container is made visible before
     * the text is set.
     */
    public void showText(String text) {
        if (this.controller != null) {
            setVisibility(0);
            this.controller.showText(text);
        }
    }
}
