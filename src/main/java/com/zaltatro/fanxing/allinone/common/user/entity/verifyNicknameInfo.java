/*
 * Nickname check result holding isExist as an int and a list of recommendation strings.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class verifyNicknameInfo implements BaseEntity {
	public int isExist;
	public List<String> recommendationList;
}
