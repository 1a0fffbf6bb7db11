/*
 * Holds per-room on/off switches as ints, each set to a default when the object is created. Most
 * switches default to 1. guestSendGift and horizontalScreen default to 0. The first nine fields
 * have getter and setter pairs, while the last five have getters only, so code in this class never
 * changes them from their defaults. Read each flag's polarity from its own comment, because
 * horizontalScreen treats 0 as allowed while the others treat 1 as allowed.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class KuGouLiveSwitchEntity implements BaseEntity {
	/**
	 * Defaults to 0, unlike the neighbouring switches that start at 1.
	 */
	private int guestSendGift = 0;
	private int roomHangAct = 1;
	private int fansRankOfMonth = 1;
	private int orderSong = 1;
	private int guard = 1;
	private int privateChat = 1;
	private int starFans = 1;
	// 1允许在播放界面显示本周收到礼物总个数 0 不允许
	private int giftsOfWeek = 1;
	// 是否允许在pk直播间自动关注对方 1允许 0不允许
	private int autoFollow = 1;
	// 是否允许显示表情礼物
	private int faceGift = 1;
	// 是否允许点歌单
	private int songSheet = 1;
	// 是否允许点歌词
	private int songLyrics = 1;
	// 是否允许选原唱开关 1允许 0 不允许
	private int accompany = 1;
	// 是否允许横竖屏开关 0允许 1不允许
	private int horizontalScreen = 0;

	public int getGuestSendGift() {
		return guestSendGift;
	}

	public void setGuestSendGift(int guestSendGift) {
		this.guestSendGift = guestSendGift;
	}

	public int getRoomHangAct() {
		return roomHangAct;
	}

	public void setRoomHangAct(int roomHangAct) {
		this.roomHangAct = roomHangAct;
	}

	public int getFansRankOfMonth() {
		return fansRankOfMonth;
	}

	public void setFansRankOfMonth(int fansRankOfMonth) {
		this.fansRankOfMonth = fansRankOfMonth;
	}

	public int getOrderSong() {
		return orderSong;
	}

	public void setOrderSong(int orderSong) {
		this.orderSong = orderSong;
	}

	public int getGuard() {
		return guard;
	}

	public void setGuard(int guard) {
		this.guard = guard;
	}

	public int getPrivateChat() {
		return privateChat;
	}

	public void setPrivateChat(int privateChat) {
		this.privateChat = privateChat;
	}

	public int getStarFans() {
		return starFans;
	}

	public void setStarFans(int starFans) {
		this.starFans = starFans;
	}

	public int getGiftsOfWeek() {
		return giftsOfWeek;
	}

	public void setGiftsOfWeek(int giftsOfWeek) {
		this.giftsOfWeek = giftsOfWeek;
	}

	public int getAutoFollow() {
		return autoFollow;
	}

	public void setAutoFollow(int autoFollow) {
		this.autoFollow = autoFollow;
	}


	public int getFaceGift() {
		return faceGift;
	}

	public int getAccompany() {
		return accompany;
	}

	public int getSongLyrics() {
		return songLyrics;
	}

	public int getSongSheet() {
		return songSheet;
	}

	/**
	 * The getter is named differently from its field. It returns horizontalScreen unchanged, so 0
	 * here means the orientation switch is allowed, which is the opposite polarity from accompany
	 * or autoFollow.
	 */
	public int getHorizontalScreenSwitch() {
		return horizontalScreen;
	}

}
