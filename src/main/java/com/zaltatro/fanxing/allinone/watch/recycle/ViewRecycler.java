/*
 * Collects views as they are inflated so that a page's views can later be reset and its inflated
 * ViewStubs undone. createView2 builds each view through an optional external factory or the
 * framework classes. registerView then files it by id: ViewStubs go into resetStubMap, other views
 * go with their collected attributes into resetItemMap as ResetItem entries. clearAll first puts
 * each non-blacklisted stub back in place of its inflated layout, dropping that layout's entries,
 * and then resets the remaining items that canReset allows. The maps, blacklistViews and
 * unusedItems are shared across these calls, and none of them is synchronized.
 */
package com.zaltatro.fanxing.allinone.watch.recycle;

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

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * View回收机制，通过Factory拦截View的创建，收集View对象及属性。
 */
public class ViewRecycler {

    /**
     * 缓存页面中重用的View。通过系统自带的Factory接口，进行收集。传入View和AttrisBean
     */
    private HashMap<Integer, ResettableItem> resetItemMap = new HashMap<>();

    /**
     * 缓存ViewStub对象。
     * 如果显示控制某个ViewStub，只要调用一次，就会导致该layout对应的所有view都被加入resetItemMap。
     * 而在回收重用view时，inflate出来的view也会回收重用。会出现重复回收的现象。所以，要单独收集并重用。
     */
    private HashMap<Integer, ViewStub> resetStubMap = new HashMap<>();

    /**
     * 缓存View已不存在的Item，用于从resetItemMap中清除。
     */
    private List<ResetItem> unusedItems = new ArrayList<>();

    /**
     * 黑名单，不进行回收复用
     */
    private Set<View> blacklistViews = new HashSet<>();

    /**
     * 优先用于创建View的外部Factory。
     */
    private LayoutInflater.Factory factory;

    /**
     * 传入外部Factory。
     */
    public void setFactory(LayoutInflater.Factory factory) {
        this.factory = factory;
    }

    /**
     * 拦截View的调用，同时进行收集。
     *
     * @param parent  创建view的父view节点
     * @param name    View的类名
     * @param attrs   view对应的属性
     */
    public View createView2(View parent, final String name, Context context,
                            AttributeSet attrs) {
        // The external factory wins whenever it returns a view; only a null from it, or having no
        // factory at all, falls back to the framework lookup.
        View view = null;

        // 从外部代理进行创建
        if (factory != null) {
            view = factory.onCreateView(name, context, attrs);
        }
        // 如果没有找到，再走自己的流程
        if (view == null) {
            view = createFrameworkView(parent, name, context, attrs);
        }

        if (view == null) {
            return null;
        }

        // Every view created here is registered, including ones from the external factory. The id
        // is the map key, so views sharing an id, including all views without one, overwrite each
        // other's entry.
        registerView(view, parent, name, context, attrs);

        return view;
    }

    private View createFrameworkView(View parent, final String name, Context context,
                                     AttributeSet attrs) {
        // Only short names such as "TextView" are handled here. A dotted class name returns null,
        // so custom views are created only if the external factory knows them.
        if (!name.contains(".") && attrs != null && context != null) {
            return createSystemView(context, name, attrs);
        }
        return null;
    }

    /**
     * 对View和对应的属性进行收集。
     */
    private void registerView(View view, View parent, String name, Context context, AttributeSet attrs) {
        if (view == null) {
            return;
        }
        // 不回收RecyclerView中使用的View。跳过，不进行收集。
        if (parent != null && parent instanceof RecyclerView) {
            // Children inflated directly into a RecyclerView are recorded neither as stubs nor as
            // items, so clearAll never touches them.
            return;
        }
        if (view instanceof ViewStub) {
            // ViewStub使用map收集，可以在有需要时控制不回收。这里只显示控制收集方式
            resetStubMap.put(view.getId(), (ViewStub) view);
        } else {
            // A view is tracked only when the collector returns a non-null attribute list;
            // otherwise it is not recorded at all.
            List<ViewAttr> attris = ViewAttrCollector.collect(name, context, attrs);
            if (attris != null) {
                resetItemMap.put(view.getId(), new ResetItem(view, attris));
            }
        }
    }

