/*
 * Opens the short-video play page by passing its class name to FragmentLauncher.
 */
package com.zaltatro.fanxing.livelist;

import android.content.Context;
import android.os.Bundle;

/**
 * 打开短视频插件的页面
 */
public class LiveListRouter {

    /** 插件里的短视频播放页 */
    public static final String SHORT_VIDEO_PAGE = "com.zaltatro.fanxing.mv.ShortVideoPlayFragment";

    public static void openShortVideo(Context context, Bundle args) {
        // Copying leaves the caller's bundle without the class key. Null args give a bundle
        // holding only the class name.
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putString(FragmentLauncher.EXTRA_CLASS, SHORT_VIDEO_PAGE);
        FragmentLauncher.start(context, bundle);
    }
}
