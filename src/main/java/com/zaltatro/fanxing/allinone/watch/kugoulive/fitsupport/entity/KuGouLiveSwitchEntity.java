/*
 * Holds per-room feature switches as int flags, each read through a getter and some also writable
 * through setters. Most switches default to 1. guestSendGift, starNum, horizontalScreen, giftBtn
 * and giftNotice default to 0, so reading 1 as on, a new object has those five off and the rest
 * on.
 */
package com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class KuGouLiveSwitchEntity implements BaseEntity {

    /**
     * 是否允许放大游客打赏
     */
    private int guestSendGift = 0;
    /**
     * 是否显示房间挂件活动
     */
    private int roomHangAct = 1;
    /**
     * 是否显示房间本月触头rank
     */
    private int fansRankOfMonth = 1;
    /**
     * 是否允许点歌
     */
    private int orderSong = 1;
    /**
     * 房间显示守护榜
     */
    private int guard = 1;
    /**
     * 私聊
     */
    private int privateChat = 1;

    /**
     * 是否显示粉丝头衔
     */
    private int starFans = 1;

    /**
     * 是否显示本周触头榜
     */
    private int giftsOfWeek = 1;

    /**
     * 是否自动关注
     */
    private int autoFollow = 1;

    /**
     * 是否支持人脸礼物
     */
    private int faceGift = 1;

    /**
     * 是否显示歌单
     */
    private int songSheet = 1;

    /**
     * 是否显示在线歌词
     */
    private int songLyrics = 1;

    /**
     * 是否允许伴奏
     */
    private int accompany = 1;

    /**
     * 是否显示房间内进房和礼物提醒 默认关闭
     */
    private int starNum = 0;

    /**
     * 是否允许竖屏横屏切换 默认允许竖屏 默认关闭
     */
    private int horizontalScreen = 0;

    /**
     * 是否展示礼物按钮
     */
    private int giftBtn = 0;

    /**
     * 是否展示直播间礼物公告
     */
    private int giftNotice = 0;


    /**
     * Defaults to 0, unlike most switches here.
     */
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

    /**
     * faceGift, accompany, songLyrics, songSheet, starNum, horizontalScreen, giftBtn and
     * giftNotice have getters but no setters in this class.
     */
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

    public int getStarNum() {
        return starNum;
    }

    public int getHorizontalScreen() {
        return horizontalScreen;
    }

    /**
     * The getter name differs from its field: it returns giftBtn, which defaults to 0.
     */
    public int getGiftButton() {
        return giftBtn;
    }

    public int getGiftNotice() {
        return giftNotice;
    }

    /**
     * Defaults to 1 and is one of the switches with both a getter and a setter.
     */
    private int book = 1;

    public int getBook() {
        return book;
    }

    public void setBook(int book) {
        this.book = book;
    }
}
