/*
 * Wraps a list of MedalEntity records; data stays null unless assigned.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class MobileMedalEntity implements BaseEntity {
    public List<MedalEntity> data; // 勋章列表
}
