/*
 * Turns a view's XML attribute set into skin attributes, keeping only background, textColor, text,
 * src and visibility, each stored as a string attribute. A view without an id attribute gives
 * null, so it is never tracked. An exact ImageView name also gets background and src entries, and
 * an exact TextView name gets background and text entries. Any of these entries the layout did not
 * set is added with a null value.
 */
package com.zaltatro.fanxing.allinone.watch.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于解析View中可皮肤化的属性
 */
public class ViewAttributeParser {

    /**
     * Returns null for every other name, including id, so the caller keeps only these five. The
     * value is kept as the raw string read from the attribute set.
     */
    private static Attribute createAttribute(String attributeName, String value) {
        Attribute attribute = null;
        switch (attributeName) {
            case "background":
            case "textColor":
            case "text":
            case "src":
            case "visibility":
                attribute = new StringAttribute(attributeName, value);
                break;
            default:
                break;
        }
        return attribute;
    }

    /**
     * The map is keyed by attribute name, so a repeated name keeps the last value read. viewName
     * must be non-null, because switching on a null String throws NullPointerException.
     */
    public static List<SkinAttribute> parseAttributes(String viewName, Context context, AttributeSet attrs) {
        HashMap<String, Attribute> attributeMap = new HashMap<>();
        int attrCount = attrs.getAttributeCount();
        boolean hasId = false;
        for (int i = 0; i < attrCount; i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            Attribute attribute = createAttribute(attrName, value);
            if (TextUtils.equals(attrName, "id")) {
                hasId = true;
            }
            if (attribute != null) {
                attributeMap.put(attribute.name, attribute);
            }
        }
        // Only views with an id attribute are recorded, since the helper stores items under the
        // view's id.
        if (!hasId) {
            return null;
        }

        int src = 0;
        int text = 1;
        // viewType stays -1 for any other name, so no defaults are added. The match is exact, so a
        // qualified name such as android.widget.TextView or a subclass name gets none.
        int viewType = -1;
        switch (viewName) {
            case "ImageView":
                viewType = src;
                break;
            case "TextView":
                viewType = text;
                break;
        }
        switch (viewType) {
            case 0:
                addDefaultBackground(attributeMap);
                addDefaultSrc(attributeMap);
                break;
            case 1:
                addDefaultBackground(attributeMap);
                addDefaultText(attributeMap);
                break;
        }

        // Worked case: a TextView with id, textColor and text yields textColor and text from the
        // XML plus a null background, three entries. Their order follows HashMap iteration and is
        // not defined.
        List<SkinAttribute> skinAttributes = new ArrayList<>();
        for (String key : attributeMap.keySet()) {
            skinAttributes.add(attributeMap.get(key));
        }

        return skinAttributes;
    }

    //获取到属性集合后，如果缺少该属性则手动指定默认值(null)
    private static void addDefaultBackground(HashMap<String, Attribute> attributeMap) {
        if (!attributeMap.containsKey("background")) {
            StringAttribute attribute = new StringAttribute("background", null);
            attributeMap.put("background", attribute);
        }
    }

    private static void addDefaultSrc(HashMap<String, Attribute> attributeMap) {
        if (!attributeMap.containsKey("src")) {
            StringAttribute attribute = new StringAttribute("src", null);
            attributeMap.put("src", attribute);
        }
    }

    private static void addDefaultText(HashMap<String, Attribute> attributeMap) {
        if (!attributeMap.containsKey("text")) {
            StringAttribute attribute = new StringAttribute("text", null);
            attributeMap.put("text", attribute);
        }
    }
}
