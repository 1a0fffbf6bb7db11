/*
 * Moves an activity's content view inside this FrameLayout and adds the layout to the window's
 * decor view, so inset handling for that content goes through here.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context paramContext){
        this(paramContext, null, 0);
    }

    public ContainerLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt){
        super(paramContext, paramAttributeSet, paramInt);
    }

    public void attachToActivity(Activity paramActivity){
        super.onAttachedToWindow();
        ViewGroup view = (ViewGroup)paramActivity.getWindow().getDecorView();
        ViewGroup subview = (ViewGroup)view.getChildAt(0);
        // The child must be removed before the next call, because addView rejects a view that
        // still has a parent.
        view.removeView(subview);
        addView(subview);
        view.addView(this);
    }

    // Ignores the top inset so content can draw behind the status bar
    @Override
    @SuppressLint({"NewApi"})
    protected boolean fitSystemWindows(Rect paramRect){
        super.fitSystemWindows(new Rect(paramRect.left, 0, paramRect.right, paramRect.bottom));
        // Returning true reports the insets as consumed to the caller.
        return true;
    }
}
