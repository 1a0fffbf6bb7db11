/*
 * Decides whether a singer's level badge is shown, picks its drawable and computes progress toward
 * the next level. Every decision reads the rank thresholds and duration limit held by
 * SingerServiceManager through getSingerService and checkLevelCondition, so results follow
 * whatever rank data that singleton currently holds: cached, fetched or built-in defaults.
 * Resource lookups return either a drawable id or one of two sentinels, -2 meaning hide and -1
 * meaning an invalid level. bindLevelIcon turns those sentinels into view visibility and an
 * optional fallback image. Only -1 counts as invalid; any other level, including values below -1
 * or above 10, is accepted and clamped when it is turned into an icon.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerServiceEntity;
import com.zaltatro.fanxing.media.R;

import java.util.List;

/**
 * 主播等级辅助类，提供很多静态方法：给外部判断并绑定等级以及构建等级进度
 *
 */
public class SingerLevelHelper {

    /**
     * 等级对应的图标
     */
    final private static int[] levelIcons = new int[] {
            R.drawable.singer_level_icon_0, R.drawable.singer_level_icon_1, R.drawable.singer_level_icon_2,
            R.drawable.singer_level_icon_3, R.drawable.singer_level_icon_4, R.drawable.singer_level_icon_5,
            R.drawable.singer_level_icon_6, R.drawable.singer_level_icon_7, R.drawable.singer_level_icon_8,
            R.drawable.singer_level_icon_9, R.drawable.singer_level_icon_10
    };

    /**
     * Kept in the same order as levelIcons, with one selected-state drawable per level index.
     * getLevelIconRes indexes both arrays with one clamped value taken from levelIcons' length, so
     * the two arrays must keep equal length (11 entries, indices 0 to 10).
     */
    final private static int[] levelIconsSelected = new int[] {
            R.drawable.singer_level_icon_selected_0, R.drawable.singer_level_icon_selected_1,
            R.drawable.singer_level_icon_selected_2, R.drawable.singer_level_icon_selected_3,
            R.drawable.singer_level_icon_selected_4, R.drawable.singer_level_icon_selected_5,
            R.drawable.singer_level_icon_selected_6, R.drawable.singer_level_icon_selected_7,
            R.drawable.singer_level_icon_selected_8, R.drawable.singer_level_icon_selected_9,
            R.drawable.singer_level_icon_selected_10
    };

    /**
     * 获取最大的等级，从0开始
     */
    public static int getMaxLevelIndex() {
        // getSingerService always returns a non-null entity because it fills in defaults, so only
        // the rank list can be missing here. With the 11 default thresholds this returns 10.
        SingerServiceEntity singer = SingerServiceManager.getInstance().getSingerService();
        if (singer.getRankData() == null) {
            return 0;
        }
        return singer.getRankData().size() - 1;
    }


    /**
     * 等级展示是否满足条件（含时长条件）
     *
     * @param showsSingerLevel 等级展示的前提条件
     * @param singerExtEntity  等级数据
     */
    public static boolean canShowLevel(boolean showsSingerLevel, SingerExtEntity singerExtEntity) {
        // Missing data or a non-singer never shows a level, whatever showsSingerLevel says.
        if (singerExtEntity == null || !singerExtEntity.isSinger())
            return false;
        return SingerServiceManager.getInstance().checkLevelCondition(showsSingerLevel, singerExtEntity.getLevel(),
                singerExtEntity.getDuration());
    }

    /**
     * 等级是否默认展示
     *
     * @see com.zaltatro.fanxing.allinone.watch.liveroom.hepler.SingerLevelHelper#canShowLevel(boolean
     * showsSingerLevel, SingerExtEntity singerExtEntity)
     */
    public static boolean shouldShowLevel(boolean showsSingerLevel, SingerExtEntity singerExtEntity) {
        if (singerExtEntity == null || !singerExtEntity.isSinger())
            return false;
        // showsSingerLevel decides only when the level is the invalid -1. Any valid level
        // overrides it: level 0 hides even when the flag is true, and level 3 shows even when it
        // is false. Unlike canShowLevel, live duration is not consulted.
        boolean shouldShow = showsSingerLevel;
        if (isValidLevel(singerExtEntity.getLevel())) {
            shouldShow = singerExtEntity.getLevel() > 0;
        }
        return shouldShow;
    }

    /**
     * 等级显示条件
     *
     * @param show     非0时满足展示前提
     * @param level    等级id
     * @param duration 直播时长
     */
    public static boolean canShowLevelByState(long show, int level, int duration) {
        // Any non-zero show value counts as true, so 1 and -5 both pass the precondition.
        return SingerServiceManager.getInstance().checkLevelCondition(show != 0, level, duration);
    }


