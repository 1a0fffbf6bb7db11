package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.SpUtil;

public class VideoOrientationStore {
    private static VideoOrientationListener listener;
    private static String orientationKey = "video_orientation" + AppFacade.getUserRole();

    public static int getSavedOrientation(Context context, int i) {
        return ((Integer) SpUtil.get(context, orientationKey, Integer.valueOf(i))).intValue();
    }

    public static void setListener(VideoOrientationListener orientationListener) {
        listener = orientationListener;
    }
}
