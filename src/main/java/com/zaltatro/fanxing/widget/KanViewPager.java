package com.zaltatro.fanxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.swipeTab.SwipeViewPage;

/**
 * The pager of the watch pages: a swipe to the previous or next page goes on only while the
 * ScrollChecker allows it.
 */
public class KanViewPager extends SwipeViewPage {

    public interface ScrollChecker {
        boolean canScrollLeft();

        boolean canScrollRight();
    }

    public KanViewPager(Context context) {
        super(context);
    }

    public KanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChecker(final ScrollChecker checker) {
        // A null checker clears the swipe checker. Otherwise the wrapper calls the given checker
        // on every swipe, so its answers may change at any time.
        setSwipeChecker(checker == null ? null : new SwipeChecker() {
            @Override
            public boolean canSwipeLeft() {
                return checker.canScrollLeft();
            }

            @Override
            public boolean canSwipeRight() {
                return checker.canScrollRight();
            }
        });
    }
}
