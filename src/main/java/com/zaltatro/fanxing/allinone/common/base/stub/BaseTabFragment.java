/*
 * Fragment base that records whether its tab is the focused page, plus a ViewPager listener that
 * pushes focus to fragments. On each page selection the listener stores the position and walks
 * every adapter position. The fragment at the selected index gets onTabFocusChange(true), and each
 * other created, attached fragment that has a view gets false. Subclasses read tabFocus, for
 * example through refreshLoadingAnim, so that a loading animation runs only while the tab is both
 * user-visible and focused.
 */
package com.zaltatro.fanxing.allinone.common.base.stub;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.fanxing.allinone.common.base.BaseFragment;
import com.zaltatro.fanxing.allinone.common.helper.PagerFragmentHelper;
import com.zaltatro.fanxing.allinone.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.modul.mainframe.helper.MainTabFocusHelper;

/**
 * 提供判断tab是否为显示状态的标识
 */
public class BaseTabFragment extends BaseFragment {
    /**
     * Written only by onTabFocusChange, and false until the first dispatch reaches this fragment.
     */
    protected boolean tabFocus;

    public void onTabFocusChange(boolean focus) {
        tabFocus = focus;
        // MainTabFocusHelper is told only about gained focus, and only when the host activity's
        // simple class name is exactly "MainFrameActivity". Losing focus never reaches it.
        if (focus && getActivity() != null && TextUtils.equals(getActivity().getClass().getSimpleName(), "MainFrameActivity")) {
            MainTabFocusHelper.onTabFocused(this);
        }
        Log.d("Tab-" + getClass().getSimpleName(), "onTabFocusChange: " + focus);
    }

    /**
     * 刷新tab loading动画状态
     */
    protected final void refreshLoadingAnim(FACommonLoadingView loadingView) {
        if (loadingView == null) {
            return;
        }
        // A null or hidden loading view returns early and keeps whatever animation state it had.
        if (!loadingView.isShown()) {
            return;
        }
        // Auto-start is turned off so that the start or stop below alone decides the animation
        // state.
        loadingView.setIsCanAutoStartAnim(false);
        // Both conditions are required. A fragment whose user-visible hint is true but whose tab
        // lost focus gets stopAnim.
        if (getUserVisibleHint() && tabFocus) {
            if (loadingView.needResetAnim()) {
                loadingView.resetAnim();
            }
            loadingView.startAnim();
        } else {
            loadingView.stopAnim();
        }
    }

    public static class OnViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        protected int currentPage;
        private final ViewPager viewPager;
        private final FragmentManager fragmentManager;

        public OnViewPagerChangeListener(ViewPager viewPager, FragmentManager fragmentManager) {
            this.viewPager = viewPager;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before dispatching because dispatchTabVisibility compares each index with
            // currentPage.
            currentPage = position;
            Log.d("Tab-" + getClass().getSimpleName(), "onPageSelected: " + position);
            // canShow is always true from here, so each fragment's focus depends only on whether
            // its index equals the selected page.
            dispatchTabVisibility(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * 把Tab切换事件分发到各个页面的fragment里面
         *
         * @param canShow 页面是否可以显示
         */
        private void dispatchTabVisibility(boolean canShow) {
            final PagerAdapter adapter = viewPager.getAdapter();
            // The pager must have an adapter set before a page is selected, since getCount is
            // called on it directly.
            for (int i = 0; i < adapter.getCount(); i++) {
                // Fragments that are not yet created, have no view, are detached or are not
                // BaseTabFragment are skipped and keep their previous tabFocus.
                Fragment fragment = PagerFragmentHelper.findFragment(fragmentManager, viewPager, i);
                if (fragment != null && fragment.getView() != null && !fragment.isDetached()) {
                    if (fragment instanceof BaseTabFragment) {
                        ((BaseTabFragment) fragment).onTabFocusChange(canShow && i == currentPage);
                    }
                }
            }
        }
    }
}
