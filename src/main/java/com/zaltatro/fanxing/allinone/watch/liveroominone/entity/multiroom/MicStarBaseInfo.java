/*
 * Describes one mic slot's occupant: its ids, room, mic number and vote tickets. screenType tells
 * vertical streams apart, and toString prints every field for logs.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class MicStarBaseInfo implements BaseEntity {
    public long kugouId; // 酷狗ID
    public long userId; // 繁星ID
    /**
     * Defaults to 0, which isVerticalStream treats as not vertical; only the value 3 counts as
     * vertical.
     */
    public int screenType = 0;
    public long roomId; // 房间号
    public int micNo; // 麦序号
    public long tickets; // 票数

    public boolean isVerticalStream() {
        return screenType == 3;
    }

    @Override
    public String toString() {
        return "MicStarBaseInfo{" +
                "kugouId=" + kugouId +
                ", userId=" + userId +
                ", screenType=" + screenType +
                ", roomId=" + roomId +
                ", micNo=" + micNo +
                ", tickets=" + tickets +
                '}';
    }
}
