/*
 * Stand-in for the host app's SkinInverseBtn: a Button in the host's inverse skin colours.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SkinInverseBtn extends Button {
    public SkinInverseBtn(Context context) {
        super(context);
    }

    public SkinInverseBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinInverseBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
