/*
 * A plain Gson target for one row of the new-star rank, filled field by field from the answer's
 * JSON.
 */
package com.zaltatro.fanxing.pro.imp.rank;

/** A row of the new-star rank. */
public class AbsStarInfo {
    public long userId;
    public int roomId;
    public long kugouId;
    public String nickName;
    public String userLogo;
    public int status;
    public int starLevel;
    public int starvipType;
    public int starvipLevel;
    public String kingName;
    public long hot;
    /**
     * An Integer rather than an int, so it stays null when the answer leaves it out.
     */
    public Integer followStatus;
}
