/*
 * Plain data holder for art PK settings: match and punishment durations, a display name with a
 * preset default, separate logos for PC and mobile, and three integer switches.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ArtPkConfig implements BaseEntity {
    public int matchMaxDuration; //最大匹配时长
    public String name = "才艺PK";
    public String logo;// pc
    public String logoMobile;// 移动端
    public int punishDuration;// 惩罚时长
    public int videoCall;
    public int realSing;
    public int widget;

    /**
     * The text lists every field except matchMaxDuration.
     */
    @Override
    public String toString() {
        return "ArtPkConfig{"
                + "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", logoMobile='" + logoMobile + '\'' +
                ", punishDuration=" + punishDuration +
                ", videoCall=" + videoCall +
                ", realSing=" + realSing +
                ", widget=" + widget +
                '}';
    }
}
