/*
 * Stand-in for the host app's SwipeDelegate: only its pager adapter, which shows a fixed list
 * of fragments, each added under its own tag.
 */
package com.zaltatro.android.common.delegate;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwipeDelegate {
    public static class TabPagerAdapter extends PagerAdapter {
        private final FragmentManager fragmentManager;
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> tags = new ArrayList<>();
        private FragmentTransaction transaction;
        private Fragment primary;
        private boolean keepFragments;
        private int currentPosition;

        public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** Kept fragments stay attached while off screen. */
        public void setKeepFragments(boolean keep) {
            keepFragments = keep;
        }

        public void setFragments(ArrayList<Fragment> fragments, ArrayList<String> tags, int current) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            this.tags.clear();
            this.tags.addAll(tags);
            this.currentPosition = current;
            notifyDataSetChanged();
        }

        public void setCurrentPosition(int position) {
            currentPosition = position;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void onPageSelected(int position) {
            setCurrentPosition(position);
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        private FragmentTransaction transaction() {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            return transaction;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                transaction().add(container.getId(), fragment, tags.get(position));
            } else if (fragment.isDetached()) {
                transaction().attach(fragment);
            }
            if (fragment != primary) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (!keepFragments) {
                transaction().detach((Fragment) object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (fragment != primary) {
                if (primary != null) {
                    primary.setMenuVisibility(false);
                    primary.setUserVisibleHint(false);
                }
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                primary = fragment;
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }
    }
}
