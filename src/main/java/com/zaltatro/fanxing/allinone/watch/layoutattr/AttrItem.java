/*
 * Holds one layout attribute as its raw string, plus the resolved value and resource type that
 * subclasses fill in, and implements ViewApplier so it can be reapplied to a view.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.text.TextUtils;

public abstract class AttrItem implements ViewApplier {

    public String attrName;
    public Object value;
    public String attrValue;
    public String resType;

    public AttrItem(String attrName, String attrValue) {
        this.attrName = attrName;
        this.attrValue = attrValue;
    }

    protected boolean isResourceRef() {
        return !TextUtils.isEmpty(attrValue) && attrValue.startsWith("@");
    }

    @Override
    public String toString() {
        return "attrName == " + attrName + " , "
                + "attrValue" + " == "
                + (TextUtils.isEmpty(attrValue) ? "null" : attrValue);
    }

}
