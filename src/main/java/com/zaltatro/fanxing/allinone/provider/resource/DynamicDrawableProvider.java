/*
 * Supplies drawables by name for the DrawableProvider interface, resolving each one through the
 * DynamicResourceManager instance tied to the context given at construction.
 */
package com.zaltatro.fanxing.allinone.provider.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zaltatro.fanxing.allinone.adapter.drawable.DrawableProvider;
import com.zaltatro.fanxing.dynamicres.DynamicResourceManager;

public class DynamicDrawableProvider implements DrawableProvider {
    private Context context;

    public DynamicDrawableProvider(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String drawableName) {
        // The manager is fetched again on every call; nothing is kept in this class between calls.
        return DynamicResourceManager.getInstance(context).getDrawable(drawableName);
    }
}
