/*
 * Carries a playback response: live status, play count, the PlaybackEntity video list, and a
 * next-fetch id with its timeout.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class PlaybackInfo implements BaseEntity {

	public int liveStatus;
	public int nextFetchTimeout;
	public int playNum;
	public List<PlaybackEntity> video;
	public String playuuid;
	public int songLen;
	public String nextFetchId;

}
