package com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr;

import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.NightModeListener;

/**
 * Reads the skin markers of a layout: a view takes part in night mode when its XML sets
 * skin:enable="true" (namespace NAMESPACE); then its background, textColor and src follow the skin.
 */
public class SkinAttrParser {
    public static final String NAMESPACE = "http://schemas.android.com/android/skin";
    public static final String ATTR_ENABLE = "enable";

    static final String BACKGROUND = "background";
    static final String TEXT_COLOR = "textColor";
    static final String SRC = "src";
    /** A view that re-skins itself (NightModeListener). */
    static final String VIEW = "view";

    public static boolean hasSkinAttrs(AttributeSet attrs) {
        // A null AttributeSet or a missing attribute gives false.
        return attrs != null && attrs.getAttributeBooleanValue(NAMESPACE, ATTR_ENABLE, false);
    }

    /**
     * Night-mode views keep the look the skin gave them, so they are not reset on a room switch.
     */
    public static boolean isNightModeView(AttributeSet attrs) {
        return hasSkinAttrs(attrs);
    }

    public static boolean isSkinAttrName(String attrName) {
        // VIEW is not accepted here; parseViewSkinAttr builds that one.
        return BACKGROUND.equals(attrName) || TEXT_COLOR.equals(attrName) || SRC.equals(attrName);
    }

    public static SkinAttr parseSkinAttr(String attrName, int resId, String entryName, String typeName) {
        if (!isSkinAttrName(attrName)) {
            // Names other than the three give null.
            return null;
        }
        return new SkinAttr(attrName, resId, entryName, typeName);
    }

    public static boolean isSkinView(View view) {
        return view instanceof NightModeListener;
    }

    public static SkinAttr parseViewSkinAttr(View view) {
        // No resource: apply reads none of resId, entryName or typeName for VIEW.
        return new SkinAttr(VIEW, 0, null, null);
    }
}
