/*
 * Public-field nameplate record whose two text fields default to empty strings, not null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class CommonNameplate implements BaseEntity {
    public long kugouId;
    public int id;
    public String showTitle = "";
    public String extendId = "";
}
