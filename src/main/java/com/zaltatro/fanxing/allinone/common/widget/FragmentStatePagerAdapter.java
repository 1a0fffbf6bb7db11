/*
 * Pager adapter that keeps one Fragment per page position, building pages through the abstract
 * getItem and removing them when the pager destroys them while keeping their saved instance state.
 * Two position-indexed lists padded with nulls share the work: fragments holds live pages and
 * savedStates holds state captured from removed ones. Adds and removes are queued in one
 * FragmentTransaction that finishUpdate commits and executes, and saveState and restoreState carry
 * both lists through a Bundle.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Created by the first add or remove of an update and cleared on commit, so all changes from
     * one pager update go out in a single transaction.
     */
    private FragmentTransaction currentTransaction = null;

    private ArrayList<Fragment.SavedState> savedStates = new ArrayList();
    private ArrayList<Fragment> fragments = new ArrayList();
    private Fragment currentPrimary = null;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Uses the same tag as instantiateItem; a fragment queued there is found only after
     * finishUpdate has committed and executed the transaction.
     */
    public Fragment findFragment(int position) {
        if (fragmentManager != null) {
            return fragmentManager.findFragmentByTag("fragment" + position);
        }
        return null;
    }

    public abstract Fragment getItem(int position);

    public void beginUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f;
        // A fragment already held at this position is returned with no transaction; restoreState
        // fills this list, so restored pages are reused here.
        if (fragments.size() > position && (f = fragments.get(position)) != null) {
            return f;
        } else {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }

            f = getItem(position);
            AppLog.debug("FragmentStatePagerAdapter", "Adding item #" + position + ": f=" + f);
            // State that destroyItem saved for this position is given to the new fragment before
            // it is added.
            if (savedStates.size() > position) {
                Fragment.SavedState fss = (Fragment.SavedState) savedStates.get(position);
                if (fss != null) {
                    f.setInitialSavedState(fss);
                }
            }

            // Pads with nulls so set(position) is in range, e.g. size 1 and position 3 adds slots
            // 1, 2 and 3 before slot 3 is set.
            while (fragments.size() <= position) {
                fragments.add((Fragment) null);
            }

            f.setMenuVisibility(false);
            f.setUserVisibleHint(false);

            fragments.set(position, f);
            // Only queued here; nothing is attached until commitPendingTransaction runs.
            currentTransaction.add(container.getId(), f, "fragment" + position);

            return f;
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        AppLog.debug("FragmentStatePagerAdapter", "Removing item #" + position + ": f=" + object + " v=" + ((Fragment) object).getView());

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // State is saved only for a fragment still added to the manager; otherwise the slot
        // becomes null and the next instantiateItem builds the page without state.
        savedStates.set(position, f.isAdded() ? fragmentManager.saveFragmentInstanceState(f) : null);//serialize

        fragments.set(position, null);

        currentTransaction.remove(f);
    }

    /**
     * Repeated calls for the same page do nothing; otherwise the old page loses and the new one
     * gains menu visibility and the user-visible hint, and a null object only clears the old page.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentPrimary) {
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            this.currentPrimary = fragment;
        }

    }

    /**
     * commitAllowingStateLoss lets the commit proceed even after the host's state was saved, and
     * executePendingTransactions applies it at once so views and tags exist right after the
     * update.
     */
    public void commitPendingTransaction(ViewGroup container) {
        if (this.currentTransaction != null) {
            this.currentTransaction.commitAllowingStateLoss();
            this.currentTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        commitPendingTransaction(container);
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Returns null when there is nothing to save; keys are "states" for the saved-state array and
     * "f" plus the position for each added fragment, e.g. "f2".
     */
    public Parcelable saveState() {
        Bundle state = null;
        if (this.savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < this.fragments.size(); ++i) {
            Fragment f = (Fragment) this.fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }

                String key = "f" + i;
                this.fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            this.savedStates.clear();
            this.fragments.clear();
            int i;
            if (fss != null) {

                for (i = 0; i < fss.length; ++i) {
                    this.savedStates.add((Fragment.SavedState) fss[i]);
                }
            }

            // Each key starting with f is parsed as a position, which "states" never matches; a
            // fragment the manager cannot find is logged and its slot is not filled.
            Iterator ikey = bundle.keySet().iterator();

            while (ikey.hasNext()) {
                String key = (String) ikey.next();
                if (key.startsWith("f")) {
                    i = Integer.parseInt(key.substring(1));
                    Fragment f = this.fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (this.fragments.size() <= i) {
                            this.fragments.add(null);
                        }

                        f.setMenuVisibility(false);
                        this.fragments.set(i, f);
                    } else {
                        AppLog.error("FragmentStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }

    }
}
