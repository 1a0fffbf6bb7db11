/*
 * Writes one stored attribute value back onto a given view.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.view.View;

public interface ViewApplier {
    void apply(View view);
}
