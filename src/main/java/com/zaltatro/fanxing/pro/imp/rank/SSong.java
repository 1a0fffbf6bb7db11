package com.zaltatro.fanxing.pro.imp.rank;

/** The song rank list. */
public class SSong {

    /**
     * A row of the song rank; it adds no field to RankUserVO.
     */
    public static class SongVO extends RankUserVO {
    }
}
