/*
 * Holds a streamer's hourly ranking, both national and per-area, and turns it into display text
 * and an entrance state. The choice between national and area board depends on inCountry, on
 * FeatureConfig's area switch and, in some methods, on areaName being non-empty.
 * curHourEntranceState sorts the countdown fields into 1, 2 or 3 and clears fields through the
 * set*State methods, so calling it changes the object. The two copy methods let a fresh payload
 * replace the rank data while leaving some or all timing fields alone.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.utils.format.CountFormatter;


public class HourRankingInfo implements BaseEntity {
    /**
     * YES and NOT are compared against isIn and inCountry.
     */
    public static final int NOT = 0;
    public static final int YES = 1;
    /**
     * When areaId equals this value, national-path labels read 总榜 instead of 全国榜 or the
     * star-hot-hour name.
     */
    public static final int ABS_STAR_AREA_ID = 1006;

    public int areaId;
    public String areaName = "";
    public int isIn;//该主播是否在其领航分区或绝对之星领航分区下，1：在，0：不在

    public int showCountryNum; // 小时榜全国显示名次
    public int showAreaNum; // 小时榜分区显示名次

    /**
     * Defaults to YES, so a fresh object is treated as the national board until data says
     * otherwise.
     */
    public int inCountry = YES; // 优先展示全国小时榜

    public int rank; // 当前分区小时榜排名
    public int diffPreCoin; // 当前分区小时榜与前一名差值
    public int countryRank; // 全国小时榜排名
    public int countryDiffPreCoin; // 全国小时榜与前一名差值
    public long remainTime;//当前小时剩余时间
    public long totalTime;
    public String countryCountDownMsg = ""; // 全国小时榜倒计时文案，已包含占位符替换
    public String areaCountDownMsg = ""; // 分区小时榜倒计时文案，已包含占位符替换
    public int isShow;//是否显示排名，1：显示，0：不显示
    public long showRemainTime;//满榜时间展示时间,即很长一段时间没人能进来，>0 就显示满榜

    /**
     * Copies only area and rank fields. remainTime, totalTime, showRemainTime, both countdown
     * messages and isShow stay as they were. A null argument is ignored.
     */
    public void setCommonEntity(HourRankingInfo info) {
        if (info == null) return;
        this.areaId = info.areaId;
        this.areaName = info.areaName;
        this.isIn = info.isIn;
        this.showCountryNum = info.showCountryNum;
        this.showAreaNum = info.showAreaNum;
        this.inCountry = info.inCountry;
        this.rank = info.rank;
        this.diffPreCoin = info.diffPreCoin;
        this.countryRank = info.countryRank;
        this.countryDiffPreCoin = info.countryDiffPreCoin;
    }

    /**
     * Adds the countdown messages and isShow on top of setCommonEntity, but still leaves
     * remainTime, totalTime and showRemainTime untouched.
     */
    public void setHourRankInfoWithoutTimeEntity(HourRankingInfo info) {
        if (info == null) return;
        setCommonEntity(info);
        this.countryCountDownMsg = info.countryCountDownMsg;
        this.areaCountDownMsg = info.areaCountDownMsg;
        this.isShow = info.isShow;
    }

    private boolean isCountryRank() {//是否是全国榜
        return inCountry == YES;
    }

    private boolean canShowAreaRank() {//是否可以展示分区榜
        return FeatureConfig.isHourlyRankAreaState() && (!TextUtils.isEmpty(areaName));
    }

    /**
     * True when inCountry is YES, or when area display is impossible because the feature is off or
     * areaName is empty. For example, inCountry 0 with an empty areaName still counts as national.
     */
    public boolean isShowingCountryRank() {//是否展示的是全国榜
        return isCountryRank() || !canShowAreaRank(); // 是全国榜，或者不能展示分区榜
    }

    /**
     * In star-hot-hour mode the text always uses countryRank under FeatureConfig's star-hot-hour
     * name. A rank below 1 gives the no-rank text, and a rank such as 1200 shows as 999+.
     */
    public String getRankingContent(boolean isStarHotHour) {
        String boardName;
        if (isStarHotHour) {
            String starHotHourName = FeatureConfig.getStarHotHourRankName();
            boardName = starHotHourName + "榜";
            if (countryRank < 1) {
                return starHotHourName + "榜暂无排名";
            }
            return boardName + "第" + (countryRank > 999 ? "999+" : String.valueOf(countryRank)) + "名";
        }
        //不是该状态时，走正常的逻辑
        if (isCountryRank() || !FeatureConfig.isHourlyRankAreaState()) {
            // This path is taken when inCountry is YES or the area switch is off. An empty
            // areaName only matters on the other path, where it returns the no-rank text before
            // any number is read.
            boardName = areaId == ABS_STAR_AREA_ID ? "总榜" : "全国榜";
        } else {
            if (TextUtils.isEmpty(areaName)) {
                return "小时榜暂无排名";
            } else {
                boardName = getFormatAreaName(areaName) + "榜";
            }
        }
        // The number comes from countryRank only when the area switch is off. With the switch on,
        // rank is read even when the label is national.
        int showRank = !FeatureConfig.isHourlyRankAreaState() ? countryRank : rank;
        if (showRank < 1)
            return "小时榜暂无排名";
        return boardName + "第" + (showRank > 999 ? "999+" : String.valueOf(showRank)) + "名";
    }

    /**
     * Builds the same text as the non-star branch of getRankingContent(boolean), using the same
     * label and rank-source rules.
     */
    public String getRankingContent() {
        String boardName;

        if (isCountryRank() || !FeatureConfig.isHourlyRankAreaState()) {
            boardName = areaId == ABS_STAR_AREA_ID ? "总榜" : "全国榜";
        } else {
            if (TextUtils.isEmpty(areaName)) {
                return "小时榜暂无排名";
            } else {
                boardName = getFormatAreaName(areaName) + "榜";
            }
        }
        int showRank = !FeatureConfig.isHourlyRankAreaState() ? countryRank : rank;
        if (showRank < 1)
            return "小时榜暂无排名";
        return boardName + "第" + (showRank > 999 ? "999+" : String.valueOf(showRank)) + "名";
    }

    /**
     * Uses the same labels and rank source as getRankingContent, but any rank outside 1..200 gives
     * the no-rank text. For example, rank 201 yields 小时榜暂无排名, so the 999+ cap never applies.
     */
    public String getChooseStarRankingContent() { // 只展示前200名
        String boardName;

        if (isCountryRank() || !FeatureConfig.isHourlyRankAreaState()) {
            boardName = areaId == ABS_STAR_AREA_ID ? "总榜" : "全国榜";
        } else {
            if (TextUtils.isEmpty(areaName)) {
                return "小时榜暂无排名";
            } else {
                boardName = getFormatAreaName(areaName) + "榜";
            }
        }
        int showRank = !FeatureConfig.isHourlyRankAreaState() ? countryRank : rank;
        if (showRank < 1 || showRank > 200)
            return "小时榜暂无排名";
        return boardName + "第" + showRank + "名";
    }

    /**
     * Builds the "coins short" line. Unlike the ranking text, it chooses the board with
     * canShowAreaRank, so an empty areaName falls back to national.
     */
    public String getDisparity(boolean isStarHotHour) {
        String boardName;

        if (isCountryRank() || !canShowAreaRank()) {
            if (isStarHotHour) {
                String starHotHourName = FeatureConfig.getStarHotHourRankName();
                boardName = starHotHourName + "榜";
            } else {
                boardName = "全国榜";
            }
            // areaId 1006 overrides the label even in star-hot-hour mode.
            boardName = areaId == ABS_STAR_AREA_ID ? "总榜" : boardName;
        } else {
            boardName = getFormatAreaName(areaName) + "榜";
        }
        // The gap is read from the national difference whenever the area board cannot be shown,
        // keeping it consistent with the label chosen above.
        int showDiff = !canShowAreaRank() ? countryDiffPreCoin : diffPreCoin;
        boolean champion = isIn == YES;
        // When the area board can be shown, the champion wording follows isIn. Otherwise it
        // follows countryRank <= showCountryNum: countryRank 5 with showCountryNum 10 gives
        // 荣登…第1名, while countryRank 12 gives 进入….
        if (!canShowAreaRank()) {
            champion = countryRank <= showCountryNum;
        }
        if (champion) {
            return "差" + CountFormatter.formatCount(showDiff) + "星币 " + "荣登" + boardName + "第1名";
        } else {
            return "差" + CountFormatter.formatCount(showDiff) + "星币 " + "进入" + boardName;
        }
    }

    // 去除名称后面的括号
    private static String getFormatAreaName(String areaName) {
        // Keeps the text before the first ASCII "(", so 华东(一区) becomes 华东. If that prefix is
        // empty, as in "(x)", the whole name is returned. A null name is returned unchanged.
        if (areaName == null) {
            return areaName;
        }
        if (!areaName.contains("(")) {
            return areaName;
        }
        String[] areaNameArray = areaName.split("\\(");
        String finalAreaName = areaNameArray[0];
        if (!TextUtils.isEmpty(finalAreaName)) {
            return finalAreaName;
        }
        return areaName;
    }

    /*** 展示入口的状态 **/
    public int curHourEntranceState() {
        // A remainTime outside 1..totalTime means no countdown is running, for example remainTime
        // 0, or 120 with totalTime 60. In that case the result is 3 if showRemainTime is positive,
        // otherwise 1.
        if (remainTime <= 0 || remainTime > totalTime) {
            if (showRemainTime > 0) {//满榜时间展示时间,即很长一段时间没人能进来，>0 就显示满榜
                setFullState();
                return 3;
            }
            setNormalState();
            return 1;
        }
        // With a live countdown and isShow 1, the result is 2 when the message for the current
        // board is non-empty. The area board also needs the feature switch on. Every other case
        // falls through to 1.
        if (isShow == 1) {
            if (isCountryRank()) {
                if (!TextUtils.isEmpty(countryCountDownMsg)) {
                    setHalfState();
                    return 2;
                } else {
                    setNormalState();
                    return 1;
                }
            } else if (FeatureConfig.isHourlyRankAreaState() && !TextUtils.isEmpty(areaCountDownMsg)) {
                setHalfState();
                return 2;
            } else {
                setNormalState();
                return 1;
            }
        }
        setNormalState();
        return 1;
    }

    /**
     * Clears the timing fields, both messages and isShow, so a repeat call to curHourEntranceState
     * returns 1.
     */
    public void setNormalState() {//正常状态
        remainTime = 0;
        totalTime = 0;
        showRemainTime = 0;
        areaCountDownMsg = "";
        countryCountDownMsg = "";
        isShow = 0;
    }

    /**
     * Clears only showRemainTime, keeping the countdown fields that made the state 2.
     */
    public void setHalfState() {//半满状态
        showRemainTime = 0;
    }

    /**
     * Leaves showRemainTime set, so a repeat call to curHourEntranceState sees remainTime 0 and
     * showRemainTime still positive, and returns 3 again.
     */
    public void setFullState() {//满榜状态
        remainTime = 0;
        totalTime = 0;
        areaCountDownMsg = "";
        countryCountDownMsg = "";
        isShow = 0;
    }

    public String getDistanceString() {
        // Chooses the message by inCountry alone, without checking the area feature switch.
        if (isCountryRank()) {
            return countryCountDownMsg;
        } else {
            return areaCountDownMsg;
        }
    }

    public String getAreaName(){
        // Unlike getFormatAreaName, this returns null for a null or empty name and returns "" for
        // a name that starts with "(", such as "(x)".
        if(!TextUtils.isEmpty(areaName)){
            int index = areaName.indexOf("(");
            if(index >= 0){//有括号
                return areaName.substring(0,index);
            }
            return areaName;
        }
        return null;
    }
}
