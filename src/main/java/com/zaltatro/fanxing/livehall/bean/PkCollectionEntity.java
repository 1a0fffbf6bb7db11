/*
 * Holds the parameters of one PK between a master side and a competitor side, built from a
 * MobilePKActionMsg by transform, which copies each field of the message content through the
 * setters. The static isDataEmpty treats an entity as unusable when it is null or its pkId or
 * moduleId is 0, and isTheSameData builds on that check to decide whether two entities describe
 * the same PK. Verification flags are derived from the VerifyInfo objects the message carries. The
 * nickname and topic getters turn null or empty text into an empty string, while the other String
 * getters return what was stored, null included.
 */
package com.zaltatro.fanxing.livehall.bean;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity.MobilePKActionMsg;
import com.zaltatro.fanxing.allinone.watch.pk.entity.VerifyInfo;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * PK参数信息
 */
public class PkCollectionEntity implements BaseEntity {
    //pkId
    private long pkId;

    //发起方kugouId
    private long masterKugouId;

    //发起方房间Id
    private int masterRoomId;

    private int masterStarLevel;

    //发起方昵称
    private String masterNickName;

    /**
     * Web and mobile logo URLs of the master side, copied by transform and returned as stored, so
     * null can reach callers.
     */
    private String masterLogoWebUrl;

    private String masterLogoMobileUrl;

    /**
     * Public, and also set by transform; isMasterVerifyInfo reads it and tolerates null.
     */
    public VerifyInfo masterVerifyInfo;

    public VerifyInfo competitorVerifyInfo;

    public void setMasterVerifyInfo(VerifyInfo masterVerifyInfo) {
        this.masterVerifyInfo = masterVerifyInfo;
    }

    public void setCompetitorVerifyInfo(VerifyInfo competitorVerifyInfo) {
        this.competitorVerifyInfo = competitorVerifyInfo;
    }

    /**
     * True only when masterVerifyInfo is present and either kugou_v_status or tme_v_status equals
     * 1; any other value, such as 0 or 2, counts as unverified, and a null VerifyInfo yields false
     * rather than throwing.
     */
    public boolean isMasterVerifyInfo() {
        return masterVerifyInfo != null && (masterVerifyInfo.kugou_v_status == 1 || masterVerifyInfo.tme_v_status == 1);
    }

    /**
     * Same rule as isMasterVerifyInfo, applied to competitorVerifyInfo.
     */
    public boolean isCompetitorVerifyInfo() {
        return competitorVerifyInfo != null && (competitorVerifyInfo.kugou_v_status == 1 || competitorVerifyInfo.tme_v_status == 1);
    }

    /**
     * Viewer count and vote total of the master side, copied by transform; votes are held as long,
     * viewers as int.
     */
    private int masterViewers;
    private long masterVotes;

    //接受方kugouId
    private long competitorKugouId;

    //接受方房间Id
    private int competitorRoomId;

    private int competitorStarLevel;

    //接受方昵称
    private String competitorNickName;

    /**
     * Viewer count and vote total of the competitor side, copied by transform.
     */
    private int competitorViewers;
    private long competitorVotes;

    /**
     * Web and mobile logo URLs of the competitor side, returned as stored, so they may be null.
     */
    private String competitorLogoWebUrl;

    private String competitorLogoMobileUrl;

    //pk模式
    private int moduleId;

    //pk主题
    private String topicContent;

    //pk结束剩余时间
    private int remainTime;

    // pk开始时间
    private int pkStartTime;

    /**
     * Web and mobile URLs of the pkZc and pkCy logos, copied unchanged by transform and returned
     * as stored.
     */
    private String pkZcWebLogoUrl;

    private String pkZcMobileLogoUrl;

    private String pkCyWebLogoUrl;

    private String pkCyMobileLogoUrl;

    /**
     * Empty means null, a pkId of 0, or a moduleId of 0; for example an entity with pkId 42 and
     * moduleId 0 counts as empty.
     */
    public static boolean isDataEmpty(PkCollectionEntity pkCollectionEntity) {
        if (pkCollectionEntity == null || pkCollectionEntity.getPkId() == 0 || pkCollectionEntity.getModuleId() == 0)
            return true;
        return false;
    }

