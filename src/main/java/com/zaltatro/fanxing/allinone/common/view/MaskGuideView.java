/*
 * Draws a full-size colored mask with one cut-out, a rounded rectangle or a circle, around a
 * target view, and filters touches by that cut-out. A Builder supplies shape, corner radius,
 * padding, cancelOnTouchOutside and the listener. highlightView turns the target's screen position
 * into this view's coordinates, and computeHighlight stores the geometry in a ClipInfo. onDraw
 * clears that shape from an off-screen layer, and dispatchTouchEvent uses the ClipInfo rectangle
 * to pass touches through or block them.
 */
package com.zaltatro.fanxing.allinone.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

/**
 * 用于显示所有的自定义引导蒙层
 */
public class MaskGuideView extends View {

    // 用于显示高亮区域的形状
    private int shapeType;
    // 高亮区域的信息
    private ClipInfo clipInfo;
    // 背景颜色
    private int maskColor;
    // 触摸非高亮区域时是否不触发回调
    private boolean cancelOnTouchOutside;
    // 用于绘制
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 高亮区域圆角边框半径
    private float cornerRadius;
    // 显示空白
    private int padding;
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    // 监听器
    private OnMaskTouchListener touchListener;

    public MaskGuideView(Context context){
        this(context, null);
    }

    public MaskGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies every Builder setting. The context and XML constructors keep Java defaults instead:
     * shape 0, color 0, radius 0, padding 0, cancelOnTouchOutside false and no listener.
     */
    public MaskGuideView(Builder builder) {
        this(builder.context);

        cancelOnTouchOutside = builder.cancelOnTouchOutside;
        maskColor = builder.maskColor;
        shapeType = builder.shapeType;
        cornerRadius = builder.cornerRadius;
        padding = builder.padding;
        touchListener = builder.touchListener;
    }

    /**
     * 设置高亮区域
     *
     * @param targetView 需要高亮的View
     */
    public void highlightView(View targetView) {
        // A null target is ignored and the previous highlight is kept. Positions come from
        // getLocationOnScreen, so both views need to be laid out first; before layout, the
        // target's size and position are not final.
        if (targetView != null) {
            int[] targetLocation = new int[2];
            targetView.getLocationOnScreen(targetLocation);

            int[] selfLocation = new int[2];
            getLocationOnScreen(selfLocation);

            targetLocation[0] -= selfLocation[0];
            targetLocation[1] -= selfLocation[1];

            computeHighlight(targetLocation, targetView, shapeType);
            invalidate();
        }
    }

    /**
     * 计算高亮所需要的区域，圆心，半径等
     *
     * @param targetView 需要高亮的View
     * @param shapeType 用于高亮区域的形状，0-矩形，1-圆形
     */
    private void computeHighlight(int[] targetLocation, View targetView, int shapeType) {
        // 清空原有的ClipInfo
        clipInfo = new ClipInfo(shapeType);

        // A new ClipInfo replaces the old one on each call. The rectangle case (0) grows the
        // target's bounds by padding on every side; a target at (100, 200) sized 60x40 with
        // padding 10 gives the rect 90, 190, 170, 250. Any shape other than 0 or 1 keeps
        // ClipInfo's empty RectF, so nothing is cut out and every touch counts as outside.
        switch (shapeType) {
            case 0:
                RectF rect = new RectF();
                rect.left = targetLocation[0] - padding;
                rect.top = targetLocation[1] - padding;
                rect.right = targetLocation[0] + targetView.getWidth() + padding;
                rect.bottom = targetLocation[1] + targetView.getHeight() + padding;
                clipInfo.rect = rect;
                clipInfo.cornerRadius = cornerRadius;
                break;

            // The circle case (1) uses half the diagonal plus padding as the radius, so the circle
            // covers the target's corners. Example: a 60x40 target at (100, 200) with padding 10
            // gives centre (130, 220) and radius sqrt(900 + 400) + 10, about 46.06. rect becomes
            // the circle's bounding square.
            case 1:
                // 计算圆心坐标
                int x0 = targetLocation[0] + targetView.getWidth() / 2;
                int y0 = targetLocation[1] + targetView.getHeight() / 2;
                // 计算半径
                int halfWidth = targetView.getWidth() / 2;
                int halfHeight = targetView.getHeight() / 2;
                float distance = (float) (Math.sqrt(Math.pow(halfWidth, 2) + Math.pow(halfHeight, 2)) + padding);
                float radius = distance;
                // 计算矩形区域
                rect = new RectF(x0 - radius, y0 - radius, x0 + radius, y0 + radius);
                clipInfo.centerX = x0;
                clipInfo.centerY = y0;
                clipInfo.radius = radius;
                clipInfo.rect = rect;
                break;

            default:
                break;
        }
    }

