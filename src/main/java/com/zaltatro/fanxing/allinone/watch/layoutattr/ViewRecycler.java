/*
 * Creates views during inflation and records enough about them to put inflated layouts back into
 * their declared state later. createView2 tries the delegate factory, then a fallback for bare
 * widget names, and records each result: ViewStubs by id, and other views with an id as
 * AttrViewHolder records built by AttrFactory. clearAll first swaps each inflated stub's content
 * back for the stub and drops records of the removed views. It then reapplies each remaining
 * record and purges records whose view has been garbage-collected. Both maps are keyed by view id,
 * so a later view with the same id replaces the earlier record.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ViewRecycler {

    private LayoutInflater.Factory delegateFactory;
    private HashMap<Integer, Resettable> resettableItems = new HashMap<>();
    private HashMap<Integer, ViewStub> viewStubs = new HashMap<>();
    private List<AttrViewHolder> pendingRemoval = new ArrayList<>();
    /**
     * Views in this set keep their records but are skipped by the reset pass.
     */
    private Set<View> blacklist = new HashSet<>();

    public void setDelegateFactory(LayoutInflater.Factory factory) {
        this.delegateFactory = factory;
    }

    public View createView2(View parent, String name, Context context, AttributeSet attrs) {
        View v = null;
        if (delegateFactory != null) {
            // The delegate gets first choice, and its result is recorded just like a fallback
            // view.
            v = delegateFactory.onCreateView(name, context, attrs);
        }
        if (v == null) {
            v = createFallbackView(parent, name, context, attrs);
        }
        if (v == null) {
            return null;
        }
        recordView(parent, v, name, context, attrs);
        return v;
    }

    private View createFallbackView(View parent, String name, Context context, AttributeSet attrs) {
        // Dotted names get null here, so custom views the delegate did not build are not created
        // or recorded by this class.
        boolean notClassView = name.indexOf('.') == -1;
        if (!notClassView || attrs == null || context == null) {
            return null;
        }
        return instantiateView(context, name, attrs);
    }

    private void recordView(View parent, View v, String name, Context context, AttributeSet attrs) {
        // Only the direct parent is checked, so deeper descendants of a RecyclerView child are
        // still recorded.
        boolean fromParentRecycleView = parent != null && parent instanceof RecyclerView;
        if (v == null || fromParentRecycleView) {
            return;
        }
        if (v instanceof ViewStub) {
            // Stubs are recorded even without an id, but every such stub has the id View.NO_ID, so
            // only the last one is kept.
            viewStubs.put(v.getId(), (ViewStub) v);
        } else {
            List<ViewApplier> attrs2 = AttrFactory.createAttrs(name, context, attrs);
            if (attrs2 != null) {
                // createAttrs returns null for views without an id, so only views with an id are
                // recorded here.
                resettableItems.put(v.getId(), new AttrViewHolder(v, attrs2));
            }
        }
    }

    private View instantiateView(Context context, String name, AttributeSet attrs) {
        View v = null;
        try {
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    // "View" is looked up in android.view first. Other bare names try
                    // android.widget, then android.webkit, then android.view.
                    v = tryCreateView(context, name, "android.view.", attrs);
                }
                if (v == null) {
                    v = tryCreateView(context, name, "android.widget.", attrs);
                }
                if (v == null) {
                    v = tryCreateView(context, name, "android.webkit.", attrs);
                }
                if (v == null) {
                    v = tryCreateView(context, name, "android.view.", attrs);
                }
            } else {
                v = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            v = null;
        }
        return v;
    }

    private View tryCreateView(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    public void clearAll() {
        // Stubs go first, so records for views removed along with stub contents are dropped before
        // the reset pass reapplies attributes.
        clearViewStubs();
        clearResettableItems();
    }

    private void clearResettableItems() {
        if (resettableItems != null) {
            Iterator<Integer> it = resettableItems.keySet().iterator();
            if (it != null) {
                AppLog.debug("clearView", "清空无用View前 mResetItemMap == " + resettableItems.size());
                while (it.hasNext()) {
                    int viewId = it.next();
                    Resettable item = resettableItems.get(viewId);
                    if (item == null) {
                        it.remove();
                        continue;
                    }
                    // canReset only queues dead holders, because removing from the map during this
                    // key iteration, except through the iterator, would throw
                    // ConcurrentModificationException.
                    if (canReset(item)) {
                        item.reset();
                    }
                }
                if (!pendingRemoval.isEmpty()) {
                    // Only records that are still the queued holder are removed, then the queue
                    // is emptied.
                    for (AttrViewHolder viewHolder : pendingRemoval) {
                        // A view created later with the same id may have replaced the queued
                        // holder, and that newer record must survive.
                        if (resettableItems.get(viewHolder.viewId) == viewHolder) {
                            resettableItems.remove(viewHolder.viewId);
                        }
                    }
                    pendingRemoval.clear();
                }
                AppLog.debug("clearView", "清空无用View后 mResetItemMap == " + resettableItems.size());
            }
        }
    }

    /**
     * Returns true for any non-null item that is not an AttrViewHolder. A holder passes only if
     * its view is alive and not blacklisted; dead holders are also queued in pendingRemoval.
     */
    private boolean canReset(Resettable resettable) {
        if (resettable == null) {
            return false;
        } else if (resettable instanceof AttrViewHolder) {
            AttrViewHolder vh = (AttrViewHolder) resettable;
            if (vh.viewRef == null) {
                pendingRemoval.add(vh);
                return false;
            }
            View view = vh.viewRef.get();
            if (view == null) {
                pendingRemoval.add(vh);
                return false;
            }
            if (blacklist.contains(view)) {
                AppLog.debug("hjf", "黑名单中 " + view.toString());
                return false;
            }
        }
        return true;
    }

    public void clearViewStubs() {
        AppLog.debug("hjf", "mResetViewStubList.size == " + viewStubs.size());
        if (viewStubs != null) {
            Iterator<Integer> it = viewStubs.keySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    int viewId = it.next();
                    ViewStub stub = viewStubs.get(viewId);
                    if (stub == null) {
                        it.remove();
                        continue;
                    }
                    try {
                        // ViewStub keeps its inflated view in a private field
                        Field field = stub.getClass().getDeclaredField("mInflatedViewRef");
                        field.setAccessible(true);
                        restoreStub(stub, (WeakReference<View>) field.get(stub));
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                    }
                }
            }
        }
    }

    /**
     * Undoes the stub's inflation: the inflated view is taken out of its parent, and the stub is
     * put back at the same child index with its own layout params.
     */
    private void restoreStub(ViewStub stub, WeakReference<View> vh) {
        if (vh == null) {
            return;
        }
        View watchingView = vh.get();
        if (watchingView == null) {
            return;
        }
        ViewParent container = watchingView.getParent();
        if (watchingView != null && container instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) container;
            int index = parent.indexOfChild(watchingView);
            // Example: if the inflated view was child 2 of its parent, the stub is re-added as
            // child 2.
            parent.removeViewInLayout(watchingView);
            ViewGroup.LayoutParams layoutParams = stub.getLayoutParams();
            if (layoutParams != null) {
                parent.addView(stub, index, layoutParams);
            } else {
                parent.addView(stub, index);
            }
            AppLog.debug("clearView", "ViewStub清空无用View mResetItemMap== " + resettableItems.size());
            removeRecorded(watchingView);
            AppLog.debug("clearView", "ViewStub清空无用View后 mResetItemMap== " + resettableItems.size());
            // Clearing the stub's weak reference means a later pass finds nothing and skips this
            // stub.
            vh.clear();
        }
    }

    /**
     * Recurses through the subtree and drops records only for leaf views; ViewGroup nodes,
     * including the inflated root when it is a group, keep their records.
     */
    private void removeRecorded(View view) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int size = vg.getChildCount();
                for (int i = 0; i < size; i++) {
                    removeRecorded(vg.getChildAt(i));
                }
            } else {
                resettableItems.remove(view.getId());
            }
        }

    }

}
