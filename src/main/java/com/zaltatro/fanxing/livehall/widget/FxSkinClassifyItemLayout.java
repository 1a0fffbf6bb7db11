/*
 * Relative layout whose background is a state drawable built from two skin colours. The primary
 * colour is used for the normal state and the secondary for the pressed state. It is rebuilt on
 * every drawable state change and whenever the skin system calls updateSkin, so current skin
 * colours are picked up.
 */
package com.zaltatro.fanxing.livehall.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.common.skinpro.d.SkinManager;
import com.zaltatro.common.skinpro.c.SkinColorKeys;
import com.zaltatro.common.skinpro.widget.SkinWidget;
import com.zaltatro.common.utils.DrawableUtils;

public class FxSkinClassifyItemLayout extends RelativeLayout implements SkinWidget {
    public FxSkinClassifyItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FxSkinClassifyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Colours are read fresh from the skin manager on each call, so a skin switch takes effect on
     * the next rebuild.
     */
    private void applySkinColors() {
        int primaryColor = SkinManager.getInstance().getSkinColor(SkinColorKeys.primaryKey);
        int secondaryColor = SkinManager.getInstance().getSkinColor(SkinColorKeys.secondaryKey);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(primaryColor);

        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(secondaryColor);

        // createStateDrawable receives the normal drawable first and the pressed one second.
        setBackgroundDrawable(DrawableUtils.createStateDrawable(normal, pressed));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applySkinColors();
    }

    @Override
    public void updateSkin() {
        applySkinColors();
    }
}
