package com.zaltatro.fanxing.allinone.watch.common.tips;

import android.content.Context;
import android.widget.Toast;

/**
 * The short notice that the room plays over mobile data.
 */
public class NetworkTipHelper {

    public static void showNetworkTip(Context context, boolean autoPlay) {
        // Without a context no toast is shown.
        if (context == null) {
            return;
        }
        // autoPlay picks the text saying that playback has already started on data.
        Toast.makeText(context, autoPlay ? "Playing on mobile data" : "On mobile data", Toast.LENGTH_SHORT).show();
    }
}
