package com.zaltatro.fanxing.media.config;

/**
 * The media type the module plays in (0: the default live media), read by the stream SDK.
 */
public class MediaConfig {
    /**
     * Mutable static: one value for the whole process, seen by every later reader.
     */
    public static int mediaType = 0;
}
