/*
 * Plain data holder of extra details for a mic location: levels, location text, kugouId, sex, age,
 * follow status and relations.
 */
package com.zaltatro.fanxing.allinone.watch.partyroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MicLocationExtraInfo implements BaseEntity {
    public int charmLevel;
    public int partyRichLevel;
    public String location="";
    public long kugouId;
    public int sex;
    public int age;
    /**
     * Starts as an empty list, not null, unless it is replaced.
     */
    public List<RelationshipEntity> relationList = new ArrayList<>();
    public int followStatus;
}
