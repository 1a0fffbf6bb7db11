package com.zaltatro.fanxing.allinone.watch.viewreset;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

/**
 * Holds one captured layout attribute and re-applies it to a view. The raw value is resolved once,
 * lazily, on the first apply, and the result is reused on every later reset.
 */
public class ResourceAttr extends BaseAttr {
    private boolean resolved = false;

    public ResourceAttr(String attrName, String rawValue) {
        super(attrName, rawValue);
    }

    /**
     * 解析属性值
     */
    private void resolveValue() {
        if (resolved) {
            return;
        }
        // Set before parsing so that a value which throws is never parsed again. The view then
        // keeps getting whatever resolvedValue held when the parse failed.
        resolved = true;

        if (isResourceReference()) {
            // 是资源ID引用，格式为"@123"
            int resourceId = Integer.parseInt(rawValue.substring(1));
            // The type name ("color", "drawable", "mipmap", ...) decides how background and src
            // apply the id later.
            resourceType = AppFacade.getApplication().getResources().getResourceTypeName(resourceId);
            resolvedValue = resourceId;

            // 特殊处理颜色值
            if ("color".equals(resourceType)) {
                // Colors are stored as the resolved ARGB int, not the id, because applyBackground
                // passes them to setBackgroundColor.
                resolvedValue = AppFacade.getApplication().getResources().getColor(resourceId);
            }
        } else if (!TextUtils.isEmpty(rawValue)) {
            // 不是资源ID引用，直接使用原始值
            resolvedValue = rawValue;

            // 根据属性名转换值格式
            switch (attrName) {
                case "textColor":
                case "background":
                    // Only "#RRGGBB" or "#AARRGGBB" literals become ints. Any other literal stays
                    // a String, and the color setters then skip it.
                    if (rawValue.startsWith("#")) {
                        resolvedValue = Color.parseColor(rawValue);
                    }
                    break;
                case "visibility":
                    // Digit strings 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE. Any other
                    // digits leave the raw String, which applyVisibilityOrBackground ignores.
                    if (TextUtils.isDigitsOnly(rawValue)) {
                        switch (rawValue) {
                            case "0":
                                resolvedValue = View.VISIBLE;
                                break;
                            case "1":
                                resolvedValue = View.INVISIBLE;
                                break;
                            case "2":
                                resolvedValue = View.GONE;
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
            // A malformed reference such as "@abc" throws here and is swallowed. The apply step
            // then sees a null or partly set value.
            resolveValue();
        } catch (Exception e) {
        }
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
                if (resolvedValue != null && resolvedValue instanceof Integer) {
                    view.setVisibility((Integer) resolvedValue);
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
                // Only drawable or mipmap ids are set. A null raw value leaves the current image
                // untouched.
                if (resourceType != null && resolvedValue instanceof Integer
                        && (TextUtils.equals(resourceType, "drawable") || TextUtils.equals(resourceType, "mipmap"))) {
                    imageView.setImageResource((Integer) resolvedValue);
                }
            // Falls through from "src" into default, which only breaks.
            default:
                break;
        }
    }

    private void applyBackground(View view) {
        // 应用背景
        if (resolvedValue == null) {
            // A null raw value, the default that AttrParser adds, clears the background.
            view.setBackgroundDrawable(null);
        } else if (resourceType != null) {
            if (resourceType.equals("color")) {
                view.setBackgroundColor((Integer) resolvedValue);
            } else {
                // A literal "#..." color has no resourceType, so a background given that way is
                // never applied here.
                view.setBackgroundResource((Integer) resolvedValue);
            }
        }
    }

    void applyText(View view) {
        TextView textView = (TextView) view;
        switch (attrName) {
            case "text":
                if (resolvedValue == null) {
                    // A null raw value, the default added for TextView, clears the text on reset.
                    textView.setText("");
                } else {
                    if (resolvedValue instanceof Integer) {
                        textView.setText((Integer) resolvedValue);
                    } else if (resolvedValue instanceof CharSequence) {
                        textView.setText((CharSequence) resolvedValue);
                    }
                }
                break;
            case "textColor":
                if (resolvedValue != null && resolvedValue instanceof Integer) {
                    textView.setTextColor((Integer) resolvedValue);
                }
                break;

            default:
                break;
        }
    }

}
