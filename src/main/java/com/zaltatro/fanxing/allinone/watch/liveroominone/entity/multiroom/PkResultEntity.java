/*
 * Result of a one-on-one contest, made of one winner ID and a list of loser IDs.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 【1V1赛果公布】信息
 */
public class PkResultEntity implements BaseEntity {
    //胜者酷狗ID
    public long winnerKugouId;
    //败者酷狗ID列表
    public List<Long> loserKugouIds = new ArrayList<Long>();

    /**
     * Any winner ID of zero or below, including the unset default 0, counts as no winner.
     */
    public boolean isNoWinner() {
        return winnerKugouId <= 0;
    }

    @Override
    public String toString() {
        return "PkResultEntity{" +
                "winnerKugouId=" + winnerKugouId +
                ", loserKugouIds=" + loserKugouIds +
                '}';
    }
}
