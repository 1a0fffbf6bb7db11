/*
 * Memoizes findViewById lookups per parent view in a SparseArray kept in the parent's tag, keyed
 * by view id.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCacheUtils {
    public static <T extends View> T findViewCached(View parent, int viewId) {
        // The parent's tag must be unset or an earlier cache; any other tag object makes this cast
        // throw.
        SparseArray<View> cache = (SparseArray<View>) parent.getTag();
        if (cache == null) {
            cache = new SparseArray<View>();
            parent.setTag(cache);
        }

        View f = cache.get(viewId);
        // A missing view is stored as null and reads back as absent, so it is looked up again on
        // every call.
        if (f == null) {
            f = parent.findViewById(viewId);
            cache.put(viewId, f);
        }

        @SuppressWarnings("unchecked")
        T realView = (T) f;
        return realView;
    }
}
