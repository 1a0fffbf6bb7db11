/*
 * Room-info response holder. Per its comment, type selects the room kind, and each kind has its
 * own nested info object in a separate field.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 *  直播间相关信息（获取房间信息返回实体）
 */
public class LiveRoomInfoEntity  implements BaseEntity {

    //普通房间信息
     public int type; //0为普通房间；1为手机直播间
     /**
      * Both nested info classes are non-static inner classes, so creating one needs an enclosing
      * instance, as in outer.new NormalRoomInfo().
      */
     public NormalRoomInfo normalRoomInfo;

    //手机直播间信息
     public MobileLiveRoomInfo mobileLiveRoomInfo;

     public int activitySwitch;

    /**
     * 普通房间信息
     */
    public class NormalRoomInfo implements BaseEntity {
        public long userId;
        public long kugouId;
        public String nickName;//用户nickname
        public String userLogo;//头像
        public int starLevel;//星级
        public String publicMesg;//公告
        public String privateMesg;//私聊信息
        public int fansCount;//粉丝数量
        public long totalStarNum;
        /**
         * Shadows the outer type field. Inside this class, type means this field, and the outer
         * one is LiveRoomInfoEntity.this.type.
         */
        public int type;
        public int limitType; //房间访问类型
        public int limitValue;
        public String imgPath;//背景图
        public String url;//视频流地址
        public String interviewTitle;//采访标题
        public String interviewGuest;//采访嘉宾
        public String switchJsonStr;
    }


    /**
     * 手机直播间信息
     */
    public class MobileLiveRoomInfo implements BaseEntity {
        public String title;//直播间title
        public String nickName;//用户nickname
        public String imgPath;//背景图
        public String userLogo;
        public long fxId;
        public long kugouId;//酷狗id
        public int roomPopularity;//热门度
        public String location;//当前位置
        public long beginTime;
        public int roomId;
        public int length;
        public int width;
        public int censored;
    }
}
