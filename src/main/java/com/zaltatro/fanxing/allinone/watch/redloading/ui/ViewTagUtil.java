package com.zaltatro.fanxing.allinone.watch.redloading.ui;

import com.zaltatro.fanxing.R;
import android.view.View;

/**
 * ViewTag工具
 * */
public class ViewTagUtil {

    /**
     * 为View设置assetId及所属class的tag，assetId为0时不设置
     *
     * @param view
     */
    public static void setViewTag(View view, int assetId, Class<?> clazz) {
        // Does nothing when the view is null or assetId is 0. A non-null view with a null clazz
        // throws.
        if (view != null && assetId != 0) {
            view.setTag(R.id.fx_redloading_index_use_image_view_tag_asset_id, assetId);//直接将assetId指定为view的tag
            view.setTag(R.id.fx_redloading_index_use_image_view_tag_asset_id_id, clazz.getName());//记录所属class名
        }
    }

    /**
     * The class name tagged by setViewTag on the view or on its nearest tagged parent; null when
     * none is tagged.
     */
    public static String getLabel(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object tag = v.getTag(R.id.fx_redloading_index_use_image_view_tag_asset_id_id);
            if (tag instanceof String) {
                return (String) tag;
            }
        }
        return null;
    }

}
