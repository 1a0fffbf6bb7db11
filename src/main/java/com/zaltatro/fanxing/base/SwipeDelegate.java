package com.zaltatro.fanxing.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.swipeTab.SwipeTabView;

import java.util.ArrayList;

/**
 * The tab row and pager of a page fragment: the pager shows the tabs' fragments (children of
 * the page), the tab row follows the pager and a tapped tab turns it. The listener hears each
 * page change, and onPageSelectedAfterAnimation once the pager has come to rest on the page.
 */
public class SwipeDelegate extends com.zaltatro.android.common.delegate.SwipeDelegate {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelectedAfterAnimation(int position);
    }

    public static class TabInfoList {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        final ArrayList<String> keys = new ArrayList<>();

        public void addTab(Fragment fragment, String title, String key) {
            fragments.add(fragment);
            titles.add(title);
            keys.add(key);
        }
    }

    private final DelegateFragment owner;
    private OnPageChangeListener listener;
    private ViewPager pager;
    private SwipeTabView tabView;
    private TabPagerAdapter adapter;
    private boolean tabsEnabled;
    private int tabCount;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int pendingPosition = -1;

    public SwipeDelegate(DelegateFragment owner) {
        this.owner = owner;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
    }

    public void setTabCount(int count) {
        tabCount = count;
    }

    /** Finds the page's pager and tab row in its view. */
    void attach(View root) {
        pager = find(root, ViewPager.class);
        tabView = tabsEnabled ? find(root, SwipeTabView.class) : null;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tabView != null) {
                    tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.onPageSelected(position);
                }
                if (tabView != null) {
                    tabView.setCurrentItem(position);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    afterAnimation(position);
                } else {
                    pendingPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE && pendingPosition >= 0) {
                    int position = pendingPosition;
                    pendingPosition = -1;
                    afterAnimation(position);
                }
            }
        });
    }

    private void afterAnimation(int position) {
        if (listener != null) {
            listener.onPageSelectedAfterAnimation(position);
        }
    }

    public void setTabs(TabInfoList tabs) {
        if (pager == null) {
            return;
        }
        adapter = new TabPagerAdapter(owner.getActivity(), owner.getChildFragmentManager());
        adapter.setKeepFragments(true);
        adapter.setFragments(tabs.fragments, tabs.keys, pager.getCurrentItem());
        pager.setOffscreenPageLimit(Math.max(1, Math.max(tabCount, tabs.fragments.size())));
        pager.setAdapter(adapter);
        if (tabView != null) {
            tabView.setTabArray(tabs.titles);
            tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    setCurrentItem(position, false);
                }
            });
        }
    }

    public void setCurrentItem(int position, boolean smooth) {
        if (pager != null) {
            pager.setCurrentItem(position, smooth);
        }
    }

    public int getCurrentItem() {
        return pager == null ? 0 : pager.getCurrentItem();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
