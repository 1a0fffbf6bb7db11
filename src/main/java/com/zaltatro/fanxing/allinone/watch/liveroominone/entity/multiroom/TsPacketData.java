/*
 * Socket packet carrying per-mic PK data: a round number, a list of muted mic numbers, and one
 * TsMicVolumeData per mic. All of it is read and replaced through getters and setters. The send
 * time is transient and has to be set through setT.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 各麦序PK积分信息的socket协议
 */
public class TsPacketData implements BaseEvent, BaseEntity {

    private List<TsMicVolumeData> volInfos = new ArrayList<TsMicVolumeData>();
    /**
     * Marked transient, so Java serialization and Gson's default settings leave it out; it is 0
     * until setT is called.
     */
    private transient long t; //发送时间
    private int r; //轮次
    /**
     * Mic numbers of muted slots, per the field's own comment; setMute accepts null, which
     * toString then prints as "null".
     */
    private List<Integer> mute = new ArrayList<Integer>(); //被禁言的麦序

    public void setR(int roundNo) {
        this.r = roundNo;
    }

    public int getR() {
        return r;
    }

    public long getT() {
        return t;
    }

    public void setT(long timestamp) {
        this.t = timestamp;
    }

    public List<Integer> getMute() {
        return mute;
    }

    public void setMute(List<Integer> mute) {
        this.mute = mute;
    }

    public List<TsMicVolumeData> getVolInfos() {
        return volInfos;
    }

    /**
     * Stores the given list reference directly, so later changes made by the caller show up here,
     * and null is accepted.
     */
    public void setVolInfos(List<TsMicVolumeData> volInfos) {
        this.volInfos = volInfos;
    }


    @Override
    public String toString() {
        return "TsPacketData{" +
                "t=" + t +
                ", r=" + r +
                ", mute=" + (mute != null ? mute.toString() : "null") +
                ", volInfos=" + (volInfos != null ? volInfos.toString() : "null") +
                "}";
    }


    /**
     * One mic's entry: mic number m, user id u as a string, and volume v as a float.
     */
    public static class TsMicVolumeData implements BaseEvent, BaseEntity {
        /**
         * m=micNo, u=userId, v=音量
         */

        private String u = "";
        private float v;
        private int m;

        public int getM() {
            return m;
        }

        public void setM(int micNo) {
            this.m = micNo;
        }

        public String getU() {
            return u;
        }

        public void setU(String userId) {
            this.u = userId;
        }

        public float getV() {
            return v;
        }

        public void setV(float vol) {
            this.v = vol;
        }


        @Override
        public String toString() {
            return "TsMicVolumeData{" +
                    ", m=" + m +
                    ", u='" + u + '\'' +
                    ", v=" + v +
                    '}';
        }

    }

}
