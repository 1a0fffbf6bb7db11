/*
 * Stand-in for the host app's BaseAnnotations: reads the page id of a view's screen.
 */
package com.zaltatro.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class BaseAnnotations {
    /** The view tag under which a page keeps its id. */
    public static final int PAGE_ID_TAG = 805306114;

    public static class PageIdUtil {
        /** The id tagged on the view or an ancestor, else the page-id annotation of its activity. */
        public static int getPageId(View view) {
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                Object tag = ((View) v).getTag(PAGE_ID_TAG);
                if (tag instanceof Integer) {
                    return (Integer) tag;
                }
            }
            Context context = view == null ? null : view.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context == null ? 0 : getPageId(context.getClass());
        }

        public static int getPageId(Class<?> type) {
            com.zaltatro.common.base.page.PageId a = type.getAnnotation(com.zaltatro.common.base.page.PageId.class);
            if (a != null) {
                return a.id() != 0 ? a.id() : a.value();
            }
            com.zaltatro.common.base.annotation.PageId b = type.getAnnotation(com.zaltatro.common.base.annotation.PageId.class);
            if (b != null) {
                return b.id() != 0 ? b.id() : b.value();
            }
            return 0;
        }
    }
}
