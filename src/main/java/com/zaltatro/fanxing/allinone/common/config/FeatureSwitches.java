package com.zaltatro.fanxing.allinone.common.config;

/**
 * The switches of the optional rank tabs and the rich-rank tip. The inspire (original music)
 * tab follows the rank-detail music switch of the remote config; the others have no remote key
 * and are on.
 */
public class FeatureSwitches {

    public static boolean isInspireRankEnabled() {
        // Turning the rank-detail music switch off also hides the inspire rank tab.
        return FeatureConfig.isRankDetailMusicEnable();
    }

    public static boolean isSeasonTipRankEnabled() {
        return true;
    }

    public static boolean isRichTipsEnabled() {
        return true;
    }
}
