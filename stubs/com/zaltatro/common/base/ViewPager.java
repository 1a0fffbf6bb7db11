/*
 * Stand-in for the host app's ViewPager: the support library's ViewPager.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
