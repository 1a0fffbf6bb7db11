/*
 * Stand-in for the host app's ViewPager: the support library's ViewPager. Its page listener
 * also hears onPageChanged(position, canScroll) once a page is selected.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {
    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
        default void onPageChanged(int position, boolean canScroll) {
        }
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(final android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        if (listener instanceof OnPageChangeListener) {
            // Added with addOnPageChangeListener, which does not replace earlier listeners, so
            // each call to this method adds another onPageChanged caller.
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((OnPageChangeListener) listener).onPageChanged(position, true);
                }
            });
        }
    }
}
