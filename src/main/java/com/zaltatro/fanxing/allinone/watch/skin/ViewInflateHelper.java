/*
 * Creates views during inflation, first through an optional delegate factory and then by trying
 * framework packages, and records each created view for a later skin reset. Views with an id
 * attribute go into resetItemMap under their view id, ViewStubs go into resetViewStubMap, and
 * direct children of a RecyclerView are skipped. clearAll first puts each inflated ViewStub back
 * in place of its content and drops that content's items. It then resets the remaining items whose
 * views are still alive. Dead views are collected in staleItems and removed after the pass. The
 * maps are unsynchronized HashMaps.
 */
package com.zaltatro.fanxing.allinone.watch.skin;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.zaltatro.fanxing.allinone.common.base.AppLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 用于解析View的属性<br/>
 * 需要解析的View必须包含id属性<br/>
 * 解析出来的属性有: background, textColor, src, text, visibility<br/>
 * 换皮肤时对View进行属性复位<br/>
 */
public class ViewInflateHelper {

    /**
     * Optional delegate tried first; when it is null or returns null, only unqualified names found
     * in android.view, android.widget or android.webkit are built.
     */
    private LayoutInflater.Factory factory;
    //记录View中的ID与其对应的item。作为清空无用View的集合(如果View被移除了或为空，则从集合中清除它的引用)
    private HashMap<Integer, ResettableItem> resetItemMap = new HashMap<>();
    //记录ViewStub的ID与其对应的ViewStub
    private HashMap<Integer, ViewStub> resetViewStubMap = new HashMap<>();
    //过期无效数据, 该集合中的元素对应的item会从resetItemMap中移除
    private List<ResetViewItem> staleItems = new ArrayList<>();
    /**
     * Views in this set stay tracked but are skipped by canReset; the set holds strong references
     * to them.
     */
    private Set<View> blacklist = new HashSet<>();

    public void setFactory(LayoutInflater.Factory factory) {
        this.factory = factory;
    }

    /**
     * Returns null when neither the factory nor the framework lookup builds the view. Only views
     * created here are recorded, so views built elsewhere are never reset.
     */
    public View createView2(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;

        if (factory != null) {
            view = factory.onCreateView(name, context, attrs);
        }
        if (view == null) {
            view = createFrameworkView(parent, name, context, attrs);
        }
        if (view == null) {
            return null;
        }

        recordView(parent, view, name, context, attrs);
        return view;
    }

    private View createFrameworkView(View parent, String name, Context context, AttributeSet attrs) {
        // Names containing a dot are left unbuilt here, as are calls without attrs or context.
        if (!name.contains(".") && attrs != null && context != null) {
            View frameworkView = createFromFramework(context, name, attrs);
            return frameworkView;
        }
        return null;
    }


    /**
     * A later view with the same id replaces the earlier entry, so only the last of several views
     * sharing an id stays tracked. A stub without an id is stored under View.NO_ID.
     */
    private void recordView(View parent, View view, String name, Context context, AttributeSet attrs) {
        if (view == null) {
            return;
        }

        // Only direct children are skipped; deeper descendants have another parent and are still
        // recorded.
        if (parent != null && parent instanceof RecyclerView) {//RecyclerView中的子View不记录
            return;
        }
        if (view instanceof ViewStub) {
            resetViewStubMap.put(view.getId(), (ViewStub) view);
        } else {
            List<SkinAttribute> attributeList = ViewAttributeParser.parseAttributes(name, context, attrs);
            if (attributeList != null) {
                ResettableItem resetItem = new ResetViewItem(view, attributeList);
                resetItemMap.put(view.getId(), resetItem);
            }
        }
    }

