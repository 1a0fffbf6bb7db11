package com.zaltatro.fanxing.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * ArtPK guess-the-song data from the stream; uId is the stream it is meant for.
 */
public class ArtPkGuessEntity implements BaseEntity {
    public String uId;
}
