package com.zaltatro.fanxing.slide;

/**
 * A swipe-back page with delegates (the title bar, see {@link SwipeBackActivity}).
 */
public class DelegateSwipeBackActivity extends SwipeBackActivity {
}
