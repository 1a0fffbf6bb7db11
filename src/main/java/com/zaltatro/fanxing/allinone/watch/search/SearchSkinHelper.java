/*
 * Static helpers that take search-screen colours from the skin manager: tinting an icon, building
 * a tinted list divider, and feeding highlight colours into KeywordHighlighter.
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

/**
 * 搜索界面皮肤辅助类，用于处理搜索页面的皮肤相关功能
 */
public class SearchSkinHelper {
    private static final int[] DIVIDER_ATTRS = new int[] { android.R.attr.listDivider };

    /** 
     * 应用皮肤颜色滤镜效果
     * @param searchIcon 要应用滤镜的Drawable
     */
    public static void applySkinFilter(Drawable searchIcon) {
        if (searchIcon == null) return;
        // mutate gives the icon its own state, so the filter does not change other drawables
        // loaded from the same resource.
        searchIcon.mutate().setColorFilter(SkinColorManager.getColorFilter(SkinColorManager.getInstance().getColor(SkinColorType.HIGHLIGHT)));
    }

    public static Drawable getDividerDrawable(Context context) {
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        Drawable divider = a.getDrawable(0);
        int defaultColor = context.getResources().getColor(R.color.divider_line);
        divider.setColorFilter(defaultColor, PorterDuff.Mode.SRC_OVER);
        a.recycle();

        // This filter replaces the resource colour set above, so the skin LINE colour is what is
        // drawn.
        divider.setColorFilter(SkinColorManager.getInstance().getColor(SkinColorType.LINE), PorterDuff.Mode.SRC_OVER);
        return divider;
    }

    public static void highlightWithSkin(String text, String keyword, SpannableString spannableString, int startPos, View view) {
        // 使用皮肤管理器获取皮肤色彩配置
        int highlightColor = SkinColorManager.getInstance().getColor(SkinColorType.HIGHLIGHT);
        // Spans are placed at positions in keyword shifted by startPos, so spannableString must
        // hold the keyword text.
        KeywordHighlighter.highlightMatches(text, keyword, spannableString, startPos, highlightColor);
    }

    /**
     * 获取与分割线相同的皮肤颜色
     * @param resources 资源对象
     * @return 皮肤配置的颜色
     */
    public static int getSkinColor(Resources resources) {
        // Gives the same skin LINE colour that getDividerDrawable applies.
        return SkinColorManager.getInstance().getColor(SkinColorType.LINE);
    }

    /**
     * 创建匹配关键词的高亮显示文本
     * @param text 需要匹配的关键词
     * @param searchWord 待高亮的文本
     * @param view 传入的View视图，用于获取资源
     * @return 带有高亮效果的SpannableString
     */
    public static SpannableString createSkinHighlight(String text, String searchWord, View view) {
        // 从资源文件中获取高亮颜色
        int foregroundColor = view.getResources().getColor(R.color.highlight_text);
        // text is passed as the keyword and searchWord as the string to colour, using a resource
        // colour rather than a skin colour.
        return KeywordHighlighter.createHighlightedText(text, searchWord, foregroundColor);
    }
}
