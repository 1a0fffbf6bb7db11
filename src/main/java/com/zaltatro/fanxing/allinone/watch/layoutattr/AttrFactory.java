/*
 * Builds, for each inflated view that declares an id, the list of appliers that can later restore
 * the look its layout declared. createAttrs scans the AttributeSet and wraps each supported
 * attribute in a ViewAttr keyed by name. For ImageView and TextView it also adds null-valued
 * defaults, so that reapplying them clears values set at runtime. ViewRecycler stores the result
 * in an AttrViewHolder.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttrFactory {

    /**
     * Only the five listed names get a ViewAttr; any other attribute yields null, and the caller
     * skips it.
     */
    private static AttrItem createItem(String attrName, String attrValue) {
        AttrItem attr = null;
        switch (attrName) {
            case "visibility":
            case "background":
            case "textColor":
            case "text":
            case "src":
                attr = new ViewAttr(attrName, attrValue);
                break;
        }
        return attr;
    }

    /**
     * Returns null when the view has no id attribute.
     */
    public static List<ViewApplier> createAttrs(String viewName, Context context, AttributeSet attrs) {
        // Keyed by attribute name, so a repeated name keeps only the last value seen.
        HashMap<String, AttrItem> ma = new HashMap<>();
        boolean needAttr = false;
        int attrCount = attrs.getAttributeCount();
        // 创建自定义属性
        for (int i = 0; i < attrCount; i++) {
            String name = attrs.getAttributeName(i);
            AttrItem attr = createItem(name, attrs.getAttributeValue(i));
            // Only the unprefixed name "id" counts, and ViewRecycler keys its records by view id.
            if (TextUtils.equals(name, "id")) {
                needAttr = true;
            }
            if (attr != null) {
                ma.put(attr.attrName, attr);
            }
        }
        if (!needAttr) {
            return null;
        }
        // Tags are compared as written, so a fully qualified or subclass tag gets no defaults.
        // Example: an ImageView with only an id gets background and src entries whose value is
        // null.
        switch (viewName) {
            case "ImageView":
                addDefaultBackground(ma);
                addDefaultSrc(ma);
                break;
            case "TextView":
                addDefaultBackground(ma);
                addDefaultText(ma);
                break;
        }
        // Order follows HashMap iteration, so appliers run in no fixed order.
        List<ViewApplier> m = new ArrayList<>();
        for (String key : ma.keySet()) {
            m.add(ma.get(key));
        }
        return m;
    }

    private static void addDefaultBackground(HashMap<String, AttrItem> map) {
        if (!map.containsKey("background")) {
            map.put("background", new ViewAttr("background", null));
        }
    }

    private static void addDefaultSrc(HashMap<String, AttrItem> map) {
        if (!map.containsKey("src")) {
            map.put("src", new ViewAttr("src", null));
        }
    }

    private static void addDefaultText(HashMap<String, AttrItem> map) {
        if (!map.containsKey("text")) {
            map.put("text", new ViewAttr("text", null));
        }
    }

}
