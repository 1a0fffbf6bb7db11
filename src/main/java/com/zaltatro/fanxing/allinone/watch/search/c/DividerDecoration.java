/*
 * RecyclerView item decoration that reserves space after each child for a themed divider. In
 * orientation 0 it reserves the divider's width to the right of every item and paints the divider
 * there itself. In orientation 1 it reserves the divider's height below every item but leaves the
 * drawing to a DrawCallback, passing it the divider and offset. The divider comes from the theme's
 * listDivider, tinted with divider_line or with a color set later.
 */
package com.zaltatro.fanxing.allinone.watch.search.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.fanxing.media.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] dividerAttrs = {
            android.R.attr.listDivider,
    };

    private Drawable divider;
    /**
     * Passed unchanged to DrawCallback.drawDivider; stays 0 unless setOffset is called.
     */
    private int offset = 0;
    /**
     * Set by setStartIndex and reset to 0 by setDividerColor.
     */
    private int startIndex = -1;

    /**
     * Current orientation. Either 0 (horizontal) or 1 (vertical).
     */
    private int orientation;

    private DrawCallback drawCallback;

    /**
     * The theme must provide listDivider, because the drawable is filtered and later measured
     * without a null check. The TypedArray is recycled once the drawable has been read.
     * Orientation goes through setOrientation, so any value other than 0 or 1 throws.
     */
    public DividerDecoration(Context context, int orientation) {

        TypedArray typedArray = context.obtainStyledAttributes(dividerAttrs);

        divider = typedArray.getDrawable(0);
        divider.setColorFilter(context.getResources().getColor(R.color.divider_line), PorterDuff.Mode.SRC_OVER);

        typedArray.recycle();

        setOrientation(orientation);
    }

    public void setStartIndex(int index){
        this.startIndex = index;
    }

    public void setOffset(int offset){
        this.offset = offset;
    }


    public void setDividerColor(int color){
        if (divider != null){
            startIndex = 0;
            // Replaces the divider_line filter set in the constructor. The same Drawable is drawn
            // for every item, so the change applies to all dividers on the next draw.
            divider.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
    }


    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With orientation 1 and no callback set, getItemOffsets still reserves the space but
        // nothing is drawn there.
        if (orientation == 1) {
            drawWithCallback(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawWithCallback(Canvas c, RecyclerView parent) {
        if (drawCallback != null){
            drawCallback.drawDivider(c,parent,divider,offset);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Here left and right hold the top and bottom edges of the strip: the parent's height
        // inside its vertical padding.
        final int left = parent.getPaddingTop();
        final int right = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just past the child's right margin and is as wide as the
            // drawable's intrinsic width. For example, a child ending at x=300 with margin 8 and a
            // 2-pixel divider gets horizontal bounds 308–310.
            final int left2 = child.getRight() + params.rightMargin;
            final int right2 = left2 + divider.getIntrinsicWidth();
            divider.setBounds(left2, left, right2, right);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Orientation 1 adds the divider's intrinsic height below each item, and orientation 0
        // adds its intrinsic width to the right. Every item, the last one included, gets the gap.
        if (orientation == 1){
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void setDrawCallback(DrawCallback callback){
        this.drawCallback = callback;
    }

    /**
     * Implementations draw the orientation-1 dividers themselves, using the shared divider
     * drawable and the offset from setOffset.
     */
    public interface DrawCallback {
        /**
         * @param offset 默认为0
         */
        void drawDivider(Canvas c, RecyclerView parent, Drawable divider, int offset);
    }
}
