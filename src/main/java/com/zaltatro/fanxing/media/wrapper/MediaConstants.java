package com.zaltatro.fanxing.media.wrapper;

/**
 * Values the media part reports about itself to the host.
 */
public class MediaConstants {
    /** Version of the media part's interface to the host. */
    public static final int VERSION = 1;
}