    /**
     * 尝试创建framework中定义的view
     */
    private View createFromFramework(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {
            // Tries android.view. only for the plain name View, then android.widget., then
            // android.webkit. A missing widget class is swallowed so the webkit attempt still
            // runs; for example, WebView fails in android.widget and is found in android.webkit.
            // Any other failure yields null.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs);
                }
                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
                    } catch (ClassNotFoundException ignored) {
                    }
                }
                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            // Ignore
        }
        return view;
    }


    /**
     * Stubs are restored first, which removes their inflated content's items from resetItemMap, so
     * the reset pass below does not touch views that were just detached.
     */
    public void clearAll() {
        resetViewStubs();
        clearUnusedItems();
    }

    private void clearUnusedItems() {
        if (resetItemMap == null) {
            return;
        }
        Iterator<Integer> iterator = resetItemMap.keySet().iterator();
        if (iterator == null) {
            return;
        }
        AppLogger.debug("clearView", "清空无用View前 mResetItemMap == " + resetItemMap.size());
        while (iterator.hasNext()) {
            int key = iterator.next();
            // Null values are removed through the iterator, the only way to remove entries during
            // this loop without a ConcurrentModificationException.
            ResettableItem item = resetItemMap.get(key);
            if (item == null) {
                iterator.remove();
                continue;
            }
            // Items whose views are gone are not reset; canReset queues them in staleItems
            // instead.
            if (canReset(item)) {
                item.reset();
            }
        }
        // Stale items are removed after the loop rather than inside it, which would break the key
        // iterator. The list is emptied afterwards, so entries do not carry over across calls.
        if (!staleItems.isEmpty()) {
            for (ResetViewItem item : staleItems) {
                resetItemMap.remove(item.viewId);
            }
            staleItems.clear();
        }
        AppLogger.debug("clearView", "清空无用View后 mResetItemMap == " + resetItemMap.size());
    }

    /**
     * Returns true for any item that is not a ResetViewItem. A ResetViewItem needs a live view
     * that is neither blacklisted nor one of the two excluded ids. As a side effect, dead views
     * are appended to staleItems, which clearUnusedItems drains.
     */
    private boolean canReset(ResettableItem resetItem) {
        if (resetItem == null) {
            return false;
        }
        if (resetItem instanceof ResetViewItem) {
            ResetViewItem resetViewItem = (ResetViewItem) resetItem;
            WeakReference<View> viewRef = resetViewItem.viewRef;
            if (viewRef == null) {//View不存在了
                staleItems.add(resetViewItem);
                return false;
            }
            View view = viewRef.get();
            if (view == null) {//View不存在了
                staleItems.add(resetViewItem);
                return false;
            } else {//View存在
                if (blacklist.contains(view)) {//黑名单过滤
                    AppLogger.debug("skinReset", "黑名单中 " + view.toString());
                    return false;
                }
                //这两个View不参与复位
                if (R.id.reset_excluded_first == view.getId() || R.id.reset_excluded_second == view.getId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 复位ViewStub
     */
    public void resetViewStubs() {
        AppLogger.debug("skinReset", "mResetViewStubList.size == " + resetViewStubMap.size());
        if (resetViewStubMap == null) {
            return;
        }
        // Each recorded stub is visited. If the private field is missing or not accessible, the
        // exception is swallowed and that stub is skipped.
        Iterator<Integer> iterator = resetViewStubMap.keySet().iterator();
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            int key = iterator.next();
            ViewStub viewStub = resetViewStubMap.get(key);
            if (viewStub == null) {
                iterator.remove();
                continue;
            }
            try {
                //通过反射获取ViewStub中的"mInflatedViewRef"字段，该字段包含了被ViewStub填充的View的信息
                Field mInflatedViewRef = viewStub.getClass().getDeclaredField("mInflatedViewRef");
                mInflatedViewRef.setAccessible(true);
                restoreStubView(viewStub, (WeakReference<View>) mInflatedViewRef.get(viewStub));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {

            }
        }
    }

    /**
     * Puts the stub back into the inflated view's slot in the same parent, undoing the inflate,
     * and drops the tracked items of the inflated subtree. Clearing the reference at the end makes
     * a later call see get() return null and stop early, so each inflate is undone only once.
     */
    private void restoreStubView(ViewStub viewStub, WeakReference<View> inflatedViewRef) {
        //inflatedViewRef为null说明ViewStub尚未被inflate
        if (inflatedViewRef == null) {
            return;
        }

        View inflatedView = inflatedViewRef.get();
        if (inflatedView == null) {
            return;
        }

        //获取被inflate的View的父布局
        ViewParent inflateView = inflatedView.getParent();
        if (inflatedView == null) {
            return;
        }

        if (!(inflateView instanceof ViewGroup)) {
            return;
        }

        //移除inflate填充的View， 然后将viewStub换回到原位置
        ViewGroup parent = (ViewGroup) inflateView;
        // The index is read before removal so the stub takes the same slot. For example, content
        // at index 2 of 4 children is removed, leaving 3, and the stub is inserted back at index
        // 2.
        int index = parent.indexOfChild(inflatedView);
        // removeViewInLayout skips the layout request that removeView makes; the addView that
        // follows requests a layout anyway.
        parent.removeViewInLayout(inflatedView);

        // The stub's own layout params are reused when present; otherwise addView falls back to
        // the params the stub already has or the parent's defaults.
        final ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
        if (layoutParams != null) {
            parent.addView(viewStub, index, layoutParams);
        } else {
            parent.addView(viewStub, index);
        }

        AppLogger.debug("clearView", "ViewStub清空无用View mResetItemMap== " + resetItemMap.size());
        removeViewItems(inflatedView);
        AppLogger.debug("clearView", "ViewStub清空无用View后 mResetItemMap== " + resetItemMap.size());
        //清空引用
        inflatedViewRef.clear();
    }

    /**
     * Entries are removed only for leaf views; a ViewGroup's own id stays in resetItemMap. For
     * example, a layout with an id that holds two TextViews loses the two TextView entries but
     * keeps its own.
     */
    private void removeViewItems(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                removeViewItems(child);
            }
        } else {
            int viewId = view.getId();
            resetItemMap.remove(viewId);
        }
    }

}
