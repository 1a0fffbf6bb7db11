/*
 * TextView whose rounded background and text colors come from XML attributes. A solid color and an
 * optional pressed color become GradientDrawables with a shared corner radius and stroke, combined
 * into a StateListDrawable when both are given. Text colors become a ColorStateList in the same
 * way. The setters later replace the background with a single drawable for the normal state, built
 * from the stored radius and stroke. setStrokeColor needs the view to come from attributes, or a
 * background setter to have run first.
 */
package com.zaltatro.fanxing.allinone.common.widget.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.fanxing.media.R;

/**
 * @Description 可以自动圆角，自动的selector背景状态，颜色切换的textView
 */
public class FxCornerTextView extends TextView {
    /**
     * Normal-state background, replaced or edited by every setter.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable pressedDrawable;
    /**
     * 1 means no pressed color was given.
     */
    private int pressedColor;
    /**
     * Stroke and radius from attributes, reused whenever a setter builds a new background.
     */
    private float strokeWidth;
    private int strokeColor;
    private float cornerRadius;

    /**
     * Reads no attributes, so no drawables exist until a background setter runs.
     */
    public FxCornerTextView(Context context) {
        super(context);
    }

    public FxCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FxCornerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray attributes = null;
        if (attrs != null) {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.FxCornerTextView);
        }

        // Every color attribute defaults to 1, which the checks below treat as unset.
        if (attributes != null) {

            //实体背景色
            int Color = attributes.getColor(R.styleable.FxCornerTextView_solidColor, 1);
            //按压时背景色
            pressedColor = attributes.getColor(R.styleable.FxCornerTextView_pressedSolidColor, 1);
            //文字颜色
            int textColorNormalColor = attributes.getColor(R.styleable.FxCornerTextView_textNormalColor, 1);
            //按压时文字颜色
            int textColorPressColor = attributes.getColor(R.styleable.FxCornerTextView_textPressedColor, 1);
            //边框宽度
            strokeWidth = attributes.getDimension(R.styleable.FxCornerTextView_strokeWidth, 0);
            //边框颜色
            strokeColor = attributes.getColor(R.styleable.FxCornerTextView_strokeColor, 0);
            //圆角角度
            cornerRadius = attributes.getDimension(R.styleable.FxCornerTextView_cornerRadius, 0);
            // Both drawables are created even without a background color, so setStrokeColor has a
            // drawable to edit.
            normalDrawable = new GradientDrawable();
            pressedDrawable = new GradientDrawable();

            //两种背景都有
            if (Color != 1 && pressedColor != 1) {
                StateListDrawable drawable = new StateListDrawable();
                //设置实体
                normalDrawable.setColor(Color);
                // Eight values give an x and y radius for each of the four corners.
                normalDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                pressedDrawable.setColor(pressedColor);
                pressedDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                // Only the normal state gets the stroke; the pressed drawable has none.
                normalDrawable.setStroke((int) (strokeWidth), strokeColor);

                //设置两种状态
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                // StateListDrawable picks the first matching entry, so the empty catch-all state
                // must come after the pressed one.
                drawable.addState(new int[]{}, normalDrawable);
                //最终设置上去
                setBackgroundDrawable(drawable);
            }

            //两种文字颜色都有
            if (textColorNormalColor != 1 && textColorPressColor != 1) {
                // Same order as the background: pressed first, catch-all last.
                ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                        new int[]{textColorPressColor, textColorNormalColor});
                setTextColor(colorStateList);
            }
            //仅实体背景存在时候的情况下
            if (Color != 1 && pressedColor == 1) {
                // A solid color without a pressed color gives a plain background with no press
                // feedback.
                normalDrawable.setColor(Color);
                normalDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                normalDrawable.setStroke((int) (strokeWidth), strokeColor);
                setBackgroundDrawable(normalDrawable);

            }

            //仅普通文字颜色存在
            if (textColorNormalColor != 1 && textColorPressColor == 1) {
                // A normal text color without a pressed one is applied as a single color.
                setTextColor(textColorNormalColor);
            }
            attributes.recycle();
        }
    }


    /**
     * @param Color          背景色
     * @param textColorRes 文字颜色
     */
    public void setBackgroundAndTextColorRes(int Color, int textColorRes) {
        // Color is a color value, while textColorRes is a resource id resolved through
        // getResources. Replaces any state list, so press feedback is lost.
        normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color);
        normalDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        normalDrawable.setStroke((int) (strokeWidth), strokeColor);
        setBackgroundDrawable(normalDrawable);
        setTextColor(getResources().getColor(textColorRes));
    }


    /**
     * 设置背景色
     */
    public void setCorBackgroundColor(int Color) {
        // Keeps the stroke width and color from attributes.
        setBackgroundWithStroke(Color, (int) strokeWidth, strokeColor);
    }

    /**
     * 设置背景 边框色
     */
    public void setBackgroundWithStroke(int Color, int strokeW, int strokeC) {
        // The given stroke is not stored, so later setCorBackgroundColor or setStrokeColor calls
        // use the attribute stroke width again.
        normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color);
        normalDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        normalDrawable.setStroke(strokeW, strokeC);
        setBackgroundDrawable(normalDrawable);
    }

    public void setStrokeColor(int color) {
        // Edits the current normal drawable; a state list that is showing is replaced by this
        // single drawable.
        normalDrawable.setStroke((int) strokeWidth, color);
        setBackgroundDrawable(normalDrawable);
    }

    /**
     * 设置角的弧度
     */
    public void setCorner(float radius) {
        // Stored so backgrounds built by later setters use the new radius.
        cornerRadius = radius;
        if (normalDrawable != null) {
            normalDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        }
        // The pressed drawable is only updated when a pressed color was given.
        if (pressedDrawable != null && pressedColor != 1) {
            pressedDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        }
    }
}
