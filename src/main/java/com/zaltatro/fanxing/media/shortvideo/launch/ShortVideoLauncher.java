/*
 * Opens the short video page with the arguments passed in and always reports success.
 */
package com.zaltatro.fanxing.media.shortvideo.launch;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.base.ContextHolder;
import com.zaltatro.fanxing.livelist.LiveListRouter;

/**
 * 直播跳视频的帮助类，跳转时把直播间的参数打进去
 */

public class ShortVideoLauncher {

    /**
     * Uses the context from ContextHolder rather than the context argument.
     */
    public static boolean launch(Context context, Bundle args) {
        LiveListRouter.openShortVideo(ContextHolder.getContext(), args);
        return true;
    }
}
