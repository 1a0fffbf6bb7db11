/*
 * Holds one playback video with horizontal and vertical file URLs and durations, and compares and
 * hashes instances by videoId alone.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PlaybackEntity implements BaseEntity {

	public int horizontalDuration;
	public String horizontalFileUrl;
	public int verticalDuration;
	public String verticalFileUrl;
	public String videoId;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PlaybackEntity entity = (PlaybackEntity) o;

		// Two entities whose videoId is null count as equal, matching hashCode returning 0 for
		// them, so a hash set keeps only one.
		return videoId != null ? videoId.equals(entity.videoId) : entity.videoId == null;

	}

	@Override
	public int hashCode() {
		return videoId != null ? videoId.hashCode() : 0;
	}
}
