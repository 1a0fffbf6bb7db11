package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.entity.ArtPkGuessEntity;

/**
 * ArtPK: the guess-the-song round carried in this viewer's stream.
 */
public class PkGuessSongEvent implements BaseEvent {
    public final ArtPkGuessEntity entity;

    public PkGuessSongEvent(ArtPkGuessEntity entity) {
        this.entity = entity;
    }
}
