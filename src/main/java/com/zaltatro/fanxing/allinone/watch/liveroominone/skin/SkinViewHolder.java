/*
 * Pairs a weakly held view with the skin attributes to apply to it; apply() runs every attribute
 * on the view and reports whether the view could still be skinned.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin;

import android.util.Log;
import android.view.View;

import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr.SkinAttr;

import java.lang.ref.WeakReference;
import java.util.List;

public class SkinViewHolder {
    /**
     * 以弱引用持有的view
     */
    public WeakReference<View> viewRef;
    /**
     * view当前需要更改的属性信息
     */
    public List<SkinAttr> attrs;

    public SkinViewHolder(View view, List<SkinAttr> skinAttrs) {
        viewRef = new WeakReference<>(view);
        attrs = skinAttrs;
    }

    /**
     * 换肤方法
     *
     */
    public boolean apply() {
        WeakReference<View> ref = viewRef;
        if (ref == null) {
            return false;
        }
        View view = ref.get();
        // Returns false for missing or empty attributes or a collected view, and applyAll drops
        // any holder that returns false.
        if (attrs == null || attrs.isEmpty() || view == null) {
            Log.e("FASkin", "apply: view = " + view + ", attrs = " + attrs);
            return false;
        }
        // An exception from one attribute stops the rest and returns false, and attributes already
        // applied stay applied.
        try {
            for (SkinAttr skinAttr : attrs) {
                skinAttr.apply(view);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
