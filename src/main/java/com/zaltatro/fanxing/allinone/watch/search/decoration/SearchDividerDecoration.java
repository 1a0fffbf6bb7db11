/*
 * Item decoration for a RecyclerView that reserves space after each item for the theme's list
 * divider. The constructor loads listDivider, tints it with a resource colour and checks the
 * orientation. Orientation 1 reserves space below each item and leaves drawing to a listener given
 * the drawable and drawOffset; orientation 0 reserves space to the right and draws a vertical
 * divider beside each visible child.
 */
package com.zaltatro.fanxing.allinone.watch.search.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.fanxing.media.R;

public class SearchDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int tint = -1;
    /**
     * Passed unchanged to the listener; this class does not use it for drawing.
     */
    private int drawOffset = 0;
    private int orientation;
    private DividerDrawListener drawListener;

    public interface DividerDrawListener {
        void drawDivider(Canvas canvas, RecyclerView recyclerView, Drawable drawable, int i);
    }

    public SearchDividerDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        divider.setColorFilter(context.getResources().getColor(R.color.divider_line), PorterDuff.Mode.SRC_OVER);
        a.recycle();
        setOrientation(orientation);
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public void setDrawOffset(int offset) {
        drawOffset = offset;
    }

    public void setTintColor(int color) {
        Drawable drawable = divider;
        if (drawable == null) return;
        // Replaces the filter on the single shared drawable, so every divider drawn afterwards
        // uses the new colour.
        tint = 0;
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            // With no listener set nothing is drawn here, though getItemOffsets still reserves the
            // space.
            drawWithListener(canvas, parent);
        } else {
            drawSideDividers(canvas, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; anything else throws, including from the constructor.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void drawWithListener(Canvas canvas, RecyclerView parent) {
        if (drawListener != null) {
            drawListener.drawDivider(canvas, parent, divider, drawOffset);
        }
    }

    public void drawSideDividers(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        // Divider spans the padded height; example: height 500, padding 10 and 20 gives 10 to 480.
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child right 200, right margin 4, intrinsic width 2 gives a divider from 204
            // to 206.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            // Every item, including the last, gets bottom space equal to the divider's intrinsic
            // height.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void setDrawListener(DividerDrawListener listener) {
        drawListener = listener;
    }

}
