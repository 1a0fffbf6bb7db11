package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zaltatro.fanxing.allinone.common.config.ConfigReader;

/**
 * Placement of a horizontal video on the phone screen: tall screens (18:9 and longer) get more room
 * above the video, unless the remote config turns that off.
 */
public class HorizontalRatioHelper {
    public static boolean isTallScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The longer side over the shorter makes the answer the same in portrait and landscape;
        // 1080x2160 gives 2160 >= 2160, so it counts as tall.
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // A zero short side gives false rather than comparing against zero.
        return shortSide > 0 && longSide >= 2f * shortSide;
    }

    public static boolean isDisabled() {
        // Only 1, which is also the default when the key is unset, keeps it on; any other value
        // turns it off.
        return ConfigReader.getInt("fx_horizontal_ratio_enabled", 1) != 1;
    }
}
