package com.zaltatro.fanxing.base;

import android.app.Activity;
import android.widget.AbsListView;

import com.zaltatro.fanxing.slide.SwipeBackActivity;

/**
 * A page fragment with delegates. Its title bar is the one of the swipe-back page that hosts it
 * (a detached bar when the host has none).
 */
public class DelegateFragment extends BaseFragment {

    private TitleDelegate titleDelegate;
    private AbsListView listView;

    public void enableTitleDelegate() {
        Activity activity = getHostActivity();
        if (activity instanceof SwipeBackActivity) {
            SwipeBackActivity host = (SwipeBackActivity) activity;
            host.enableTitleDelegate();
            titleDelegate = host.getTitleDelegate();
        } else if (titleDelegate == null && activity != null) {
            titleDelegate = new TitleDelegate(activity);
        }
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }

    /** The list that the page scrolls; kept for the host's scroll-to-top. */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public AbsListView getListView() {
        return listView;
    }
}
