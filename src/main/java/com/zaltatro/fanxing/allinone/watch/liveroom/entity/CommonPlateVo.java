/*
 * Public-field plate record with an int id, and an owner id and title held as strings that default
 * to empty.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class CommonPlateVo implements BaseEntity {
    public String kugouId = "";
    public int id;
    public String showTitle = "";
}
