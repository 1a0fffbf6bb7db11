package com.zaltatro.fanxing.util;

import com.zaltatro.common.constant.GlobalConstants;

/**
 * Folders the module keeps its files in.
 */
public class FxPaths {
    /** Downloaded resources (gift animations and the like), beside the download folder. */
    public static final String RESOURCE_DIR = GlobalConstants.FANXING_DOWNLOAD_DIR.replace("/fanxing/download/", "/fanxing/resource/");
}
