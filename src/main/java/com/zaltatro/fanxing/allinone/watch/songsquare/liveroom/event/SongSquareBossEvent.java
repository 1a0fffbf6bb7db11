/*
 * Event carrying either a show flag with a recommended user entity or a single isRecSHow value,
 * depending on which constructor made it.
 */
package com.zaltatro.fanxing.allinone.watch.songsquare.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.songsquare.liveroom.entity.SongRecommendUserEntity;

public class SongSquareBossEvent implements BaseEvent {
    public boolean isShow;
    //  -1::默认
    public int isRecSHow = - 1;
    public SongRecommendUserEntity songRecommendUserEntity;

    public SongSquareBossEvent(boolean isShow, SongRecommendUserEntity entity) {
        this.isShow = isShow;
        this.songRecommendUserEntity = entity;
    }

    /**
     * isShow stays false and the entity stays null, while the other constructor leaves isRecSHow
     * at -1.
     */
    public SongSquareBossEvent(int value) {
        this.isRecSHow = value;
    }
}
