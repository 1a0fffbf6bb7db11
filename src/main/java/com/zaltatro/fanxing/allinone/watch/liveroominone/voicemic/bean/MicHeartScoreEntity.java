/*
 * Holds a kugouId paired with a long score as a plain mutable value; the constructor sets both
 * fields, the setters may change them afterwards, and toString prints both.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.bean;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class MicHeartScoreEntity implements BaseEntity {
    private long kugouId;
    private long score;

    public MicHeartScoreEntity(long kugouId, long score) {
        this.kugouId = kugouId;
        this.score = score;
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "MicHeartScoreEntity{" +
                "kugouId=" + kugouId +
                ", score=" + score +
                '}';
    }
}