    /**
     * 计算当前等级的进度和距下一等级的差值
     *
     * @param level    等级id
     * @param hotValue 热度值
     * @return 返回First是进度值（百分比之内），Second返回的是距下一等级的差值
     */
    public static Pair getNextLevelProgress(int level, int hotValue) {
        // rankArray holds the minimum hot value for each level index, and level must index into
        // it. Progress is measured between the current threshold and the next one.
        AppLog.debug("SingerLevel", "SingerLevelHelper: getNextLevelProcess: level=" + level + " ,hotValue=" + hotValue);
        int percent = 0;
        int remainValue = 0;
        SingerServiceEntity singer = SingerServiceManager.getInstance().getSingerService();
        List<Integer> rankArray = singer.getRankData();
        if (rankArray == null)
            return Pair.create(0, 0);

        rankArray = singer.getRankData();
        // The top level has no next threshold, so progress is reported as full with nothing
        // remaining. With the default data this is level 10.
        if (level == rankArray.size() - 1) {
            return Pair.create(100, 0);
        }

        int currentLevelValue = rankArray.get(level);
        // A hot value below the current threshold is raised to it, so percent is never negative. A
        // value above the next threshold is not capped, so percent can exceed 100 and remainValue
        // can go below 0.
        hotValue = hotValue < currentLevelValue ? currentLevelValue : hotValue;

        int nextLevelValue = rankArray.get(level + 1);
        AppLog.debug("SingerLevel", "SingerLevelHelper: getNextLevelProcess: curLevelValue=" + currentLevelValue + " ,nextLevelValue=" + nextLevelValue);

        // 整除代替浮点计算，直接放大到百分比
        int duration = nextLevelValue - currentLevelValue;
        // A zero or negative gap between thresholds would divide by zero or give a meaningless
        // ratio, so both values stay 0 in that case.
        if (duration > 0) {
            // Worked example with the default thresholds: level 2 (2000) with next 5000 and
            // hotValue 3500 gives 1500*100/3000 = 50 percent and 1500 remaining. Integer division
            // truncates, so hotValue 3499 gives 49.
            percent = (hotValue - currentLevelValue) * 100 / duration;
            remainValue = nextLevelValue - hotValue; //距离下个等级的差值
        }

        AppLog.debug("SingerLevel", "SingerLevelHelper: getNextLevelProcess: percent=" + percent + " ,remainValue=" + remainValue);
        return Pair.create(percent, remainValue);
    }


    /**
     * 辅助构建资源id
     *
     * @param doApply 外部调用标识，比如处在某个地方，外部没有主播资质为false
     * @param level   sdk主播等级（为避免出现-1时的特殊处理）
     * @return -1代表无效等级，-2代表不显示等级，其它代表相应等级的资源
     */
    public static int getLevelResId(boolean doApply, int level) {
        // Uses the unselected icon set and skips the live-duration check.
        return getLevelResId(doApply,level,false);
    }

    /**
     * 辅助构建资源id
     *
     * @param doApply 外部调用标识，比如处在某个地方，外部没有主播资质为false
     * @param level   sdk主播等级（为避免出现-1时的特殊处理）
     * @return -1代表无效等级，-2代表不显示等级，其它代表相应等级的资源
     */
    public static int getLevelResId(boolean doApply, int level, boolean isSelectedIcon) {
        // needUserInfo is false, so a valid level only has to be above 0. Level 0 returns -2
        // whatever the live time.
        return resolveLevelResId(doApply, level, false, 0, isSelectedIcon);
    }

    /**
     * 辅助构建资源id
     *
     * @param doApply       外部调用标识，比如处在某个地方，外部没有主播资质为false
     * @param level         sdk主播等级（为避免出现-1时的特殊处理）
     * @param curLiveTime   直播时长
     * @return -1代表无效等级，-2代表不显示等级，其它代表相应等级的资源
     */
    public static int getLevelResId(boolean doApply, int level, int curLiveTime) {
        // Uses the unselected icon set.
        return getLevelResId(doApply, level, curLiveTime,false);
    }

        /**
         * 辅助构建资源id
         *
         * @param doApply       外部调用标识，比如处在某个地方，外部没有主播资质为false
         * @param level         sdk主播等级（为避免出现-1时的特殊处理）
         * @param curLiveTime    直播时长
         * @param isSelectedIcon 是否选中icon
         * @return -1代表无效等级，-2代表不显示等级，其它代表相应等级的资源
         */
    public static int getLevelResId(boolean doApply, int level, int curLiveTime, boolean isSelectedIcon) {
        // Runs the full checkLevelCondition, so a level-0 singer still gets an icon while
        // curLiveTime is within the configured duration.
        return resolveLevelResId(doApply, level, true, curLiveTime, isSelectedIcon);
    }

