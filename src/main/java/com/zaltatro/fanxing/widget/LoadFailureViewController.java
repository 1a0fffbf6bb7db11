package com.zaltatro.fanxing.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

/**
 * Drives one failure view through a load: a load start records the time and hides the view, a
 * failure shows it with the error message, and the end of the load clears the start time.
 */
public class LoadFailureViewController {
    private final KGLoadFailureCommonViewBase view;
    /**
     * -1 means no load is running. release and refresh both return to it.
     */
    private long startLoadTime = -1;
    private boolean showing;

    public LoadFailureViewController(KGLoadFailureCommonViewBase view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** A load starts for a page; loading true keeps the failure view shown meanwhile. */
    public void showForFragment(boolean loading, boolean showing, AbsFrameworkFragment fragment, int type) {
        // Either flag makes the view visible.
        start(loading || showing);
    }

    public void showDefault(boolean loading, boolean showing, AbsFrameworkFragment fragment) {
        // The view is always shown here, in its failure state.
        start(true);
        view.showFailure();
    }

    public void showForActivity(int type, boolean showing, Activity activity) {
        start(showing);
    }

    private void start(boolean visible) {
        startLoadTime = SystemClock.elapsedRealtime();
        setShowing(visible);
    }

    /** An empty message keeps the view's own failure text. */
    public void showErrorMessage(int code, String message) {
        // Both null and "" are passed on as null.
        view.setState(KGLoadFailureCommonViewBase.STATE_FAILED, 0, message == null || message.length() == 0 ? null : message);
        setShowing(true);
    }

    public void hide() {
        setShowing(false);
    }

    /** The load is over. */
    public void release() {
        startLoadTime = -1;
    }

    public void refresh() {
        // The start time is cleared before the view refreshes.
        startLoadTime = -1;
        view.refresh();
    }

    public void showMessage(String message) {
        // Unlike showText, this leaves visibility as it is.
        view.setMessage(message);
    }

    public void showText(String text) {
        view.setMessage(text);
        setShowing(true);
    }

    /**
     * showing always mirrors the last visibility set through here. GONE, not INVISIBLE, so a
     * hidden view takes no layout space.
     */
    private void setShowing(boolean visible) {
        showing = visible;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }
}
