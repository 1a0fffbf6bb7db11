/*
 * Records views as a LayoutInflater creates them and later restores them to their inflated
 * attribute values. createView2 asks an optional delegate factory first, then falls back to
 * building framework widgets from short tag names. recordView stores a ResetItem keyed by view id
 * for views that have an id and supported attributes, and stores ViewStubs as they are.
 * clearUnusedViews first puts each inflated ViewStub back in place of its inflated layout,
 * dropping the items recorded under it, then replays the remaining items and drops those whose
 * views have been collected.
 */
package com.zaltatro.fanxing.allinone.watch.viewreset;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.layoutattr.Resettable;
import com.zaltatro.fanxing.allinone.watch.layoutattr.ViewApplier;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr.SkinAttrParser;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ViewResetManager {

    private LayoutInflater.Factory factory;
    /**
     * Keyed by view id, so a later view with the same id replaces the earlier item.
     */
    private HashMap<Integer, Resettable> resetItemMap = new HashMap<>();
    private HashMap<Integer, ViewStub> resetStubMap = new HashMap<>();
    /**
     * Dead items are collected here during iteration in clearResetItems and removed after the
     * loop, because removing map entries outside the iterator while it runs would throw
     * ConcurrentModificationException.
     */
    private List<ResetItem> removedItems = new ArrayList<>();
    /**
     * Strong references, so an ignored view stays reachable for as long as this manager does.
     */
    private Set<View> ignoredViews = new HashSet<>();

    public void setFactory(LayoutInflater.Factory factory) {
        this.factory = factory;
    }

    /**
     * Returns null, and records nothing, when neither the factory nor the fallback builds a view.
     */
    public View createView2(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        if (factory != null) {
            view = factory.onCreateView(name, context, attrs);
        }
        if (view == null) {
            view = createFallbackView(parent, name, context, attrs);
        }
        if (view == null) {
            return null;
        }
        recordView(parent, view, name, context, attrs);
        return view;
    }

    private View createFallbackView(View parent, String name, Context context, AttributeSet attrs) {
        // Only unqualified tag names such as "TextView" are built here; any name containing a
        // package returns null.
        if (!name.contains(".")) {
            if (attrs != null && context != null) {
                View view = tryCreatePlatformView(context, name, attrs);
                return view;
            }
        }
        return null;
    }

    private void recordView(View parent, View view, String name, Context context, AttributeSet attrs) {
        if (view == null) {
            return;
        }
        // Views inflated into a RecyclerView are not recorded, because RecyclerView recycles and
        // rebinds its item views.
        if (parent != null) {
            if (parent instanceof RecyclerView) {
                return;
            }
        }

        if (SkinAttrParser.isNightModeView(attrs)) {
            AppLog.debug("hjf", "buildViewIfNeedReset ignore NightMode view");
            return;
        }
        if (view instanceof ViewStub) {
            // Stubs are keyed by id as well; their attributes are not parsed because the whole
            // stub is swapped back in later.
            resetStubMap.put(view.getId(), (ViewStub) view);
        } else {
            List<ViewApplier> attrs2Reset = AttrParser.parseAttributes(name, context, attrs);
            if (attrs2Reset != null) {
                resetItemMap.put(view.getId(), new ResetItem(view, attrs2Reset));
            }
        }
    }


    private View tryCreatePlatformView(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {
            if (-1 == name.indexOf('.')) {
                // "View" is looked up in android.view first. Other short names try android.widget,
                // then android.webkit, then android.view.
                if ("View".equals(name)) {
                    view = createViewOrNull(context, name, "android.view.", attrs);
                }
                if (null == view) {
                    view = createViewOrNull(context, name, "android.widget.", attrs);
                }
                if (null == view) {
                    view = createViewOrNull(context, name, "android.webkit.", attrs);
                }
                if (null == view) {
                    view = createViewOrNull(context, name, "android.view.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Any lookup failure, such as a class missing from this package, becomes null, so the caller
     * moves on to the next prefix.
     */
    private View createViewOrNull(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    public void addIgnoredView(View view) {
        if (view == null) {
            return;
        }
        ignoredViews.add(view);
    }


    public void clearUnusedViews() {
        // Stubs go first, because restoreStub removes the items under each detached layout, so
        // those items are not replayed afterwards.
        resetViewStubs();
        clearResetItems();
    }

    private void clearResetItems() {
        if (resetItemMap == null) {
            return;
        }

        Iterator<Integer> it = resetItemMap.keySet().iterator();
        if (it == null) {
            return;
        }
        AppLog.debug("clearView", "清空无用View前 mResetItemMap == " + resetItemMap.size());
        // Items whose view is gone are only queued by canReset here and are removed after the
        // loop.
        while (it.hasNext()) {
            Integer viewId = it.next();
            Resettable item = resetItemMap.get(viewId);
            if (item == null) {
                it.remove();
                continue;
            }
            if (canReset(item)) {
                item.reset();
            }
        }
        if (!removedItems.isEmpty()) {
            for (ResetItem removedItem : removedItems) {
                resetItemMap.remove(removedItem.viewId);
            }
            // 已移除的条目不再保留，避免之后误删同ID的新View
            removedItems.clear();
        }
        AppLog.debug("clearView", "清空无用View后 mResetItemMap == " + resetItemMap.size());
    }

    /**
     * Returns true for any non-null Resettable that is not a ResetItem. A ResetItem passes only
     * while its view is alive, not ignored and not one of the two exempt ids. A collected view
     * also queues the item in removedItems, so this check has a side effect.
     */
    private boolean canReset(Resettable item) {
        if (item == null) {
            return false;
        }
        if (item instanceof ResetItem) {
            ResetItem resetItem = (ResetItem) item;
            if (resetItem.viewRef == null) {
                removedItems.add(resetItem);
                return false;
            }
            View view = resetItem.viewRef.get();
            if (view == null) {
                removedItems.add((ResetItem) item);
                return false;
            }

            if (ignoredViews.contains(view)) {
                AppLog.debug("hjf", "黑名单中 " + view.toString());
                return false;
            }

            // Items for these two ids stay in the map but are never replayed.
            if (R.id.reset_exempt_view_id == view.getId() || R.id.reset_exempt_alt_view_id == view.getId()) {
                return false;
            }
        }
        return true;

    }

    public void resetViewStubs() {
        AppLog.debug("hjf", "mResetViewStubList.size == " + resetStubMap.size());
        if (resetStubMap == null) {
            return;
        }

        Iterator<Integer> it = resetStubMap.keySet().iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            Integer viewId = it.next();
            ViewStub viewStub = resetStubMap.get(viewId);
            if (viewStub == null) {
                it.remove();
                continue;
            }

            // An ignored stub leaves the map for good, whereas an ignored ResetItem is only
            // skipped on each pass.
            if (ignoredViews.contains(viewStub)) {
                it.remove();
                continue;
            }

            try {
                // ViewStub keeps its inflated layout in the private field mInflatedViewRef. If
                // reflection cannot find or read that field, the exception is swallowed and the
                // stub is left as it is.
                Field field = viewStub.getClass().getDeclaredField("mInflatedViewRef");
                field.setAccessible(true);
                WeakReference<View> viewRef = (WeakReference<View>) field.get(viewStub);
                restoreStub(viewStub, viewRef);
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        }
    }

    /**
     * Returns early when the stub was never inflated or its inflated layout has been collected.
     */
    private void restoreStub(ViewStub viewStub, WeakReference<View> viewRef) {
        if (viewRef == null) {
            return;
        }
        View inflateView = viewRef.get();
        if (inflateView == null) {
            return;
        }
        ViewParent parent = inflateView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            // The stub goes back in at the layout's old index, with its own params when it has
            // them, so sibling order is kept: a layout at index 2 is replaced by the stub at index
            // 2.
            int index = parentGroup.indexOfChild(inflateView);
            parentGroup.removeViewInLayout(inflateView);
            ViewGroup.LayoutParams params = viewStub.getLayoutParams();
            if (params != null) {
                parentGroup.addView(viewStub, index, params);
            } else {
                parentGroup.addView(viewStub, index);
            }
            AppLog.debug("clearView", "ViewStub清空无用View mResetItemMap== " + resetItemMap.size());
            removeItemsUnder(inflateView);
            AppLog.debug("clearView", "ViewStub清空无用View后 mResetItemMap== " + resetItemMap.size());
            // This is the stub's own reference object, so clearing it makes the next pass return
            // early instead of swapping the stub again.
            viewRef.clear();
        }
    }

    /**
     * Removes ids only for leaf views. A ViewGroup inside the inflated layout keeps its own
     * ResetItem while the walk passes through it to its children.
     */
    private void removeItemsUnder(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                removeItemsUnder(group.getChildAt(i));
            }
        } else {
            resetItemMap.remove(view.getId());
        }
    }

}
