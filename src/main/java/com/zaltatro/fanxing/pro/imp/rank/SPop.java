package com.zaltatro.fanxing.pro.imp.rank;

/** The popularity rank list; its score is the total. */
public class SPop {

    public static class PopVO extends RankUserVO {
        /**
         * The row's score; getTotal returns this field unchanged.
         */
        public long total;

        public long getTotal() {
            return total;
        }
    }
}
