/*
 * Describes one playback video with separate landscape and portrait URLs and durations, and picks
 * one orientation's pair at read time, falling back to the other.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PlaybackEntity implements BaseEntity {
    public String videoId;
    public String horizontalFileUrl;
    public int horizontalDuration;
    public String verticalFileUrl;
    public int verticalDuration;

    /**
     * Equality and hashCode use videoId alone, so two entries with different URLs but the same id
     * are equal, and so are two entries with null ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaybackEntity that = (PlaybackEntity) o;

        return videoId != null ? videoId.equals(that.videoId) : that.videoId == null;
    }

    @Override
    public int hashCode() {
        return videoId != null ? videoId.hashCode() : 0;
    }

    /**
     * For example, asking for portrait when verticalFileUrl is empty returns horizontalFileUrl,
     * which may itself be empty or null.
     */
    public String getFileUrl(boolean isVerticalPlayback) {
        String fileUrl;
        if (isVerticalPlayback) {
            fileUrl = TextUtils.isEmpty(verticalFileUrl) ? horizontalFileUrl : verticalFileUrl;
        } else {
            fileUrl = TextUtils.isEmpty(horizontalFileUrl) ? verticalFileUrl : horizontalFileUrl;
        }
        return fileUrl;
    }

    public int getDuration(boolean isVerticalPlayback) {
        int duration;
        // The choice tests the URL rather than the duration, so the duration always matches the
        // URL that getFileUrl returns for the same flag.
        if (isVerticalPlayback) {
            duration = TextUtils.isEmpty(verticalFileUrl) ? horizontalDuration : verticalDuration;
        } else {
            duration = TextUtils.isEmpty(horizontalFileUrl) ? verticalDuration : horizontalDuration;
        }
        return duration;
    }
}
