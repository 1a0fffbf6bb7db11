/*
 * Plain data holder for a relationship. It has a partner's kugouId, nickname and logo, and a
 * second set of ids, room, name and logo under the inti prefix. It also stores relation names, a
 * color, level progress, a head picture URL and a mic flag.
 */
package com.zaltatro.fanxing.allinone.watch.partyroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class RelationshipEntity implements BaseEntity{



    public int status;
    public int relationFirstId;
    public long kugouId;
    public String nickName = "";
    public String userLogo = "";
    public long intiKugouId;
    public long intiUserId;
    public int intiRoomId;
    public String intiNickName = "";
    public String intiUserLogo = "";
    public String relationFirstName = "";
    public String relationSecondName = "";
    public String color = "";
    public int nowLevel;
    public int nextLevel;
    /**
     * The levels and values are stored as received. Nothing here keeps presentValue within
     * maxValue.
     */
    public int presentValue;
    public int maxValue;
    public String headPicUrl = "";
    public boolean mic;
}
