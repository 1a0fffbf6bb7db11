package com.zaltatro.fanxing.pro.imp.rank;

/** A row of the album rank: the star, their room and the album's score. */
public class RankInfo {
    /**
     * roomId is long here but int in AbsStarInfo and RankUserVO.
     */
    public long roomId;
    public long kugouId;
    public int userId;
    public int status;
    public String nickName;
    public String userLogo;
    public String albumName;
    public long score;
}
