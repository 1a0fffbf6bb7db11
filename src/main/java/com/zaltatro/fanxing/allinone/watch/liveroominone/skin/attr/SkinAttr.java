/*
 * Holds one skinnable attribute of a view and reapplies it from SkinResources. It picks the setter
 * from the attribute name SkinAttrParser gave it, and the color or drawable lookup from the
 * resource type. A VIEW attribute instead asks the view to reskin itself.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.NightModeListener;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.SkinResources;

/**
 * One skinnable attribute of an inflated view: the resource the XML names, re-applied through
 * SkinResources so the "_dark" variant is used in night mode.
 */
public class SkinAttr {
    /**
     * One of SkinAttrParser's names; parseSkinAttr creates only background, textColor and src, and
     * parseViewSkinAttr creates view.
     */
    public String attrName;
    public int resId;
    public String entryName;
    public String typeName;

    public SkinAttr(String attrName, int resId, String entryName, String typeName) {
        this.attrName = attrName;
        this.resId = resId;
        this.entryName = entryName;
        this.typeName = typeName;
    }

    /**
     * A background of type color is set as a color; any other type is set as a drawable. textColor
     * applies only to TextView and src only to ImageView; other views are left unchanged, as are
     * unknown names.
     */
    public void apply(View view) {
        switch (attrName) {
            case SkinAttrParser.BACKGROUND:
                if ("color".equals(typeName)) {
                    view.setBackgroundColor(SkinResources.getInstance().colorOf(this));
                } else {
                    view.setBackground(SkinResources.getInstance().drawableOf(this));
                }
                break;
            case SkinAttrParser.TEXT_COLOR:
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(SkinResources.getInstance().colorStateListOf(this));
                }
                break;
            case SkinAttrParser.SRC:
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(SkinResources.getInstance().drawableOf(this));
                }
                break;
            case SkinAttrParser.VIEW:
                ((NightModeListener) view).onNightModeUpdate();
                break;
            default:
                break;
        }
    }
}
