/*
 * Supplies skin-aware colors and drawables to the search screens: tinting with the current PRIMARY
 * skin color, building list dividers, and forwarding highlight work to SearchHighlighter with a
 * chosen color.
 */
package com.zaltatro.fanxing.allinone.watch.search;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorManager;
import com.zaltatro.fanxing.media.R;

public class SearchStyles {

    /**
     * One-entry attribute array, so index 0 of the resulting TypedArray is the theme's listDivider
     * drawable.
     */
    private static final int[] dividerAttrs = {
            android.R.attr.listDivider,
    };

    /**
     * 根据主题色 设置相应的图片
     */
    public static void applyTint(Drawable drawable) {
        if (drawable != null) {
            int skinColor = SkinColorManager.getInstance().getColor(SkinColorType.PRIMARY);
            // mutate() keeps the color filter from spreading to other drawables that share the
            // same resource state.
            drawable.mutate().setColorFilter(SkinColorManager.createColorFilter(skinColor));
        }
    }

    /**
     * 获取分隔线样式
     */
    public static Drawable getDividerDrawable(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(dividerAttrs);

        Drawable divider = typedArray.getDrawable(0);
        // Both filters use SRC_OVER, and the later setColorFilter call replaces this one, so the
        // returned divider shows the skin LINE color. The theme must define listDivider, since the
        // drawable is used without a null check.
        divider.setColorFilter(context.getResources().getColor(R.color.divider_line), PorterDuff.Mode.SRC_OVER);

        typedArray.recycle();

        divider.setColorFilter(SkinColorManager.getInstance().getColor(SkinColorType.LINE), PorterDuff.Mode.SRC_OVER);

        return divider;
    }

    /**
     * 使用当前主题色高亮匹配部分
     */
    public static void highlightWithSkinColor(String word, String match, SpannableString span, int begin, View view) {
        // Despite the name resId, this holds the resolved PRIMARY color value, which
        // highlightMatches applies directly.
        int resId = SkinColorManager.getInstance().getColor(SkinColorType.PRIMARY);
        SearchHighlighter.highlightMatches(word,match,span,begin,resId);
    }

    public static int getSkinHighlightColor(Resources resources){
        // Returns the current skin LINE color.
        int highlightColor = SkinColorManager.getInstance().getColor(SkinColorType.LINE);
        return highlightColor;
    }

    public static SpannableString createSkinHighlight(String key, String beSearched, View view) {

        // This highlight uses a fixed resource color rather than a skin color, unlike
        // highlightWithSkinColor.
        int highlightColor = view.getResources().getColor(R.color.highlight_text);

        SpannableString span = SearchHighlighter.createHighlight(key,beSearched,highlightColor);
        return span;
    }
}
