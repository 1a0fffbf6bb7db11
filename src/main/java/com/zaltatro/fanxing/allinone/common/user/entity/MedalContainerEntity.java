/*
 * Holds two medal lists, one for ordinary users and one for star users, plus a flag saying which
 * kind the user is; it has no logic.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

/**
 * 描述：medal视图包装类
 */
public class MedalContainerEntity implements BaseEntity {

    public List<MedalEntity> userMedalList;     //普通用户勋章列表
    public List<MedalEntity> starMedalList;     //明星用户勋章列表
    public int isStar;                         //0：普通用户  1：明星用户

}