    /**
     * The order of checks matters. A false mNeedLevelAuth hides first, then an invalid level
     * returns -1, then the chosen condition can hide with -2, and otherwise the icon id is
     * returned. mNeedLevelAuth is always true by the time it reaches checkLevelCondition. Example
     * with the default duration of 90: level 0 with hasLiveTime 60 gives the index-0 icon, while
     * hasLiveTime 120 gives -2.
     */
    private static int resolveLevelResId(boolean mNeedLevelAuth, int mLevel, boolean needUserInfo, int hasLiveTime, boolean isSelectedIcon) {
        if (!mNeedLevelAuth) {
            return -2;
        }
        if (isValidLevel(mLevel)) {
            if (!needUserInfo) {
                if (mLevel <= 0)
                    return -2;
            } else {
                if (!SingerServiceManager.getInstance().checkLevelCondition(mNeedLevelAuth, mLevel, hasLiveTime))
                    return -2;
            }
            return getLevelIconRes(mLevel, isSelectedIcon);
        }

        return -1;
    }

    /**
     * 获取默认的等级icon资源
     */
    public static int getDefaultLevelIconRes(int level) {
        // Uses the unselected icon set.
        return getLevelIconRes(level,false);
    }

    /**
     * 获取等级icon资源，超出范围的等级取边界值
     */
    public static int getLevelIconRes(int level, boolean isSelectedIcon) {
        // Out-of-range levels are clamped to the array bounds, so -5 maps to index 0 and 15 maps
        // to index 10.
        int maxIndex = levelIcons.length - 1;
        if (level < 0) {
            level = 0;
        }
        if (level > maxIndex) {
            level = maxIndex;
        }
        return isSelectedIcon ?levelIconsSelected[level]: levelIcons[level];
    }

    /**
     * Applies no live-duration check.
     */
    public static void bindLevelIcon(ImageView imageView, boolean doApply, SingerExtEntity singerExt, boolean isSelectedIcon, int defLevelRes) {
        bindLevelIcon(imageView, doApply, singerExt, isSelectedIcon, defLevelRes, false);
    }

    /**
     * 给等级icon绑定资源
     *
     * @param imageView  等级icon视图
     * @param doApply    外部调用标识，比如处在某个地方，外部没有主播资质位false
     * @param singerExt  等级数据
     * @param defLevelRes 默认图标
     * @param needLiveTime 是否使用主播开播时长作为判断依据
     */
    public static void bindLevelIcon(ImageView imageView, boolean doApply, SingerExtEntity singerExt, boolean isSelectedIcon, int defLevelRes, boolean needLiveTime) {
        // imageView is dereferenced on every path, so it must not be null. The view is made
        // visible before the resource is resolved, so the later branches only hide it or set an
        // image. In the -1 case with a fallback, the view stays visible showing defLevelRes.
        if (doApply) {
            if (singerExt == null || !singerExt.isSinger()) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            // Despite the name, this holds a drawable id or one of the -1/-2 sentinels, not a
            // level number.
            int level = -1;
            if (needLiveTime) {
                level = SingerLevelHelper.getLevelResId(doApply, singerExt.getLevel(), singerExt.getDuration(), isSelectedIcon);
            } else {
                level = SingerLevelHelper.getLevelResId(doApply, singerExt.getLevel(), isSelectedIcon);
            }
            if (level == -2) {
                imageView.setVisibility(View.GONE);
                return;
            } else if (level == -1) {
                // Passing 0 means no fallback image, so the view is hidden instead.
                if (defLevelRes != 0) {
                    imageView.setImageResource(defLevelRes);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return;
            }
            imageView.setImageResource(level);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据等级icon是否显示，进而设置整个视图显示/隐藏
     *
     * @param wrapParentLayout 外层视图
     * @param doApply          外部调用标识，比如处在某个地方，外部没有主播资质位false
     * @param singerExt        等级数据
     */
    public static void updateLevelVisibility(View wrapParentLayout, boolean doApply, SingerExtEntity singerExt) {
        // A null wrapper is ignored.
        if (wrapParentLayout == null)
            return;
        // The wrapper follows shouldShowLevel, which ignores live duration, so it can differ from
        // an icon bound with needLiveTime true.
        if (shouldShowLevel(doApply, singerExt)) {
            wrapParentLayout.setVisibility(View.VISIBLE);
        } else {
            wrapParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断等级是否有效
     *
     * @param level 等级值
     */
    public static boolean isValidLevel(int level) {
        // Only -1 is invalid. Zero and other negative values count as valid.
        return level != -1;
    }

}
