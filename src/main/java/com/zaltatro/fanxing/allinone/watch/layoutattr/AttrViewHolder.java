/*
 * Pairs a view with the appliers built from its layout attributes, holding the view weakly so the
 * record does not keep it alive; reset reapplies each applier in list order while the view still
 * exists.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public class AttrViewHolder implements Resettable {

    public WeakReference<View> viewRef;
    public List<ViewApplier> appliers;
    public int viewId;

    public AttrViewHolder(View view, List<ViewApplier> appliers) {
        viewRef = new WeakReference<>(view);
        viewId = view.getId();
        this.appliers = appliers;
    }

    @Override
    public void reset() {
        if (appliers != null && viewRef != null && viewRef.get() != null) {
            View view = viewRef.get();
            for (ViewApplier item : appliers) {
                item.apply(view);
            }
        }
    }

}
