package com.zaltatro.fanxing.pro.imp.rank;

/** The header of the album rank: where the given star's album stands ("" when unranked). */
public class AlbumRankInfo extends RankInfo {
    /**
     * Inherits RankInfo's row fields, so the header reads like a row plus its rank.
     */
    public String rank;
}
