/*
 * A LayoutInflater factory that builds only the views whose XML carries skin attributes, records
 * which of those attributes resolve to skinnable resources, and keeps the views for later
 * reskinning. onCreateView filters tags, creates the view through SkinViewCreator, turns its
 * attributes into SkinAttr objects in collectSkinAttrs, and registers a SkinViewHolder. A new view
 * is skinned at once if night mode is on. applyAll later reapplies every holder and drops those
 * whose apply fails, such as ones whose view has been garbage collected. Returning null lets the
 * inflater create the view itself.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.NightModeManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr.SkinAttr;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.attr.SkinAttrParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkinInflaterFactory implements LayoutInflater.Factory {
    /**
     * Holders build up over the factory's life; applyAll is the only place that removes them, and
     * only after a failed apply.
     */
    private final List<SkinViewHolder> skinViews;


    public SkinInflaterFactory() {
        skinViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // 1.去除非换肤的view
        if (!SkinAttrParser.hasSkinAttrs(attrs))
            return null;

        AppLog.info("FASkin.createView", "name@" + name);
        // 2.创建对应的view
        View view = SkinViewCreator.createView(context, name, attrs);

        // If reflection could not build the view, null hands creation back to the inflater and the
        // view is never registered.
        if (view == null)
            return null;

        // 3.解析view支持的换肤属性
        List<SkinAttr> skinAttrs = collectSkinAttrs(view, context, attrs);

        // 4.保存支持换肤属性的view
        if (skinAttrs.size() > 0) {
            // A created view with no usable skin attribute is still returned, but it is not
            // tracked for reskinning.
            registerView(skinAttrs, view);
        }
        return view;
    }

    private List<SkinAttr> collectSkinAttrs(View view, Context context, AttributeSet attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        // A reference value reads as "@" plus a decimal id, so "@123" parses to id 123; literal
        // values such as "#fff" fail the startsWith check and are skipped.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);

            // 跳过不支持的属性、附带null值属性
            if (SkinAttrParser.isSkinAttrName(attrName) && !"@null".equals(attrValue)) {
                // 添加支持的属性
                if (attrValue.startsWith("@")) {
                    try {
                        // A non-numeric reference throws NumberFormatException; the catch below
                        // logs it and moves on to the next attribute.
                        int id = Integer.parseInt(attrValue.substring(1));
                        // An id of 0 resolves to no resource, so it is skipped.
                        if (id != 0) {
                            // The entry and type names let SkinResources find a "_dark"
                            // counterpart later; an unknown id makes these lookups throw, which
                            // the catch logs.
                            SkinAttr skinAttr = SkinAttrParser.parseSkinAttr(attrName, id,
                                    context.getResources().getResourceEntryName(id),
                                    context.getResources().getResourceTypeName(id));
                            if (skinAttr != null) {
                                skinAttrs.add(skinAttr);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("FASkin", "parseSkinAttr: ", e);
                    }
                }
            }
        }

        // The view's own type can add one more attribute after the XML ones, even when no XML
        // attribute qualified.
        if (SkinAttrParser.isSkinView(view)) {
            skinAttrs.add(SkinAttrParser.parseViewSkinAttr(view));
        }
        return skinAttrs;
    }

    /**
     * 控件注册
     */
    private void registerView(List<SkinAttr> skinAttrs, View view) {
        SkinViewHolder viewHolder = new SkinViewHolder(view, skinAttrs);
        skinViews.add(viewHolder);

        // Skins a view inflated while night mode is on right away; in day mode it keeps its
        // inflated look until applyAll runs.
        if (NightModeManager.getInstance().isNightMode()) {
            viewHolder.apply();
        }
    }

    /**
     * 对所有已注册的view执行换肤，换肤失败的view从列表中移除
     */
    public void applyAll() {
        if (skinViews.isEmpty()) {
            return;
        }
        Iterator<SkinViewHolder> iterator = skinViews.iterator();
        AppLog.info("FASkin", "applyViews " + skinViews.size());
        while (iterator.hasNext()) {
            SkinViewHolder viewHolder = iterator.next();
            // Null holders are kept, and a holder is removed only when apply returns false.
            if (viewHolder != null && !viewHolder.apply()) {
                iterator.remove();
            }
        }
    }
}
