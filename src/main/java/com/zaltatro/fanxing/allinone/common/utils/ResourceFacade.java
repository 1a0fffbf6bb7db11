/*
 * A static facade over one ImageService obtained from LiveModuleFactory when the class is
 * initialized. Every method forwards its arguments unchanged and returns the service's result, so
 * the mapping rules live entirely in the service. Through it, callers reach level, star, VIP,
 * medal, badge and rank resources, theme colors, drawables and dimensions, and text and visibility
 * helpers without holding the service themselves. Because the service is read into a static field
 * at class load, the factory must be usable by the first call to any method here.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.resource.ImageService;

public class ResourceFacade {

    /**
     * Resolved once, during class initialization, and never reassigned, so every method below
     * talks to the same service instance.
     */
    private static ImageService helper = LiveModuleFactory.getInstance().isModeZero();

    /**
     * Resource IDs are not cached here; each call asks the service again.
     */
    public static int getPlaceholderRes() {
        return helper.getPlaceholderRes();
    }

    public static int getErrorRes() {
        return helper.getErrorRes();
    }

    /**
     * Level and similar lookups return whatever int the service maps the number to; no range check
     * is done here, so out-of-range input is handled, or not, by the service.
     */
    public static int getLevelRes(int level) {
        return helper.getLevelRes(level);
    }

    public static int[] getLevelRange(int colorId) {
        return helper.getLevelRange(colorId);
    }

    /**
     * With an explicit starLevel; the overload below has no flag and forwards to the service's own
     * overload, so the default is decided there.
     */
    public static void showLevelIcon(final Context context, int level, ImageView v, boolean starLevel) {
        helper.showLevelIcon(context, level, v, starLevel);
    }

    public static void showLevelIcon(Context context, int level, ImageView v) {
        helper.showLevelIcon(context, level, v);
    }

    public static int getStarRes(int level) {
        return helper.getStarRes(level);
    }

    /**
     * With an explicit showTv; the two-argument overload below leaves the default to the service.
     */
    public static void showStarIcon(final Context context, int level, ImageView v, boolean showTv) {
        helper.showStarIcon(context, level, v, showTv);
    }

    public static void showStarIcon(Context context, int level, ImageView v) {
        helper.showStarIcon(context, level, v);
    }

    public static void showVipIcon(Context context, int type, ImageView v) {
        helper.showVipIcon(context, type, v);
    }

    /**
     * View visibility is changed by the service; this class touches no view itself.
     */
    public static void setViewVisible(View v) {
        helper.setViewVisible(v);
    }

    public static void applyTextStyle(String text) {
        helper.applyTextStyle(text);
    }

    public static void applyTextColor(String text) {
        helper.applyTextColor(text);
    }

    public static void setViewHidden(View v) {
        helper.setViewHidden(v);
    }

    public static void setViewGone(View v) {
        helper.setViewGone(v);
    }

    /**
     * Theme lookups take the caller's Context and pass it through unchanged.
     */
    public static int getThemeColor(Context context, int colorId) {
        return helper.getThemeColor(context,colorId);
    }

    public static int getThemeDrawable(Context context, int drawableId) {
        return helper.getThemeDrawable(context, drawableId);
    }

    public static int getThemeDimen(Context context, int dimenId) {
        return helper.getThemeDimen(context, dimenId);
    }

    /**
     * Takes a long level and returns the service's int result as is.
     */
    public static int getFormatLevel(long level){
        return helper.getFormatLevel(level);
    }

    public static int getFormatRank(long rank){
        return helper.getFormatRank(rank);
    }

    public static int getIconRes(int iconId){
        return helper.getIconRes(iconId);
    }

    public static int getBadgeRes(int roleLevel){
        return helper.getBadgeRes(roleLevel);
    }

    public static int getDefaultRes(){
        return helper.getDefaultRes();
    }

    public static int getDefaultSize(){
        return helper.getDefaultSize();
    }

    /**
     * String lookups return the service's text as is, null included.
     */
    public static String getStringRes(int score){
        return helper.getStringRes(score);
    }

    public static String getRankLabel(int score){
        return helper.getRankLabel(score);
    }

    public static String getGiftName(int giftType) {
        return helper.getGiftName(giftType);
    }

    public static String getTypeName(int giftType) {
        return helper.getTypeName(giftType);
    }

    public static int getMedalRes(int tag) {
        return helper.getMedalRes(tag);
    }

    public static int getAvatarRes(int tag) {
        return helper.getAvatarRes(tag);
    }

    public static int getBadgeColor(int tag) {
        return helper.getBadgeColor(tag);
    }

    public static int getTypeRes(int tag) {
        return helper.getTypeRes(tag);
    }

    public static LevelListDrawable getDrawable(int color) {
        return helper.getDrawable(color);
    }

    public static int getRankIcon(int color) {
        return helper.getRankIcon(color);
    }

    public static int getRankColor(int color) {
        return helper.getRankColor(color);
    }

    public static int getSpanRes(int roleLevel) {
        return helper.getSpanRes(roleLevel);
    }

    public static int getSkinRes(int roleLevel) {
        return helper.getSkinRes(roleLevel);
    }

    /**
     * The two ints pass in the same order to the service, which alone decides the comparison.
     */
    public static boolean isSameType(int medalType, int richLevel) {
        return helper.isSameType(medalType,richLevel);
    }

    public static void showAvatar(Context context, ImageView v, boolean refresh) {
        helper.showAvatar(context,v,refresh);
    }

    /**
     * The animate flag and the view go to the service as given.
     */
    public static void showVipIconAnimated(Context context, int vip, ImageView starcard,boolean animate) {
        helper.showVipIconAnimated(context,vip,starcard,animate);
    }

}
