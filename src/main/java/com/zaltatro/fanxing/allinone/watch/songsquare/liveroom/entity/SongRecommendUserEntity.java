package com.zaltatro.fanxing.allinone.watch.songsquare.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The user a song-square room recommends (its "boss").
 */
public class SongRecommendUserEntity implements BaseEntity {
}
