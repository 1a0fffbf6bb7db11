package com.zaltatro.fanxing.liveroom.guard.entity;

/**
 * The viewer's guardians; a list page's state helper is typed by its item.
 */
public class MyGuardianEntity {

    /** One guardian of the list. */
    public static class GuardianItem {
        /**
         * Plain public fields: kugouId is 0 and nickName null until filled.
         */
        public long kugouId;
        public String nickName;
    }
}
