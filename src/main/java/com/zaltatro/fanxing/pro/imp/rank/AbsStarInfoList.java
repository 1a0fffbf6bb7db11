package com.zaltatro.fanxing.pro.imp.rank;

import java.util.List;

/** The new-star rank: its rows and when it was last computed (seconds). */
public class AbsStarInfoList {
    public List<AbsStarInfo> rankList;
    /**
     * Seconds, unlike the millisecond times of AlbumRankInfoEntity.
     */
    public long updateTime;
}
