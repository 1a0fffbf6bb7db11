/*
 * Holds one fan blacklist entry; equality and hashing use only userid, ignoring nickname, picture,
 * time and type.
 */
package com.zaltatro.fanxing.allinone.watch.blacklist.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * @Desc 粉丝黑名单请求单条数据
 */

public class BlackItem implements BaseEntity {

    //用户id
    public long userid;
    //用户昵称
    public String nickname = "";
    //用户头像
    public String pic = "";
    //时间
    public String addtime = "";
    //黑名单类型
    public int source;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BlackItem blackItem = (BlackItem) obj;

        return userid == blackItem.userid;
    }

    @Override
    public int hashCode() {
        // XORs the id's high and low 32 bits so equal ids hash equally.
        return (int) (userid ^ (userid >>> 32));
    }
}
