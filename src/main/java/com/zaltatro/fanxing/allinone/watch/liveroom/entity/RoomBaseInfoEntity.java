/*
 * Holds a room's roomId with a kugouId, nickname and image path as public fields.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RoomBaseInfoEntity implements BaseEntity {
    public long kugouId;
    public long roomId;
    public String nickName;
    public String imgPath;
}
