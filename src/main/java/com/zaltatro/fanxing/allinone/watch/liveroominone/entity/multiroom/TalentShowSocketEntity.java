/*
 * Holds one talent-show socket message, and the type string drives the stage checks from entering
 * through READY, ONGOING, WILL_NEXT, CLOSE_VOTE and MVP to over. getViewerCountDown adds delay to
 * countdown unless the delay was already applied or the message is the special voting case.
 * getPkResult returns data only in the MVP or over stages. appendWillNext collects the changing
 * WILL_NEXT tips of later messages into a WillNextTexts held on this instance.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 才艺秀 socket 返回结果 数据时候 TALENT_SHOW
 */
public class TalentShowSocketEntity implements BaseEntity {
    //"START_LINK_MIC"、"READY"、"ONGOING"、"WILL_NEXT"、"CLOSE_VOTE"、"MVP"、"MULTMIC_OVER"
    public String type = "";
    //当前选手的酷狗ID
    public long kugouId;
    public long currentShowingUserId;//当前显示的选手Id
    //下一位表演者
    public long nextKugouId;
    // 表演动画时间
    public int countdown;
    // 直播状态，1为直播中
    public int liveStatus;
    public PkResultEntity data;
    //剩余次数
    public int remain;
    //是否开启结束
    public int enableEnd = 0;
    public String channelId = "";
    public String multiId = "";
    public String msg = "";

    //将要开播的列表
    public List<MicStarBaseInfo> micStarList = new ArrayList<MicStarBaseInfo>();

    //WILL_NEXT 超时结束后，ONGOING正常事件之前的间隔，单位为秒
    public int delay = 0;
    /**
     * Callers set this once the delay has been counted, so getViewerCountDown stops adding it a
     * second time.
     */
    public boolean alreadyDelay = false;
    /**
     * Example: countdown 10 and delay 3 give 13; with alreadyDelay true, or in ONGOING with a msg
     * containing the voting text, the result is 10.
     */
    public int getViewerCountDown(){
        return countdown + (alreadyDelay||isSpecialVoting() ? 0 : delay);
    }
    /**
     * Needs type ONGOING and a non-empty msg containing the literal text; only the type check
     * ignores case.
     */
    private boolean isSpecialVoting() {
        //type="ONGOING"、同时msg含“拉票”，比较特殊，表演中倒计时不需要加上延迟
        return isOnGoing() && !TextUtils.isEmpty(msg) && msg.contains("拉票");
    }

    public boolean isEndShowEnable() {
        return enableEnd == 1;
    }

    public boolean isEntering() {
        // Ignores case, so "start_link_mic" also matches, as do the other stage checks; a null
        // type returns false because the literal is the receiver.
        return "START_LINK_MIC".equalsIgnoreCase(type);
    }

    public boolean isReady() {
        return "READY".equalsIgnoreCase(type);
    }

    public boolean isOnGoing() {
        return "ONGOING".equalsIgnoreCase(type);
    }

    public boolean isWillNext() {
        return "WILL_NEXT".equalsIgnoreCase(type);
    }

    public boolean isVoteClosing() {
        return "CLOSE_VOTE".equalsIgnoreCase(type);
    }

    public boolean isInMvpStage(){
        return "MVP".equalsIgnoreCase(type);
    }

    /**
     * True in both the MVP stage and the final over stage, and this is the check that gates the PK
     * result.
     */
    public boolean isAfterMvp(){
        return isInMvpStage() || isAlreadyOver();
    }

    public boolean isAlreadyOver() {
        return "MULTMIC_OVER".equalsIgnoreCase(type);
    }

    /**
     * Any parse exception is swallowed, so an empty, null or non-numeric channelId gives 0, while
     * "123" gives 123.
     */
    public long getLongChannelId() {
        long channel = 0;
        try {
            channel = Long.valueOf(channelId);
        } catch (Exception e) {
        }
        return channel;
    }

    public boolean isLiving() {
        return liveStatus == 1;
    }

    /**
     * Returns null before the MVP stage even if data has already arrived, so callers must check
     * for null.
     */
    public PkResultEntity getPkResult() {
        if(isAfterMvp() && data!= null){
            return data;
        }
        return null;
    }

    public WillNextTexts willNextTexts;
    /**
     * Stores the other message's countdown and msg only when it is a WILL_NEXT message whose msg
     * is non-empty and differs from this instance's msg; the holder is created on first use, and a
     * null entity throws.
     */
    public void appendWillNext(TalentShowSocketEntity entity){
        if(entity.isWillNext()&& !TextUtils.isEmpty(entity.msg)&& !entity.msg.equals(msg)){
            if(willNextTexts == null){
                willNextTexts = new WillNextTexts();
            }
            willNextTexts.addNewText(entity.countdown, entity.msg);
        }
    }

    @Override
    public String toString() {
        return "TalentShowSocketEntity{" +
                "type='" + type + '\'' +
                ", kugouId=" + kugouId +
                ", nextKugouId=" + nextKugouId +
                ", countdown=" + countdown +
                ", liveStatus=" + liveStatus +
                ", remain=" + remain +
                ", enableEnd=" + enableEnd +
                ", channelId='" + channelId + '\'' +
                ", multiId='" + multiId + '\'' +
                ", msg='" + msg + '\'' +
                ", micStarList=" + (micStarList == null ? "null" : micStarList.toString()) +
                ", delay=" + delay +
                ", data=" + (data == null ? "Null" : data.toString()) +
                '}';
    }
}
