package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * One dance-mode replay video, in its landscape and portrait forms; either may be missing.
 */
public class DanceVideoEntity implements BaseEntity {
    /**
     * Landscape form. It and videoV may each be null, so check one before reading its playUrl.
     */
    public VideoItem videoH;
    public VideoItem videoV;

    public static class VideoItem implements BaseEntity {
        public String playUrl;
        /**
         * In seconds.
         */
        public int duration;
    }
}
