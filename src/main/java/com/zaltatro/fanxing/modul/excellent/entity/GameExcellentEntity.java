/*
 * Plain data holder for one game item, with public fields; string fields start empty rather than
 * null, and detailType defaults to 100.
 */
package com.zaltatro.fanxing.modul.excellent.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class GameExcellentEntity implements BaseEntity {
    public String id = "";
    public long kugouId;
    public String dynamicId = "";
    public boolean live;
    public String nickName = "";
    public String title = "";
    public String imageUrl = "";
    public int detailType = 100;
}