    /**
     * 调用系统反射方法创建View。
     */
    private View createSystemView(Context context, final String name, AttributeSet attrs) {
        View view = null;
        try {
            if (-1 == name.indexOf('.')) {
                // "View" is tried in android.view first. Other short names are tried as
                // android.widget, then android.webkit and then android.view.
                if ("View".equals(name)) {
                    // Example: "TextView" skips this branch and resolves first as
                    // android.widget.TextView. "WebView" misses under android.widget and resolves
                    // under android.webkit. A name found in no package leaves view null.
                    view = tryCreateView(context, name, "android.view.", attrs);
                }
                if (view == null) {
                    view = tryCreateView(context, name, "android.widget.", attrs);
                }
                if (view == null) {
                    view = tryCreateView(context, name, "android.webkit.", attrs);
                }
                if (view == null) {
                    view = tryCreateView(context, name, "android.view.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            // Any construction error is swallowed and reported as null, which createView2 treats
            // as nothing created.
            view = null;
        }
        return view;
    }

    private View tryCreateView(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            // Catching here, rather than only in createSystemView, lets a miss under one prefix
            // move on to the next prefix instead of ending the search.
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加入该黑名单的view，不会被回收。
     *
     * @param view 单个View
     */
    public void addToBlacklist(View view) {
        if (view == null) {
            return;
        }
        // The set holds the views themselves, keeping a strong reference to each. canReset and
        // resetViewStubs match them by identity.
        blacklistViews.add(view);
    }

    public void removeStub(int viewStubId)  {
        // Dropping a stub id here keeps resetViewStubs from putting that stub back over its
        // inflated layout.
        if(resetStubMap != null && resetStubMap.containsKey(viewStubId)) {
            resetStubMap.remove(viewStubId);
        }
    }

    /**
     * 加入该黑名单的view树，不会被回收。
     *
     * @param viewTree 整个树节点。
     */
    public void blacklistViewTree(ViewGroup viewTree) {
        if (viewTree == null) {
            return;
        }

        // Only leaf views are added. The ViewGroups themselves, including viewTree, are walked but
        // not blacklisted, so a group's own entry can still be reset.
        for (int i = 0, count = viewTree.getChildCount(); i < count; ++i) {
            View view = viewTree.getChildAt(i);
            if (view instanceof ViewGroup) {
                blacklistViewTree((ViewGroup) view);
            } else {
                addToBlacklist(view);
            }
        }
    }

    /**
     * 回收ViewStub并清空无用View。
     */
    public void clearAll() {
        // Stubs go first so that items belonging to their inflated layouts are removed from
        // resetItemMap before the reset pass, instead of being reset and then discarded.
        resetViewStubs();
        clearResetItems();
    }

    /**
     * 清空resetItemMap中缓存的无用view
     */
    private void clearResetItems() {
        if (resetItemMap != null) {
            Iterator<Integer> iterator = resetItemMap.keySet().iterator();
            if (iterator != null) {
                AppLog.debug("clearView", "清空无用View前 mResetItemMap == " + resetItemMap.size());
                // Removing entries from the map inside this loop would fail with a
                // ConcurrentModificationException. So canReset only records dead items in
                // unusedItems, and they are removed after the loop.
                while (iterator.hasNext()) {
                    int id = iterator.next();
                    ResettableItem reset = resetItemMap.get(id);
                    if (reset == null) {
                        // Null values are dropped through the iterator itself, the one removal
                        // allowed during iteration.
                        iterator.remove();
                        continue;
                    }
                    if (canReset(reset)) {
                        reset.reset();
                    }
                }
                if (!unusedItems.isEmpty()) {
                    for (ResetItem usedItem : unusedItems) {
                        resetItemMap.remove(usedItem.viewId);
                    }
                    unusedItems.clear();
                }
                AppLog.debug("clearView", "清空无用View后 mResetItemMap == " + resetItemMap.size());
            }
        }
    }

    /**
     * 判断view是不是黑名单或者是没有在视图上的view
     */
    private boolean canReset(ResettableItem resetItem) {
        if (resetItem == null) {
            return false;
        }
        // Items of any other ResettableItem type skip these checks and are always reset.
        if (resetItem instanceof ResetItem) {
            ResetItem item = (ResetItem) resetItem;
            // 获取不到View的Item，记入unusedItems，随后从resetItemMap中删除。
            if (item.viewRef == null) {
                // The item cannot be reset without a view; it is queued for removal after the loop
                // in clearResetItems.
                unusedItems.add(item);
                return false;
            }
            View view = item.viewRef.get();
            if (view == null) {
                unusedItems.add(item);
                return false;
            }
            if (blacklistViews.contains(view)) {
                AppLog.debug("hjf", "黑名单中 " + view.toString());
                return false;
            }
            //这是视频窗口，不能被删除
            if (R.id.video_container == view.getId() || R.id.video_view == view.getId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 回收ViewStub。将ViewStub的空间进行释放。
     */
    public void resetViewStubs() {
        AppLog.debug("hjf", "mResetViewStubList.size == " + resetStubMap.size());
        if (resetStubMap != null) {
            Iterator<Integer> iterator = resetStubMap.keySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    int id = iterator.next();
                    ViewStub stub = resetStubMap.get(id);
                    // Stubs that are present and not blacklisted stay in the map after being
                    // restored, so every clearAll can restore them again. Null or blacklisted
                    // entries are removed for good.
                    if (stub != null && !blacklistViews.contains(stub)) {
                        try {
                            // mInflatedViewRef is a private ViewStub field reached by reflection.
                            // If it is absent or inaccessible, the exception is ignored and this
                            // stub is left as it is.
                            Field innerFlatedView = stub.getClass().getDeclaredField("mInflatedViewRef");
                            innerFlatedView.setAccessible(true);
                            WeakReference<View> inferedViewRef = (WeakReference<View>) innerFlatedView.get(stub);
                            restoreStubView(stub, inferedViewRef);
                        } catch (NoSuchFieldException | IllegalAccessException e) {//ViewStub类型改变or源码修改需要
                        }
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 回收ViewStub的值。将ViewStub的空间进行释放。
     *
     * @param inferedViewRef ViewStub中inflate出来的View的引用
     */
    private void restoreStubView(ViewStub viewStub, WeakReference<View> inferedViewRef) {
        // A missing or cleared reference means there is no inflated view to take back, so the stub
        // is left as it is.
        if (inferedViewRef == null) {
            return;
        }
        View inferedView = inferedViewRef.get();
        if (inferedView == null) {
            return;
        }
        // The stub is re-added at the inflated view's index with its own layout params, so it sits
        // where the layout was and can be inflated again.
        ViewParent viewParent = inferedView.getParent();
        if (inferedView != null && viewParent instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) viewParent;
            int index = p.indexOfChild(inferedView);
            // 移除这个inferedView，但是保留VS
            p.removeViewInLayout(inferedView);
            ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
            if (layoutParams != null) {
                p.addView(viewStub, index, layoutParams);
            } else {
                p.addView(viewStub, index);
            }

            AppLog.debug("clearView", "ViewStub清空无用View mResetItemMap== " + resetItemMap.size());
            // 移除resetItemMap中对应InflatedView的包含的View。避免后续双重进行可见性操作
            removeItemsRecursive(inferedView);
            AppLog.debug("clearView", "ViewStub清空无用View后 mResetItemMap== " + resetItemMap.size());

            // Clearing the weak reference leaves the stub with no path back to the removed layout.
            inferedViewRef.clear();
        }
    }

    /**
     * 移除resetItemMap中View对应的Item信息。
     *
     * @param view     View的引用。
     */
    private void removeItemsRecursive(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
                removeItemsRecursive(viewGroup.getChildAt(i));
            }
        } else {
            // Removal is by id, so for a leaf it drops whatever entry holds that id. ViewGroups
            // inside the layout are only walked, and their own entries stay in resetItemMap.
            resetItemMap.remove(view.getId());
        }
    }

}
