/*
 * Public-field record of a user's id, nickname, logo, a double coin amount and two int fields.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class UserCoin implements BaseEntity {
    public long userId;
    public String nickName;
    public String userLogoM;
    public double coin;
    public int liveStatus;
    public int managerRooms;

}
