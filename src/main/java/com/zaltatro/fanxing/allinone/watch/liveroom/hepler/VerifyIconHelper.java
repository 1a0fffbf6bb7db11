/*
 * Sets a badge view from a feature switch and SingerAuthHelper's check.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

/** Shows a row's verified-singer badge for an authenticated singer, and hides it otherwise. */
public class VerifyIconHelper {

    public static void showVerifyIcon(ImageView view, boolean officialSinger, SingerExtEntity singerExt,
            boolean enabled, int iconResId) {
        if (view == null) {
            return;
        }
        // Both must hold: a singer tag saying singer with officialSinger false still hides the
        // view. The icon is set only when the view is shown.
        if (enabled && SingerAuthHelper.isAuthenticated(officialSinger, singerExt)) {
            view.setImageResource(iconResId);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
