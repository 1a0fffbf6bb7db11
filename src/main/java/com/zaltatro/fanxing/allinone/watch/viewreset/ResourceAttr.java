/*
 * Holds one layout attribute as its raw XML string, turns it into a typed value on first apply,
 * and sets it on a view. apply() runs resolveValue() once, ignoring any parse failure, then acts
 * by attrName: visibility and background work on any View, text and textColor only on a TextView,
 * and src only on an ImageView. A resource reference "@<id>" becomes that id, with resType read
 * from the application resources, and a color resource becomes its color int. Literal values are
 * parsed only for "#" colors and digit visibilities.
 */
package com.zaltatro.fanxing.allinone.watch.viewreset;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.watch.layoutattr.AttrItem;

public class ResourceAttr extends AttrItem {
    private boolean resolved = false;

    public ResourceAttr(String attrName, String attrValue) {
        super(attrName, attrValue);
    }

    /**
     * 解析属性值
     */
    private void resolveValue() {
        if (resolved) {
            return;
        }
        // Set before parsing so that a value which throws is never parsed again. The view then
        // keeps getting whatever value held when the parse failed.
        resolved = true;

        if (isResourceRef()) {
            // 是资源ID引用，格式为"@123"
            int resourceId = Integer.parseInt(attrValue.substring(1));
            resType = AppFacade.getApplication().getResources().getResourceTypeName(resourceId);
            value = resourceId;

            // 特殊处理颜色值
            if ("color".equals(resType)) {
                // From here value holds an ARGB int rather than the id, which is what
                // applyBackground's color branch and setTextColor expect.
                value = AppFacade.getApplication().getResources().getColor(resourceId);
            }
        } else if (!TextUtils.isEmpty(attrValue)) {
            // 不是资源ID引用，直接使用原始值
            value = attrValue;

            // 根据属性名转换值格式
            switch (attrName) {
                case "textColor":
                case "background":
                    // A literal without "#" stays a String, which applyBackground and textColor
                    // both skip because they act only on null or Integer values.
                    if (attrValue.startsWith("#")) {
                        value = Color.parseColor(attrValue);
                    }
                    break;
                case "visibility":
                    // Example: "2" maps to View.GONE. Another digit string such as "3" stays a
                    // String, so applyVisibilityOrBackground never calls setVisibility for it.
                    if (TextUtils.isDigitsOnly(attrValue)) {
                        switch (attrValue) {
                            case "0":
                                value = View.VISIBLE;
                                break;
                            case "1":
                                value = View.INVISIBLE;
                                break;
                            case "2":
                                value = View.GONE;
                                break;
                        }
                    }
                    break;
            }
        }
    }



    @Override
    public void apply(View view) {
        if (view == null) {
            return;
        }
        try {
            resolveValue();
        } catch (Exception e) {
        }
        // Runs for every attribute; its switch ignores every name except visibility and
        // background.
        applyVisibilityOrBackground(view);
        if (view instanceof TextView) {
            applyText(view);
        } else if (view instanceof ImageView) {
            applyImageSource(view);
        }
    }

    private void applyVisibilityOrBackground(View view) {
        switch (attrName) {
            case "visibility":
                if (value != null && value instanceof Integer) {
                    view.setVisibility((Integer) value);
                }
                break;
            case "background":
                applyBackground(view);
                break;
            default:
                break;
        }
    }

    private void applyImageSource(View view) {

        ImageView imageView = (ImageView) view;
        switch (attrName) {
            case "src":
                // Only drawable or mipmap ids are set. A null raw value, the default that
                // AttrParser adds, clears the current image.
                if (value == null) {
                    imageView.setImageDrawable(null);
                } else if (resType != null && value instanceof Integer
                        && (TextUtils.equals(resType, "drawable") || TextUtils.equals(resType, "mipmap"))) {
                    imageView.setImageResource((Integer) value);
                }
            default:
                break;
        }
    }

    /**
     * A null value clears the background. With a resType, a color resource has already become its
     * ARGB int and is set as a color, and every other resource type is passed to
     * setBackgroundResource as an id.
     */
    private void applyBackground(View view) {
        // 应用背景
        if (value == null) {
            view.setBackgroundDrawable(null);
        } else if (resType != null) {
            if (resType.equals("color")) {
                view.setBackgroundColor((Integer) value);
            } else {
                view.setBackgroundResource((Integer) value);
            }
        } else if (value instanceof Integer) {
            // A literal "#..." color has no resType, so it is applied as the parsed ARGB int.
            view.setBackgroundColor((Integer) value);
        }
    }

    void applyText(View view) {
        TextView textView = (TextView) view;
        switch (attrName) {
            case "text":
                if (value == null) {
                    // A null value empties the text rather than leaving whatever a later bind
                    // wrote.
                    textView.setText("");
                } else {
                    // An Integer here can only come from an "@<id>" reference, so the resource
                    // overload of setText looks the string up by id.
                    if (value instanceof Integer) {
                        textView.setText((Integer) value);
                    } else if (value instanceof CharSequence) {
                        textView.setText((CharSequence) value);
                    }
                }
                break;
            case "textColor":
                if (value != null && value instanceof Integer) {
                    textView.setTextColor((Integer) value);
                }
                break;

            default:
                break;
        }
    }

}
