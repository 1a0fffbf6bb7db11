package com.zaltatro.fanxing.pro.imp.rank;

/** The rich rank list; its rows also carry the star-vip badge. */
public class SRich {

    public static class RichVO extends RankUserVO {
        /**
         * The row's star-vip badge: its type and its level.
         */
        public int starvipType;
        public int starvipLevel;
        public String kingName;
    }
}