    /**
     * Draws nothing until a highlight is set. The mask color fills an off-screen layer, the CLEAR
     * paint erases the shape to transparent inside that layer only, and restore() composites the
     * layer, so the content beneath shows through the hole.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制高亮区域的遮罩
        if (clipInfo != null) {
            // 开启离屏缓冲
            canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // 绘制背景色
            canvas.drawColor(maskColor);
            // 设置抠图模式
            paint.setXfermode(clearXfermode);
            // 抠出高亮区域
            switch (clipInfo.shapeType) {
                case 0:
                    canvas.drawRoundRect(clipInfo.rect, clipInfo.cornerRadius, clipInfo.cornerRadius, paint);
                    break;

                case 1:
                    canvas.drawCircle(clipInfo.centerX, clipInfo.centerY, clipInfo.radius, paint);
                    break;

                default:
                    break;
            }
            // 恢复状态
            canvas.restore();
        }
    }

    /**
     * While a highlight is set, a touch down inside its rectangle goes through normal dispatch,
     * and every other event is consumed here. With no highlight, every event takes the normal
     * path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consume = false;

        if (clipInfo == null) {
            // 未设置高亮区域时，按正常流程分发事件
            consume = super.dispatchTouchEvent(event);
        } else {
            // cancel starts true, and only a touch down inside the rectangle clears it. Any other
            // event during a highlight is therefore consumed without reaching
            // super.dispatchTouchEvent. When cancel is false, the normal dispatch decides consume,
            // so an unhandled touch falls through to views beneath.
            boolean cancel = true;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean trigger = true;

                if (clipInfo != null) {
                    // The test uses rect, so for a circle a touch inside its bounding square but
                    // outside the circle still counts as inside.
                    if (clipInfo.rect.contains(event.getX(), event.getY())) {
                        // 触摸到了高亮区域
                        trigger = true;
                        cancel = false;
                    } else if (cancelOnTouchOutside) {
                        // 触摸非高亮区域时不回调，直接拦截
                        trigger = false;
                        cancel = true;
                    } else {
                        // 默认触摸非高亮区域时回调并拦截
                        trigger = true;
                        cancel = true;
                    }
                }

                // The listener fires for a touch down inside the rectangle, or outside it when
                // cancelOnTouchOutside is false. The highlight is then cleared, so later events
                // take the no-highlight path. Without a listener, the highlight stays.
                if (trigger && touchListener != null) {
                    // 回调
                    touchListener.onMaskTouch();
                    // 清除高亮区域
                    clearHighlight();
                }
            }

            // 只有按下高亮区域时才向下分发事件
            if (cancel || super.dispatchTouchEvent(event)) {
                consume = true;
            }
        }

        return consume;
    }

    public void clearHighlight() {
        clipInfo = null;
    }

    /**
     * Geometry for one highlight, in this view's coordinates. rect is used both for the
     * rounded-rectangle drawing and for the touch test of either shape; centerX, centerY and
     * radius are set only for the circle.
     */
    private class ClipInfo {

        // 指定高亮区域的形状
        public ClipInfo(int shapeType) {
            this.shapeType = shapeType;
        }

        // 高亮区域的形状
        private int shapeType;
        // 高亮区域包含圆角的矩形区域
        private RectF rect = new RectF();
        // 高亮区域半径
        private float cornerRadius;

        // 圆形高亮区域 - 圆心x坐标
        private int centerX;
        // 圆形高亮区域 - 圆心y坐标
        private int centerY;
        // 圆形高亮区域 - 半径
        private float radius;

    }

    public static class Builder {

        /**
         * Defaults: a corner radius and padding of 5 dp each via UiUtils.dipToPx, shape 0
         * (rectangle), a fixed mask color, cancelOnTouchOutside false and no listener. build()
         * hands the Builder to the MaskGuideView constructor, which copies its values.
         */
        public Builder(Context context) {
            this.context = context;
            cornerRadius = UiUtils.dipToPx(context, 5.0F);
            padding = UiUtils.dipToPx(context, 5.0F);
        }

        private Context context;

        private boolean cancelOnTouchOutside;

        private int maskColor = 0x99000000;

        private int shapeType = 0;

        private float cornerRadius;

        private int padding;

        private OnMaskTouchListener touchListener;

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setTouchListener(OnMaskTouchListener touchListener) {
            this.touchListener = touchListener;
            return this;
        }

        public MaskGuideView build() {
            return new MaskGuideView(this);
        }

    }

    public interface OnMaskTouchListener {

        void onMaskTouch();

    }

}
