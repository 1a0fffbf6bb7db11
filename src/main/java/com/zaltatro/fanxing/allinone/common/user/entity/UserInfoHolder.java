/*
 * Wraps a login record and an optional extended record, answering profile queries with a default
 * (0, an empty string or null) when the needed record is absent. Most fields come from loginInfo;
 * vip, room id and star card come from extInfo, which stays null until setExtInfo is called.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;

public class UserInfoHolder {

	private LoginUserInfo loginInfo;
	private ExtUserInfo extInfo;

	private boolean flagged;

	public UserInfoHolder(LoginUserInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	/**
	 * 设置扩展的用户信息
	 */
	public void setExtInfo(ExtUserInfo extInfo) {
		this.extInfo = extInfo;
	}

	public long getUserId() {
		// Returns 0 when there is no login record.
		return null != loginInfo ? loginInfo.getUserId() : 0;
	}

	public long getKugouId() {
		return null != loginInfo ? loginInfo.getKugouId() : 0;
	}

	public String getNickName() {
		return null != loginInfo ? loginInfo.getNickName() : "";
	}

	public String getUserName() {
		return null != loginInfo ? loginInfo.getUserName() : "";
	}

	public String getUserLogo() {
		return null != loginInfo ? loginInfo.getUserLogo() : "";
	}

	public int getRichLevel() {
		return null != loginInfo ? loginInfo.getRichLevel() : 0;
	}

	public RichInfo getRichInfo() {
		// Unlike the other getters, this returns null rather than a default when there is no login
		// record.
		return null != loginInfo ? loginInfo.getRichInfo() : null;
	}

	public int getVip() {
		return null != extInfo ? extInfo.getVip() : 0;
	}

	public int getRoomId() {
		// The extended room id is narrowed to int by the cast.
		return null != extInfo ? (int) extInfo.getRoomId() : 0;
	}

	public int getStarCard() {
		return null != extInfo ? extInfo.getStarCard() : 0;
	}

	public int getSex() {
		return null != loginInfo ? loginInfo.getSex() : 0;
	}

	public SingerInfoEntity getSingerInfo() {
		return null;
	}

	/**
	 * @hide
	 */
	public void setNickName(String nickName) {
		// Does nothing when there is no login record, so the name is not kept anywhere else.
		if(null != loginInfo) {
			loginInfo.setNickName(nickName);
		}
	}

	public boolean isFlagged() {
		return flagged;
	}

	public int getStarLevel() {
		return null != loginInfo ? loginInfo.getStarLevel() : 0;
	}

	public int getFansCount() {
		return null != loginInfo ? loginInfo.getFansCount() : 0;
	}

}
