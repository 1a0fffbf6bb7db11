package com.zaltatro.fanxing.pro.imp.rank;

/** The star rank list. */
public class SStar {

    /**
     * A row of the star rank; it adds no field to RankUserVO.
     */
    public static class StarVO extends RankUserVO {
    }
}
