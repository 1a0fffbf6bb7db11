/*
 * Holds the data for one art-PK round: a master side and a competitor side, each with its ids,
 * names, level and votes, plus the round's top fan and topic data. All fields are public and
 * filled by the caller. The constants list the codes for match type, mode, winning side and topic
 * type. The instance methods read these fields to check each side's verification, to check whether
 * the top fan is usable, and to copy the top-fan fields into a separate FisrtFansInfo.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.pk.entity.VerifyInfo;

/**
 * 艺术PK data
 */

public class ArtPkInfo implements BaseEntity {
    public static final int MATCH_TYPE_RANDOM = 1;//pk匹配类型：随机匹配
    public static final int MATCH_TYPE_INVITE = 2;//pk匹配类型：邀请pk
    public static final int MATCH_TYPE_RANK = 3; //排位赛
    public static final int MATCH_TYPE_GUILD = 4; //公会赛
    // 模式
    public static final int MODE_SING = 1;              // 唱歌
    public static final int MODE_ART = 2;               // 约架
    public static final int MODE_CEREMONY = 3;          // 仪式
    // 胜利方
    public static final int RED_VICTORY = 101;          // 红方赢
    public static final int BLUE_VICTORY = 102;         // 蓝方赢
    // 话题类型
    public static final int TOPIC_TYPE_NORMAL = 0;
    /**
     * isRealSingVote and isGuessSongVote compare topicType with the literals 1 and 2, not with
     * these constants, so changing the constant values leaves those checks unchanged.
     */
    public static final int TOPIC_TYPE_REAL_SING_VOTE = 1;
    public static final int TOPIC_TYPE_GUESS_SONG_VOTE = 2;
    public int id;                        // pkid
    public int result;                    // 胜利方
    public String topic = "";             // 话题
    public String stage = "";             // 赛制
    public int moduleId;           // 歌曲 分类id
    public String moduleName;            // 歌曲 分类title
    public int isMaster;          // 是否师徒房，0否，1是
    public String punishTopic = "";       // 惩罚话题
    public int matchType;          // 1随机匹配、2个人邀请、3排位赛,4公会赛
    public int topicType;       // 话题类型 0:普通pk,1:真实比赛,2:投票比赛
    public ArtPkTopicExtEntity topicExt;//其他话题额外数据
    public VerifyInfo masterVerifyInfo; // 认证
    public VerifyInfo competitorVerifyInfo; // 认证
    public int progress;
    public int duration;
    public String mGameRuleDesc = "";//规则说明
    public int mGameId; // 对战id
    public boolean mGuessSongIsFinshed;   //唱歌竞猜结束

    //主唱
    public int masterRoomId;     // 主持人id
    public long masterKugouId;     // 主持人kugouId
    public long masterUserId;      // 主持人userId
    public String masterNickName = "";    // 主持人昵称
    public String masterUserLogo = "";    // 主持人头像
    public int masterLevel;        // 主持人等级
    public LevelInfo masterLevelInfo;     // 主持人等级 信息
    public long masterVotes;    // 主持人热力值

    //战队
    public int competitorRoomId; // 挑战者id
    public long competitorKugouId; // 挑战者kugouId
    public long competitorUserId;  // 挑战者userId
    public String competitorNickName = ""; // 挑战者昵称
    public String competitorUserLogo = ""; // 挑战者头像
    public int competitorLevel;    // 挑战者等级
    public LevelInfo competitorLevelInfo; // 挑战者等级 信息
    public long competitorVotes;   // 挑战者热力值

    public CharSequence mCustomTopic = ""; //pk内容区文案

    //最强粉
    public String chiefFansLogo = "";     //最强粉头像
    public String chiefFansNickName = ""; //最强粉昵称
    public long chiefFansKugouId;//最强粉kgId
    public long chiefFansUserId;//最强粉userId
    /**
     * This is an int here but a long in FisrtFansInfo, so cloneFisrFans widens it on copy.
     */
    public int chiefFansVotes;//最强粉贡献值
    public boolean isStarVipHide;//是否是隐身主播
    public CharSequence mClanPkTopic = ""; //战队信息

    /**
     * Returns false, without throwing, when competitorVerifyInfo is null. Otherwise it returns
     * true when either the kugou or the tme status equals exactly 1, so a status of 2 counts as
     * not verified.
     */
    public boolean isCompetitorVerifyInfo() {
        return competitorVerifyInfo != null && (competitorVerifyInfo.kugou_v_status == 1 || competitorVerifyInfo.tme_v_status == 1);
    }

    /**
     * Works the same way as isCompetitorVerifyInfo, but on masterVerifyInfo.
     */
    public boolean isMasterVerifyInfo() {
        return masterVerifyInfo != null && (masterVerifyInfo.kugou_v_status == 1 || masterVerifyInfo.tme_v_status == 1);
    }

    /**
     * Builds a new FisrtFansInfo on each call and copies the six top-fan fields into it, widening
     * the int vote count to long. The copy does not follow later changes to this object, and the
     * strings are shared by reference.
     */
    public FisrtFansInfo cloneFisrFans() {
        FisrtFansInfo fansInfo = new FisrtFansInfo();
        fansInfo.chiefFansNickName = chiefFansNickName;
        fansInfo.chiefFansLogo = chiefFansLogo;
        fansInfo.chiefFansKugouId = chiefFansKugouId;
        fansInfo.chiefFansUserId = chiefFansUserId;
        fansInfo.chiefFansVotes = chiefFansVotes;
        fansInfo.isStarVipHide = isStarVipHide;
        return fansInfo;
    }

    /**
     * All three conditions must hold. A kugouId of 0 gives false even when the name and logo are
     * set, and a null or empty nickname or logo also gives false. userId and votes are not
     * checked.
     */
    public boolean chiefFansValid() {
        return chiefFansKugouId > 0 && !TextUtils.isEmpty(chiefFansNickName) && !TextUtils.isEmpty(chiefFansLogo);
    }

    /**
     * Carries the top-fan fields apart from the round; instances come from cloneFisrFans.
     */
    public static class FisrtFansInfo implements BaseEntity {
        public String chiefFansNickName = ""; //最强粉昵称
        public String chiefFansLogo = "";     //最强粉头像
        public long chiefFansKugouId;//最强粉kgId
        public long chiefFansUserId;//最强粉userId
        public long chiefFansVotes;//最强粉贡献值
        public boolean isStarVipHide;//是否是隐身主播
    }

    /**
     * Extra data for the vote topic types. topicExt is not created by this class, so it stays null
     * unless it is assigned.
     */
    public static class ArtPkTopicExtEntity implements BaseEntity {
        public int masterRealSingTotal;//主唱 实唱数
        public int competitorRealSingTotal;//挑战者 实唱数
        public String realSingAddConfig;//加注依赖配置
        public int realSingLimit;//实唱限制
    }

    /**
     * True only when topicType is 1. Topic types 0 and 2 give false.
     */
    public boolean isRealSingVote() {
        return topicType == 1;
    }

    public boolean isGuessSongVote() {
        return topicType == 2;
    }
}
