package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.entity.ArtPkRealSingVoteEntity;

/**
 * ArtPK: the live-singing vote carried in the stream.
 */
public class ArtPkRealSingVoteEvent implements BaseEvent {
    public final ArtPkRealSingVoteEntity entity;

    public ArtPkRealSingVoteEvent(ArtPkRealSingVoteEntity entity) {
        this.entity = entity;
    }
}
