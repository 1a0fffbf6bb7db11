/*
 * GridLayoutManager that keeps RecyclerView layout and scroll failures from propagating.
 * onLayoutChildren and both scroll methods catch any Exception from the parent implementation, log
 * its stack trace together with the tag, and return normally. A failed scroll reports 0 pixels
 * scrolled, and predictive item animations are turned off.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FixGridLayoutManager extends GridLayoutManager {
    public FixGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    public FixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    /**
     * Used only to name the list in the logged message; if it is never set, the message reads
     * null.
     */
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Swallowed after logging; nothing is rethrown.
            reportException(e);
        }

    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            reportException(e);
            // Reporting 0 consumed pixels tells the RecyclerView that nothing moved for this step.
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            reportException(e);
            return 0;
        }
    }

    private void reportException(Exception e) {
        if (e == null) {
            return;
        }
        // The trace goes to standard error and is also sent through AppLog as a string.
        e.printStackTrace();
        Application application = AppFacade.getApplication();
        String exceptionStr = stackTraceToString(e);
        AppLog.error("ErrorReporter", "捕获RecyclerView gridLayout异常： Throw from recycler view with id " + tag + "\n" + exceptionStr);
    }

    /**
     * Prints the trace into an in-memory writer and returns the buffered text.
     */
    private String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();

    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs no predictive item animations for this layout manager.
        return false;
    }

}
