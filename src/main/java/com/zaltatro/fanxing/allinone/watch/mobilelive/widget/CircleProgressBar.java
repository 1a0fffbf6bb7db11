/*
 * Custom view that draws a circular progress indicator with a centered text label. onSizeChanged
 * fixes the center, radius and square arc bounds and rebuilds the gradient shader. onDraw rotates
 * the canvas by startDegree and fills a center disc. It then draws a translucent ring arc scaled
 * by progressScale, followed by ticks, pie wedges or stroked arcs according to style. Last it
 * draws the formatted text unrotated. Most setters change a field or paint and call invalidate,
 * and the saved instance state carries only progress.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

public class CircleProgressBar extends View {
    private Paint.Cap strokeCap;
    /**
     * Angular span of a full bar. The progress sweep is maxDegree * progress / max, so 50 of 100
     * covers 140 degrees.
     */
    private float maxDegree = 280.0F;
    private final RectF arcBounds = new RectF();
    private final Rect textBounds = new Rect();
    private final Paint progressPaint = new Paint(1);
    private final Paint ringPaint = new Paint(1);
    private final Paint backgroundPaint = new Paint(1);
    private final Paint textPaint = new TextPaint(1);
    private final Paint centerPaint = new TextPaint(1);
    private int progress;
    private int max = 100;
    /**
     * Cached progress / max, updated only by setProgress and setMax and used only by the ring arc.
     * The style drawers compute the fraction again from progress and max on each frame.
     */
    private float progressScale;
    private CircleProgressBar.ProgressFormatter progressFormatter = new CircleProgressBar.DefaultProgressFormatter();
    private int shaderType;
    private int lineCount;
    private float lineWidth;
    private float strokeWidth;
    private float textSize;
    private int startColor;
    private int endColor;
    private int textColor;
    private int backgroundColor;
    private int startDegree;
    private boolean drawBackgroundOutside;
    private int style;
    private int centerFillColor;
    private float centerX;
    private float centerY;
    private float radius;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
        this.initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        this.lineCount = a.getInt(R.styleable.CircleProgressBar_lineCount, 45);
        this.style = a.getInt(R.styleable.CircleProgressBar_style, 0);
        this.shaderType = a.getInt(R.styleable.CircleProgressBar_shader, 0);
        // The cap attribute indexes Paint.Cap.values() in declaration order (BUTT, ROUND, SQUARE),
        // and an index outside 0..2 throws.
        this.strokeCap = a.hasValue(R.styleable.CircleProgressBar_cap) ? Paint.Cap.values()[a.getInt(R.styleable.CircleProgressBar_cap, 0)] : Paint.Cap.BUTT;
        this.lineWidth = (float)a.getDimensionPixelSize(R.styleable.CircleProgressBar_lineWidth, UiUtils.dipToPx(this.getContext(), 4.0F));
        this.textSize = (float)a.getDimensionPixelSize(R.styleable.CircleProgressBar_textSize, UiUtils.dipToPx(this.getContext(), 11.0F));
        this.strokeWidth = (float)a.getDimensionPixelSize(R.styleable.CircleProgressBar_strokeWidth, UiUtils.dipToPx(this.getContext(), 1.0F));
        this.startColor = a.getColor(R.styleable.CircleProgressBar_startColor, Color.parseColor("#fff2a670"));
        this.endColor = a.getColor(R.styleable.CircleProgressBar_endColor, Color.parseColor("#fff2a670"));
        this.textColor = a.getColor(R.styleable.CircleProgressBar_textColor, Color.parseColor("#fff2a670"));
        this.backgroundColor = a.getColor(R.styleable.CircleProgressBar_backgroundColor, Color.parseColor("#ffe3e3e5"));
        this.centerFillColor = a.getColor(R.styleable.CircleProgressBar_centerFillColor, Color.parseColor("#33000000"));
        // The default of 130 with a 280-degree span ends at 410, which is 50 degrees. That leaves
        // an 80-degree gap centered on 90 degrees, straight below the center, since angles run
        // clockwise from the positive x axis.
        this.startDegree = a.getInt(R.styleable.CircleProgressBar_startDegree, 130);
        this.drawBackgroundOutside = a.getBoolean(R.styleable.CircleProgressBar_drawBackgroundOutside, false);
        a.recycle();
    }

    private void initPaints() {
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.textSize);
        // Style 1 fills pie wedges, and every other style strokes, including the default tick
        // style.
        this.progressPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(this.startColor);
        this.progressPaint.setStrokeCap(this.strokeCap);
        this.backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStrokeCap(this.strokeCap);
        this.centerPaint.setStyle(Paint.Style.FILL);
        this.centerPaint.setStrokeWidth(0.0F);
        this.centerPaint.setStrokeCap(this.strokeCap);
        this.centerPaint.setColor(this.centerFillColor);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.strokeWidth);
        // The ring color is fixed here. setCap later updates only the progress and background
        // paints, so the ring and center paints keep the cap read at construction.
        this.ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        this.ringPaint.setStrokeCap(this.strokeCap);
    }

    /**
     * Builds the gradient from arcBounds, centerX, centerY and radius, so it only has real
     * geometry after onSizeChanged has set them; before that they are all zero. Equal start and
     * end colors skip the shader and paint a flat startColor.
     */
    private void updateShader() {
        Shader shader = null;
        if (this.startColor != this.endColor) {
            float sweep;
            Matrix matrix;
            switch (this.shaderType) {
                case 0:
                    // A top-to-bottom gradient over the unrotated bounds, then turned 90 degrees
                    // about the center so that it runs horizontally in the unrotated frame.
                    shader = new LinearGradient(this.arcBounds.left, this.arcBounds.top, this.arcBounds.left, this.arcBounds.bottom, this.startColor, this.endColor, Shader.TileMode.CLAMP);
                    matrix = new Matrix();
                    matrix.setRotate(90.0F, this.centerX, this.centerY);
                    ((LinearGradient) shader).setLocalMatrix(matrix);
                    break;
                case 1:
                    shader = new RadialGradient(this.centerX, this.centerY, this.radius, this.startColor, this.endColor, Shader.TileMode.CLAMP);
                    break;
                case 2:
                    // Rotate the sweep back by the angle the stroke cap covers, so the gradient starts under the cap.
                    sweep = (float) this.strokeWidth;
                    // Example: strokeWidth 4 and radius 100 give 4 / pi * 2 / 100, about 0.0255,
                    // which toDegrees turns into about 1.46, so the matrix rotates by about -1.46
                    // degrees. Only a BUTT cap together with style 2 sets the offset to zero.
                    sweep = (float) ((float)sweep / 3.141592653589793D * 2.0D / (double) this.radius);
                    if (this.strokeCap != Paint.Cap.BUTT || this.style != 2) {
                        sweep = (float) Math.toDegrees((double) sweep);
                    } else {
                        sweep = 0.0F;
                    }

                    sweep = -sweep;
                    // Positions 0 and 1 spread the colors over the full 360 degrees. With the
                    // default 280-degree span, the end of the bar shows a color about 78 percent
                    // of the way toward endColor.
                    shader = new SweepGradient(this.centerX, this.centerY, new int[]{this.startColor, this.endColor}, new float[]{0.0F, 1.0F});
                    matrix = new Matrix();
                    matrix.setRotate(sweep, this.centerX, this.centerY);
                    ((SweepGradient) shader).setLocalMatrix(matrix);
            }

            // Any shaderType other than 0, 1 or 2 leaves shader null here, which clears any
            // earlier shader.
            this.progressPaint.setShader((Shader) shader);
        } else {
            this.progressPaint.setShader((Shader) null);
            this.progressPaint.setColor(this.startColor);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything between save and restore is drawn in the frame rotated by startDegree, so
        // each arc starts its sweep at 0. The center disc goes first so the arcs paint over it,
        // and the text comes after restore so it stays upright.
        canvas.save();
        canvas.rotate((float) this.startDegree, this.centerX, this.centerY);
        this.drawCenterCircle(canvas);
        this.drawProgressArc(canvas);
        this.drawByStyle(canvas);
        canvas.restore();
        this.drawProgressText(canvas);
    }

    private void drawProgressArc(Canvas canvas) {
        // Drawn for every style, always from angle 0 with the ring paint. With progress above max
        // the sweep exceeds maxDegree, and a sweep of 360 or more draws the whole oval.
        canvas.drawArc(this.arcBounds, 0.0F, this.progressScale * this.maxDegree, false, this.ringPaint);
    }

    private void drawCenterCircle(Canvas canvas) {
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.centerPaint);
    }

    private void drawProgressText(Canvas canvas) {
        // A null formatter, or an empty string from it, skips the label entirely.
        if (this.progressFormatter != null) {
            CharSequence progressText = this.progressFormatter.format(this.progress, this.max);
            if (!TextUtils.isEmpty(progressText)) {
                this.textPaint.setTextSize(this.textSize);
                this.textPaint.setColor(this.textColor);
                this.textPaint.getTextBounds(String.valueOf(progressText), 0, progressText.length(), this.textBounds);
                // The baseline sits half the text height below centerY so the glyphs look
                // vertically centered. The integer halving rounds down, so a height of 15 adds 7.
                canvas.drawText((CharSequence) progressText, 0, progressText.length(), this.centerX, this.centerY + (float) (this.textBounds.height() / 2), this.textPaint);
            }

        }
    }

    private void drawByStyle(Canvas canvas) {
        switch (this.style) {
            case 1:
                this.drawFilledArcs(canvas);
                break;
            case 2:
                this.drawStrokeArcs(canvas);
                break;
            default:
                this.drawLines(canvas);
        }

    }

    private void drawLines(Canvas canvas) {
        // Ticks divide the whole circle, not maxDegree: 45 lines give a step of 2π/45 radians,
        // which is 8 degrees. Each tick runs from radius - lineWidth out to radius, along the
        // outer edge rather than inside the stroke inset.
        double v = 6.283185307179586D / (double) this.lineCount;
        float step = (float) v;
        float radiusFrom = this.radius - this.lineWidth;
        float radiusTo = this.radius;
        // Number of filled ticks, truncated. Progress 50 of max 100 with 45 lines gives 22, so
        // ticks 0 to 21 use progressPaint.
        int lineCount = (int) ((float) this.progress / (float) this.max * (float) this.lineCount);
        int i = 0;

        for (int j = this.lineCount; i < j; ++i) {
            // Negating the angle inside sin and then subtracting from centerY places tick i at
            // step * i measured clockwise on screen, which matches the direction of drawArc.
            float startX = this.centerX + radiusFrom * (float) Math.cos((double) (-step * (float) i));
            float startY = this.centerY - radiusFrom * (float) Math.sin((double) (-step * (float) i));
            float stopX = this.centerX + radiusTo * (float) Math.cos((double) (-step * (float) i));
            float stopY = this.centerY - radiusTo * (float) Math.sin((double) (-step * (float) i));
            // With drawBackgroundOutside, only unfilled ticks get a background line. Otherwise
            // every tick gets one, and filled ticks are painted over it.
            if (this.drawBackgroundOutside) {
                if (i >= lineCount) {
                    canvas.drawLine(startX, startY, stopX, stopY, this.backgroundPaint);
                }
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, this.backgroundPaint);
            }

            if (i < lineCount) {
                canvas.drawLine(startX, startY, stopX, stopY, this.progressPaint);
            }
        }

    }

    private void drawFilledArcs(Canvas canvas) {
        float sweep2;
        if (this.drawBackgroundOutside) {
            // Example: maxDegree 280 and progress 25 of 100 give 70, so the background wedge runs
            // from 70 over the remaining 210 degrees.
            sweep2 = this.maxDegree * (float) this.progress / (float) this.max;
            canvas.drawArc(this.arcBounds, sweep2, this.maxDegree - sweep2, true, this.backgroundPaint);
        } else {
            canvas.drawArc(this.arcBounds, 0.0F, this.maxDegree, true, this.backgroundPaint);
        }

        sweep2 = this.maxDegree * (float) this.progress / (float) this.max;
        // useCenter true closes each sweep through the center, which produces pie wedges rather
        // than open arcs.
        canvas.drawArc(this.arcBounds, 0.0F, sweep2, true, this.progressPaint);
    }

    private void drawStrokeArcs(Canvas canvas) {
        float sweep2;
        if (this.drawBackgroundOutside) {
            sweep2 = this.maxDegree * (float) this.progress / (float) this.max;
            // The same split as the filled style but with useCenter false, so only the rim is
            // stroked.
            canvas.drawArc(this.arcBounds, sweep2, this.maxDegree - sweep2, false, this.backgroundPaint);
        } else {
            canvas.drawArc(this.arcBounds, 0.0F, this.maxDegree, false, this.backgroundPaint);
        }

        sweep2 = this.maxDegree * (float) this.progress / (float) this.max;
        canvas.drawArc(this.arcBounds, 0.0F, sweep2, false, this.progressPaint);
    }

    public void setMaxDegree(int degree) {
        // There is no invalidate here, so a new span appears on the next redraw triggered
        // elsewhere. progressScale is a fraction and needs no update.
        this.maxDegree = degree;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The halving happens in int before the cast, so odd sizes round down. 201 by 150 gives
        // center (100, 75), radius 75 and bounds 25..175 by 0..150.
        this.centerX = (float)(w / 2);
        this.centerY = (float)(h / 2);
        this.radius = Math.min(this.centerX, this.centerY);
        this.arcBounds.top = this.centerY - this.radius;
        this.arcBounds.bottom = this.centerY + this.radius;
        this.arcBounds.left = this.centerX - this.radius;
        this.arcBounds.right = this.centerX + this.radius;
        // The shader is built on the outer square before the inset, and the inset of half a stroke
        // then keeps strokes inside the view.
        this.updateShader();
        this.arcBounds.inset(this.strokeWidth / 2.0F, this.strokeWidth / 2.0F);
    }

    public void setProgressFormatter(CircleProgressBar.ProgressFormatter formatter) {
        this.progressFormatter = formatter;
        this.invalidate();
    }

    public void setProgressStrokeWidth(float width) {
        // Insetting by half the width change keeps the outer edge of the stroke in place, so going
        // from 1 to 5 insets each side by 2. updateShader is not called here, so a sweep shader
        // keeps the offset computed from the old width.
        float inset = (width - this.strokeWidth) / 2.0F;
        this.strokeWidth = width;
        this.progressPaint.setStrokeWidth(width);
        this.backgroundPaint.setStrokeWidth(width);
        this.ringPaint.setStrokeWidth(width);
        this.arcBounds.inset(inset, inset);
        this.invalidate();
    }

    public void setProgressTextSize(float size) {
        // Applied to textPaint on every drawProgressText call, not here.
        this.textSize = size;
        this.invalidate();
    }

    public void setProgressStartColor(int color) {
        // updateShader reads the current bounds, so calling this before layout builds a shader on
        // zero geometry, which onSizeChanged later replaces.
        this.startColor = color;
        this.updateShader();
        this.invalidate();
    }

    public void setProgressEndColor(int color) {
        this.endColor = color;
        this.updateShader();
        this.invalidate();
    }

    public void setProgressTextColor(int color) {
        this.textColor = color;
        this.invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundPaint.setColor(this.backgroundColor);
        this.invalidate();
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        this.invalidate();
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
        this.invalidate();
    }

    public void setStyle(int style) {
        // Only styles 1 and 2 select their own drawer; any other value draws ticks.
        this.style = style;
        this.progressPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        this.invalidate();
    }

    public void setShader(int shaderType) {
        this.shaderType = shaderType;
        this.updateShader();
        this.invalidate();
    }

    public void setCap(Paint.Cap cap) {
        this.strokeCap = cap;
        this.progressPaint.setStrokeCap(cap);
        this.backgroundPaint.setStrokeCap(cap);
        this.invalidate();
    }

    public void setProgress(int progress) {
        // No clamping: 150 of 100 gives a scale of 1.5, so the ring arc sweeps 420 degrees and
        // draws fully.
        this.progress = progress;
        this.progressScale = (float) this.progress / (float) this.max;
        this.invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        // A max of 0 makes this float division give Infinity, or NaN when progress is also 0.
        this.progressScale = (float) this.progress / (float) this.max;
        this.invalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    public int getMax() {
        return this.max;
    }

    public int getStartDegree() {
        return this.startDegree;
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        this.invalidate();
    }

    public void setDrawBackgroundOutsideProgress(boolean draw) {
        this.drawBackgroundOutside = draw;
        this.invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CircleProgressBar.SavedState ss = new CircleProgressBar.SavedState(superState);
        // Only progress is saved; max, colors and style come back from the attributes and setters.
        ss.progress = this.progress;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState above, and any other Parcelable
        // type throws ClassCastException.
        CircleProgressBar.SavedState ss = (CircleProgressBar.SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.setProgress(ss.progress);
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final class DefaultProgressFormatter implements CircleProgressBar.ProgressFormatter {
        @Override
        public CharSequence format(int progress, int max) {
            // Truncates toward zero: 1 of 3 gives 33%, and 999 of 1000 gives 99%.
            return String.format("%d%%", (int) ((float) progress / (float)max * 100.0F));
        }
    }

    private static final class SavedState extends View.BaseSavedState {
        int progress;
        /**
         * The Parcelable framework uses CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<CircleProgressBar.SavedState> CREATOR = new Parcelable.Creator<CircleProgressBar.SavedState>() {
            @Override
            public CircleProgressBar.SavedState createFromParcel(Parcel source) {
                return new CircleProgressBar.SavedState(source);
            }

            @Override
            public CircleProgressBar.SavedState[] newArray(int size) {
                return new CircleProgressBar.SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Must read in the same order that writeToParcel writes: the super state first, then
            // progress.
            this.progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
        }
    }
}
