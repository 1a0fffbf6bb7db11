package com.zaltatro.fanxing.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * ArtPK live-singing vote data from the stream.
 */
public class ArtPkRealSingVoteEntity implements BaseEntity {
}
