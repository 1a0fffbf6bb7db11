/*
 * Pairs a view, held weakly, with the appliers parsed from its XML so that reset() can push those
 * values back onto it.
 */
package com.zaltatro.fanxing.allinone.watch.viewreset;

import android.view.View;

import com.zaltatro.fanxing.allinone.watch.layoutattr.Resettable;
import com.zaltatro.fanxing.allinone.watch.layoutattr.ViewApplier;

import java.lang.ref.WeakReference;
import java.util.List;

public class ResetItem implements Resettable {

    public WeakReference<View> viewRef;
    public int viewId;
    public List<ViewApplier> attrs;

    public ResetItem(View view, List<ViewApplier> attrs) {
        this.viewRef = new WeakReference<>(view);
        // The id is copied now because ViewResetManager needs it to remove this item after the
        // view is collected.
        this.viewId = view.getId();
        this.attrs = attrs;
    }

    @Override
    public void reset() {
        if (attrs != null && viewRef != null && viewRef.get() != null) {
            View view = viewRef.get();
            for (ViewApplier attr : attrs) {
                attr.apply(view);
            }
        }
    }
}
