/*
 * Extends the base mic info with avatar, nickname, levels and a follow flag for display; its
 * toString prints these fields first and then all the inherited ones.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class MicStarDetailInfo extends MicStarBaseInfo implements BaseEntity {
    /**
     * The value of follow that means followed; compare follow against this constant rather than a
     * bare 1.
     */
    public static final int FOLLOWED = 1;
    /**
     * userLogo and nickName start as empty strings, so display code gets "" rather than null
     * unless they are reassigned.
     */
    public String userLogo = ""; // 用户头像
    public String nickName = ""; // 用户昵称
    public int richlevel; // 大富豪等级
    public int starlevel; // 星光等级
    public int follow; // 是否关注

    /**
     * Uses the same test as the base class: screenType 3 means vertical.
     */
    @Override
    public boolean isVerticalStream() {
        return screenType == 3;
    }

    @Override
    public String toString() {
        return "MicStarDetailInfo{" +
                "userLogo='" + userLogo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", richlevel=" + richlevel +
                ", starlevel=" + starlevel +
                ", follow=" + follow +
                ", kugouId=" + kugouId +
                ", userId=" + userId +
                ", screenType=" + screenType +
                ", roomId=" + roomId +
                ", micNo=" + micNo +
                ", tickets=" + tickets +
                '}';
    }
}