    /**
     * Two entities match only when both pass isDataEmpty and share pkId and moduleId; votes,
     * remainTime and the other fields are ignored. For example pkId 7 with moduleId 3 on both
     * sides gives true even if the votes differ, while two entities that both have pkId 0 give
     * false although they are equal, because empty data never matches.
     */
    public static boolean isTheSameData(PkCollectionEntity pkCollectionEntity, PkCollectionEntity pkCollectionEntity1) {
        if (isDataEmpty(pkCollectionEntity) || isDataEmpty(pkCollectionEntity1))
            return false;
        return pkCollectionEntity.getPkId() == pkCollectionEntity1.getPkId() && pkCollectionEntity.getModuleId() == pkCollectionEntity1.getModuleId();
    }

    /**
     * 将PK消息转换为实体
     */
    public static PkCollectionEntity transform(MobilePKActionMsg mobilePKActionMsg) {
        // A null message or a message without content yields null, so callers must check the
        // result before use.
        if (mobilePKActionMsg == null || mobilePKActionMsg.content == null)
            return null;
        PkCollectionEntity pkCollectionEntity = new PkCollectionEntity();
        pkCollectionEntity.setPkId(mobilePKActionMsg.content.pkId);
        pkCollectionEntity.setMasterKugouId(mobilePKActionMsg.content.masterKugouId);
        pkCollectionEntity.setMasterRoomId(mobilePKActionMsg.content.masterRoomId);
        pkCollectionEntity.setMasterNickName(mobilePKActionMsg.content.masterNickName);
        pkCollectionEntity.setMasterViewers(mobilePKActionMsg.content.masterViewers);
        pkCollectionEntity.setMasterVotes(mobilePKActionMsg.content.masterVotes);
        pkCollectionEntity.setMasterStarLevel(mobilePKActionMsg.content.masterStarLevel);
        pkCollectionEntity.setMasterLogoWebUrl(mobilePKActionMsg.content.masterLogoWebUrl);
        pkCollectionEntity.setMasterLogoMobileUrl(mobilePKActionMsg.content.masterLogoMobileUrl);
        pkCollectionEntity.setCompetitorKugouId(mobilePKActionMsg.content.competitorKugouId);
        pkCollectionEntity.setCompetitorRoomId(mobilePKActionMsg.content.competitorRoomId);
        pkCollectionEntity.setCompetitorNickName(mobilePKActionMsg.content.competitorNickName);
        pkCollectionEntity.setCompetitorViewers(mobilePKActionMsg.content.competitorViewers);
        pkCollectionEntity.setCompetitorVotes(mobilePKActionMsg.content.competitorVotes);
        pkCollectionEntity.setCompetitorStarLevel(mobilePKActionMsg.content.competitorStarLevel);
        pkCollectionEntity.setCompetitorLogoWebUrl(mobilePKActionMsg.content.competitorLogoWebUrl);
        pkCollectionEntity.setCompetitorLogoMobileUrl(mobilePKActionMsg.content.competitorLogoMobileUrl);
        pkCollectionEntity.setModuleId(mobilePKActionMsg.content.moduleId);
        pkCollectionEntity.setTopicContent(mobilePKActionMsg.content.topicContent);
        pkCollectionEntity.setRemainTime(mobilePKActionMsg.content.remainTime);
        pkCollectionEntity.setPkStartTime(mobilePKActionMsg.content.pkStartTime);
        pkCollectionEntity.setPkZcWebLogoUrl(mobilePKActionMsg.content.pkZcWebLogoUrl);
        pkCollectionEntity.setPkZcMobileLogoUrl(mobilePKActionMsg.content.pkZcMobileLogoUrl);
        pkCollectionEntity.setPkCyWebLogoUrl(mobilePKActionMsg.content.pkCyWebLogoUrl);
        pkCollectionEntity.setPkCyMobileLogoUrl(mobilePKActionMsg.content.pkCyMobileLogoUrl);
        // The setters assign the VerifyInfo references as is, so the entity and the message share
        // those objects.
        pkCollectionEntity.setMasterVerifyInfo(mobilePKActionMsg.content.masterVerifyInfo);
        pkCollectionEntity.setCompetitorVerifyInfo(mobilePKActionMsg.content.competitorVerifyInfo);
        return pkCollectionEntity;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getMasterKugouId() {
        return masterKugouId;
    }

    public void setMasterKugouId(long masterKugouId) {
        this.masterKugouId = masterKugouId;
    }

    public int getMasterRoomId() {
        return masterRoomId;
    }

    public void setMasterRoomId(int masterRoomId) {
        this.masterRoomId = masterRoomId;
    }

    /**
     * An empty string replaces null or empty nicknames, so display code needs no null check; the
     * field itself may still hold null.
     */
    public String getMasterNickName() {
        return TextUtils.isEmpty(masterNickName) ? "" : masterNickName;
    }

    public void setMasterNickName(String masterNickName) {
        this.masterNickName = masterNickName;
    }

    public int getMasterViewers() {
        return masterViewers;
    }

    public void setMasterViewers(int masterViewers) {
        this.masterViewers = masterViewers;
    }

    public long getMasterVotes() {
        return masterVotes;
    }

    public void setMasterVotes(long masterVotes) {
        this.masterVotes = masterVotes;
    }

    public int getMasterStarLevel() {
        return masterStarLevel;
    }

    public void setMasterStarLevel(int masterStarLevel) {
        this.masterStarLevel = masterStarLevel;
    }

    public String getMasterLogoWebUrl() {
        return masterLogoWebUrl;
    }

    public void setMasterLogoWebUrl(String masterLogoWebUrl) {
        this.masterLogoWebUrl = masterLogoWebUrl;
    }

    public String getMasterLogoMobileUrl() {
        return masterLogoMobileUrl;
    }

    public void setMasterLogoMobileUrl(String masterLogoMobileUrl) {
        this.masterLogoMobileUrl = masterLogoMobileUrl;
    }

    public long getCompetitorKugouId() {
        return competitorKugouId;
    }

    public void setCompetitorKugouId(long competitorKugouId) {
        this.competitorKugouId = competitorKugouId;
    }

    public int getCompetitorRoomId() {
        return competitorRoomId;
    }

    public void setCompetitorRoomId(int competitorRoomId) {
        this.competitorRoomId = competitorRoomId;
    }

    /**
     * Same empty-string rule as getMasterNickName.
     */
    public String getCompetitorNickName() {
        return TextUtils.isEmpty(competitorNickName) ? "" : competitorNickName;
    }

    public void setCompetitorNickName(String competitorNickName) {
        this.competitorNickName = competitorNickName;
    }

    public int getCompetitorViewers() {
        return competitorViewers;
    }

    public void setCompetitorViewers(int competitorViewers) {
        this.competitorViewers = competitorViewers;
    }

    public long getCompetitorVotes() {
        return competitorVotes;
    }

    public void setCompetitorVotes(long competitorVotes) {
        this.competitorVotes = competitorVotes;
    }

    public int getCompetitorStarLevel() {
        return competitorStarLevel;
    }

    public void setCompetitorStarLevel(int competitorStarLevel) {
        this.competitorStarLevel = competitorStarLevel;
    }

    public String getCompetitorLogoWebUrl() {
        return competitorLogoWebUrl;
    }

    public void setCompetitorLogoWebUrl(String competitorLogoWebUrl) {
        this.competitorLogoWebUrl = competitorLogoWebUrl;
    }

    public String getCompetitorLogoMobileUrl() {
        return competitorLogoMobileUrl;
    }

    public void setCompetitorLogoMobileUrl(String competitorLogoMobileUrl) {
        this.competitorLogoMobileUrl = competitorLogoMobileUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Same empty-string rule as the nickname getters.
     */
    public String getTopicContent() {
        return TextUtils.isEmpty(topicContent) ? "" : topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getPkStartTime() {
        return pkStartTime;
    }

    public void setPkStartTime(int pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

    public String getPkZcWebLogoUrl() {
        return pkZcWebLogoUrl;
    }

    public void setPkZcWebLogoUrl(String pkZcWebLogoUrl) {
        this.pkZcWebLogoUrl = pkZcWebLogoUrl;
    }

    public String getPkZcMobileLogoUrl() {
        return pkZcMobileLogoUrl;
    }

    public void setPkZcMobileLogoUrl(String pkZcMobileLogoUrl) {
        this.pkZcMobileLogoUrl = pkZcMobileLogoUrl;
    }

    public String getPkCyWebLogoUrl() {
        return pkCyWebLogoUrl;
    }

    public void setPkCyWebLogoUrl(String pkCyWebLogoUrl) {
        this.pkCyWebLogoUrl = pkCyWebLogoUrl;
    }

    public String getPkCyMobileLogoUrl() {
        return pkCyMobileLogoUrl;
    }

    public void setPkCyMobileLogoUrl(String pkCyMobileLogoUrl) {
        this.pkCyMobileLogoUrl = pkCyMobileLogoUrl;
    }
}
