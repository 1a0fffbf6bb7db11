package com.zaltatro.fanxing.pro.imp.rank;

import java.util.List;

/** One page of the album rank and the time range it covers (ms). */
public class AlbumRankInfoEntity {
    /**
     * Milliseconds, unlike the seconds of AbsStarInfoList.updateTime.
     */
    public long startTime;
    public long endTime;
    public List<RankInfo> list;
}
