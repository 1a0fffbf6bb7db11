/*
 * LinearLayoutManager that survives exceptions thrown during layout and scrolling. Each overridden
 * entry point runs the parent implementation inside a try block. Any Exception is logged with the
 * configured RecyclerView id and a full stack trace instead of propagating. Set the id through
 * setRecyclerViewId so log lines can be traced to a list; otherwise the message shows null.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only used to label log messages.
     */
    private String mRecyclerViewId;
    private String tagName;//tag名称

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRecyclerViewId(String id) {
        this.mRecyclerViewId = id;
    }

    public void setRecyclerViewTag(String tag) {
        this.tagName = tag;
    }

    /**
     * A failed layout is logged and the pass ends, leaving children in whatever state the parent
     * reached.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            reportException(e);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stays zero when the scroll throws, so the caller is told nothing was scrolled.
        int scrollBy = 0;
        try {
            scrollBy = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            reportException(e);
        }
        return scrollBy;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollBy = 0;
        try {
            scrollBy = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            reportException(e);
        }
        return scrollBy;
    }


    /**
     * 上报捕获到的异常
     */
    private void reportException(Exception e) {
        if (e != null) {
            Application application = AppFacade.getApplication();
            String exception = "捕获RecyclerView linearLayout异常：";
            // Naming the list by id lets several lists that use this manager be told apart in the
            // log.
            exception += " Throw from recycler view with id " + mRecyclerViewId + "\n" + getErrorMessage(e);

            AppLog.error("SafeLinearLayoutManager", exception);
        }
    }

    private String getErrorMessage(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The whole stack trace is rendered into one string, so it fits in a single log entry.
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }
}
