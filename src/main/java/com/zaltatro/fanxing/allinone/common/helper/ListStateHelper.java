package com.zaltatro.fanxing.allinone.common.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.fanxing.R;

/**
 * The state line of a pull-to-refresh list page: shown in place of the list while it is empty
 * (no network, no data, an error, a hidden or missing topic); a tap on it reloads.
 */
public class ListStateHelper<T> {

    private final TextView stateView;

    public ListStateHelper(Activity activity, PullToRefreshListView listView) {
        stateView = new TextView(activity);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes to onRefresh, which calls onRetry by default. A page overrides one of
                // the two, not both.
                onRefresh();
            }
        });
        // The list shows this view only while its adapter is empty and hides it otherwise. It
        // starts gone.
        listView.setEmptyView(stateView);
    }

    /** The user asks to load again (the page overrides this or onRetry). */
    public void onRefresh() {
        onRetry();
    }

    public void onRetry() {
    }

    public TextView getStateView() {
        return stateView;
    }

    /**
     * This only sets the text. When the line is visible is left to the list's empty-view handling.
     */
    private void show(int textRes) {
        stateView.setText(textRes);
    }

    public void showNoNetwork() {
        show(R.string.fx_no_network_tip);
    }

    public void showEmpty() {
        show(R.string.fx_no_data_tip);
    }

    public void showError() {
        show(R.string.fx_load_failed);
    }

    public void showForbidden() {
        show(R.string.fx_topic_hidden);
    }

    public void showTopicHidden() {
        // Same text as showForbidden (the topic-hidden tip).
        showForbidden();
    }

    public void showBanned() {
        show(R.string.fx_topic_missing);
    }

    public void showTopicMissing() {
        // Same text as showBanned (the topic-missing tip).
        showBanned();
    }
}
