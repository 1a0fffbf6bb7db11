/*
 * Stand-in for the host app's pull-to-refresh layout: a header line over the refreshable view
 * and a footer line under it. Pulling down at the top (or up at the end) by more than a
 * threshold starts a refresh and tells the listener; the header or footer shows "refreshing"
 * until onRefreshComplete(). setRefreshing() starts a refresh from the top, as a pull would.
 */
package com.zaltatro.common.widget.listview.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The header's labels. */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    private final TextView header;
    private final TextView footer;
    private CharSequence lastUpdated = "";
    protected final FrameLayout refreshableWrapper;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean refreshingFromEnd;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    protected OnLastItemVisibleListener onLastItemVisibleListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = label(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableWrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(refreshableWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = label(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdated = label == null ? "" : label;
            updateLabels();
        };
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the top indicator without telling the listener. */
    public void onRefreshing() {
        refreshing = true;
        refreshingFromEnd = false;
        updateLabels();
    }

    /** Starts a refresh from the top and tells the listener, unless one is running. */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(false);
        }
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts loading more from the end (the footer) and tells the listener. */
    public void footerRefreshView() {
        if (!refreshing && mode.fromEnd()) {
            startRefresh(true);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        updateLabels();
    }

    private void startRefresh(boolean fromEnd) {
        refreshing = true;
        refreshingFromEnd = fromEnd;
        updateLabels();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromEnd) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void updateLabels() {
        header.setVisibility(refreshing && !refreshingFromEnd ? VISIBLE : GONE);
        header.setText(lastUpdated.length() == 0 ? "Refreshing..." : "Refreshing...\n" + lastUpdated);
        footer.setVisibility(refreshing && refreshingFromEnd ? VISIBLE : GONE);
        footer.setText("Loading...");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && isEnabled()) {
            float threshold = 64 * getResources().getDisplayMetrics().density;
            float dy = event.getY() - downY;
            if (dy > threshold && mode.fromStart() && isReadyForPullStart()) {
                startRefresh(false);
            } else if (-dy > threshold && mode.fromEnd() && isReadyForPullEnd()) {
                startRefresh(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
