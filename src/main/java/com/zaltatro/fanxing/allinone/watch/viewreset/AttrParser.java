/*
 * Turns the XML attributes of an inflated view into the list of appliers that ResetItem later
 * replays to restore that view. parseAttributes keeps only text, textColor, background, visibility
 * and src, each wrapped as a ResourceAttr holding its raw string, and returns null unless the tag
 * carries an id. For ImageView and TextView tags it also adds background plus src or text entries
 * with a null raw value where the XML set none, so a replay also covers attributes the layout left
 * unset.
 */
package com.zaltatro.fanxing.allinone.watch.viewreset;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zaltatro.fanxing.allinone.watch.layoutattr.AttrItem;
import com.zaltatro.fanxing.allinone.watch.layoutattr.ViewApplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttrParser {

    /**
     * Maps a supported attribute name to a ResourceAttr that carries the unparsed string; any
     * other name yields null, and the caller drops it.
     */
    private static AttrItem createAttr(String attrName, String rawValue) {
        switch (attrName) {
            case "text":
            case "textColor":
            case "background":
            case "visibility":
            case "src":
                return new ResourceAttr(attrName, rawValue);
            default:
                return null;
        }
    }

    /**
     * Example: a TextView tag with an id and textColor="#ff0000" yields three appliers: textColor,
     * plus default background and text entries.
     */
    public static List<ViewApplier> parseAttributes(String name, Context context, AttributeSet attrs) {
        HashMap<String, AttrItem> attrMap = new HashMap<>();

        // 解析XML属性
        int attrCount = attrs.getAttributeCount();
        boolean hasId = false;
        for (int i = 0; i < attrCount; i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            // 创建BaseAttr
            AttrItem attr = createAttr(attrName, attrValue);
            // The id check runs for every attribute, including names that createAttr rejects,
            // because only its presence matters.
            if (TextUtils.equals(attrName, "id")) {
                hasId = true;
            }
            if (attr != null) {
                // A repeated attribute name overwrites the earlier entry under the same key.
                attrMap.put(attr.attrName, attr);
            }
        }

        if (!hasId) {
            return null;
        }

        // Only these two unqualified tag names get defaults, so a fully qualified or custom tag
        // keeps only what its XML declared.
        switch (name) {
            case "ImageView":
                addDefaultBackground(attrMap);
                addDefaultSrc(attrMap);
                break;
            case "TextView":
                addDefaultBackground(attrMap);
                addDefaultText(attrMap);
                break;
            default:
                break;
        }

        List<ViewApplier> attrs2Reset = new ArrayList<>();
        // The list follows HashMap iteration order, not XML order, so appliers must not depend on
        // one another.
        for (String attr : attrMap.keySet()) {
            AttrItem att = attrMap.get(attr);
            attrs2Reset.add(att);
        }

        return attrs2Reset;
    }

    private static void addDefaultBackground(HashMap<String, AttrItem> attrMap) {
        if (!attrMap.containsKey("background")) {
            attrMap.put("background", new ResourceAttr("background", null));
        }
    }

    private static void addDefaultSrc(HashMap<String, AttrItem> attrMap) {
        if (!attrMap.containsKey("src")) {
            attrMap.put("src", new ResourceAttr("src", null));
        }
    }

    private static void addDefaultText(HashMap<String, AttrItem> attrMap) {
        if (!attrMap.containsKey("text")) {
            attrMap.put("text", new ResourceAttr("text", null));
        }
    }
}
