/*
 * Turns one raw layout attribute string into a usable value the first time it is applied, then
 * writes it onto a view. resolve converts resource references to an id plus a resource type,
 * colors to ints and visibility codes to View constants. apply then dispatches by attribute name
 * and view class to the background, visibility, text, text color or image setters. A null value
 * marks an entry added as a default, and applying it clears the view's background, image or text.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;

public class ViewAttr extends AttrItem {

    /**
     * Set before any parsing, so resolution runs at most once even if it throws midway.
     */
    private boolean resolved = false;

    public ViewAttr(String attrName, String attrValue) {
        super(attrName, attrValue);
    }

    private void resolve() {
        if (!resolved) {
            resolved = true;
            if (isResourceRef()) {
                // References arrive as "@" followed by a numeric id, so "@123" gives resId 123; a
                // non-numeric value throws, and apply swallows the exception.
                int resId = Integer.parseInt(attrValue.substring(1));
                resType = AppContextHolder.getContext().getResources().getResourceTypeName(resId);
                // Non-color references keep the raw id; color references are replaced by the
                // resolved color int.
                value = resId;
                switch (resType) {
                    case "color":
                        value = AppContextHolder.getContext().getResources().getColor(resId);
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(attrValue)) {
                    value = attrValue;
                    switch (attrName) {
                        case "background":
                        case "textColor":
                            // A literal color such as "#FF0000" becomes an int while resType stays
                            // null, and applyBackground handles that case as a plain color; other
                            // literal strings stay as text.
                            if (attrValue.startsWith("#")) {
                                value = Color.parseColor(attrValue);
                            }
                            break;
                        case "visibility":
                            // The visibility enum arrives as a digit string, so "2" becomes
                            // View.GONE; any other digits keep the string value, which the
                            // visibility setter ignores.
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
                        case "text":
                        case "src":
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void apply(View view) {
        if (view != null) {
            try {
                // The setters below still run with whatever value was set before a failure.
                resolve();
            } catch (Exception e) {
                // resolution errors are ignored
            }
            // Each setter checks attrName itself, so an attribute only reaches the setter that
            // handles it.
            applyBackgroundOrVisibility(view);
            if (view instanceof TextView) {
                applyText(view);
            } else if (view instanceof ImageView) {
                applySrc(view);
            }
        }
    }

    private void applyBackgroundOrVisibility(View view) {
        switch (attrName) {
            case "visibility":
                if (value != null && value instanceof Integer) {
                    view.setVisibility((Integer) value);
                }
                break;
            case "background":
                applyBackground(view);
                break;
        }
    }

    private void applySrc(View view) {
        ImageView imageView = (ImageView) view;
        switch (attrName) {
            case "src":
                // Only drawable or mipmap references are set. A null value, from the default "src"
                // entry, clears the image set at runtime.
                if (value == null) {
                    imageView.setImageDrawable(null);
                } else if (resType != null && value instanceof Integer) {
                    if (TextUtils.equals(resType, "drawable") || TextUtils.equals(resType, "mipmap")) {
                        imageView.setImageResource((Integer) value);
                    }
                }
                break;
        }
    }

    private void applyBackground(View view) {
        if (value == null) {
            view.setBackgroundDrawable(null);
        } else {
            // A literal "#..." color has no resType, so it is applied here as a color.
            if (resType == null) {
                if (value instanceof Integer) {
                    view.setBackgroundColor((Integer) value);
                }
                return;
            }
            // Only color references hold a color int here; any other resource type is passed on as
            // a resource id.
            if (resType.equals("color")) {
                view.setBackgroundColor((Integer) value);
            } else {
                // drawable或mipmap
                view.setBackgroundResource((Integer) value);
            }
        }
    }

    void applyText(View view) {
        TextView textView = (TextView) view;
        switch (attrName) {
            case "textColor":
                if (value != null && value instanceof Integer) {
                    textView.setTextColor((Integer) value);
                }
                break;
            case "text":
                if (value == null) {
                    // A null value comes from the TextView default entry, so text set at runtime
                    // is cleared to empty.
                    textView.setText("");
                } else if (value instanceof Integer) {
                    // An Integer here is a non-color resource id, such as a string reference.
                    textView.setText((Integer) value);
                } else if (value instanceof CharSequence) {
                    textView.setText((CharSequence) value);
                }
                break;
        }
    }


}
