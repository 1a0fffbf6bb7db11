/*
 * Fan or guard nameplate record whose int-coded flags are read through boolean helpers. Two
 * records are equal when starKugouId and plateType match, whatever their level, wear state or
 * name.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 *粉丝-名牌
 */
public class MyBeanFanNameplateEntity implements BaseEntity {

    public int annualFee; //1:已开通年费 其他：未开通
    public long starKugouId;//主播酷狗id
    public int level;   //等级
    public int wearUp;  //1:已启用 0:未启用
    public String plateName;    //名牌佩戴 带%s的字符串
    public int plateType;   //0:粉丝名牌 1：守护名牌

    /**
     * Stores 1 or 0. Only 1 counts as worn, so any other value received from elsewhere reads as
     * not worn.
     */
    public void setWearUp(boolean wearUp) {
        this.wearUp = wearUp ? 1 : 0;
    }

    /**
     * 启用名牌
     */
    public boolean isWearUp() {
        return wearUp == 1;
    }

    /**
     * 当前是守护名牌
     */
    public boolean isGuard() {
        return plateType == 1;
    }


    public boolean isAnnualFee() {
        return annualFee == 1;//已经开了年费
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBeanFanNameplateEntity)) {
            return false;
        }
        MyBeanFanNameplateEntity nameplate = (MyBeanFanNameplateEntity) obj;
        // A fan plate (type 0) and a guard plate (type 1) for the same star are unequal, while two
        // fan plates for the same star with different levels are equal.
        return (this.starKugouId != nameplate.starKugouId) || (this.plateType != nameplate.plateType) ? false : true;
    }

}
