/*
 * Guard record in which type 1, 2 and 3 each satisfy one is*Guard check. Any other type makes all
 * three checks false.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class IntimacyVo implements BaseEntity {
    public int type;//1:小守护,2:中守护，3，大守护
    public String nameplate = "";
    public int level;//护航等级

    public boolean isLittleGuard() {
        return type == 1;
    }

    public boolean isMonthGuard() {
        return type == 2;
    }

    public boolean isYearGuard() {
        return type == 3;
    }
}
