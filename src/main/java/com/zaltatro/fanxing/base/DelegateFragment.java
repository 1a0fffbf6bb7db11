package com.zaltatro.fanxing.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;

import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.fanxing.base.entity.KGLoginSuccessEvent;
import com.zaltatro.fanxing.slide.SwipeBackActivity;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A page fragment with delegates. Its title bar is the one of the swipe-back page that hosts it
 * (a detached bar when the host has none). It hears the bus while it exists, and its tabs and
 * pager go through its SwipeDelegate.
 */
public class DelegateFragment extends BaseFragment {

    private TitleDelegate titleDelegate;
    private AbsListView listView;
    private SwipeDelegate swipeDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Greenrobot EventBus throws when an object registers twice, so the check guards a
        // repeated onCreate on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is unregistered only on destroy, so it still hears events while stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This stays even though empty. EventBus 2 refuses to register a class with no onEvent method;
     * subclasses override it.
     */
    public void onEventMainThread(KGLoginSuccessEvent event) {
    }

    public SwipeDelegate getSwipeDelegate() {
        if (swipeDelegate == null) {
            // Built on first use, so the listener setter and attach share one instance.
            swipeDelegate = new SwipeDelegate(this);
        }
        return swipeDelegate;
    }

    public void setOnPageChangeListener(SwipeDelegate.OnPageChangeListener listener) {
        getSwipeDelegate().setOnPageChangeListener(listener);
    }

    /** Binds the delegates to the page's view; call once the view exists. */
    public void initSwipeDelegateDelegates() {
        // getView() is null before onCreateView returns, so call this from onViewCreated or later.
        getSwipeDelegate().attach(getView());
    }

    /** The host's main frame holding this page; null on a page of its own (a swipe-back page). */
    public ViewPagerFrameworkDelegate getDelegate() {
        return null;
    }

    /** The fragment in front of the host activity. */
    public Fragment getCurrentFragment() {
        Activity activity = getHostActivity();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // This is the last fragment in the manager's list, which need not be the one visible; an
        // empty list gives null.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** The outermost fragment that holds this one (itself when it has no parent). */
    public Fragment getTopParentFragment() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    public void enableTitleDelegate() {
        Activity activity = getHostActivity();
        // A swipe-back host shares its own title bar. Any other host gets a detached
        // TitleDelegate, built only once and only when an activity exists.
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
