package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.Downloadable;

public class RoomBaseInfoEntity implements Downloadable {
    /**
     * Only identity and display fields; no live state is kept here.
     */
    public long kugouId;
    public long roomId;
    public String nickName;
    public String imgPath;
}
