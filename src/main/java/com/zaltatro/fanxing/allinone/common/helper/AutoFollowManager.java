/*
 * Remembers one follow target, a source tag and user id marked while the user is logged out, and
 * after login tells the caller whether a follow from that same source for that user should fire
 * automatically; a match clears the mark, so it fires at most once. It also reports follow clicks
 * and follow successes as stats events with two JSON parameters.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.FxFollowBiP2Entity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.FxFollowBiP3Entity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

public class AutoFollowManager {
    /**
     * Shared mark; reset sets it to an empty string, which isSourceMatched never matches.
     */
    private static String sourceTag;
    /**
     * Room id to match; markByUserId and reset set it to -1, which the > 0 test treats as unset.
     */
    private static long roomId;
    private static long userId;

    public static void markByUserId(String source, long libId) {

        if (GlobalUserFacade.isLogin()) {
            return;
        }

        if (!FeatureConfig.isAutoFollowEnabled()) {
            return;
        }
        sourceTag = source;
        roomId = -1;
        userId = libId;
        AppLog.info("autofollow", "markByUserId:" + sourceTag + " " + userId);
    }

    /**
     * Passes -1 as the room id, so only the user id can match. Example: after markByUserId("feed",
     * 123) while logged out, checkByUserId("feed", 123, false) after login returns true; a repeat
     * returns false because the tag was reset.
     */
    public static boolean checkByUserId(String source, long libId, boolean followed) {
        return checkFollowCondition(source, -1, libId, followed);
    }

    private static boolean checkFollowCondition(String source, long roomId, long libId, boolean followed) {
        if (!FeatureConfig.isAutoFollowEnabled()) {
            AppLog.info("autofollow", "check 开关未开");
            return false;
        }

        if (!GlobalUserFacade.isLogin()) {
            AppLog.info("autofollow", "check 未登录");
            return false;
        }

        if (followed) {
            AppLog.info("autofollow", "check 已关注不再触发");
            return false;
        }

        if (!isSourceMatched(source)) {
            return false;
        }

        // The roomId parameter shadows the field, which is reached as AutoFollowManager.roomId.
        if (userId < 0 && AutoFollowManager.roomId < 0) {
            AppLog.info("autofollow", "check not set id");
            return false;
        }

        if (userId > 0 && libId == userId) {
            AppLog.info("autofollow", "check userId yes:" + libId + " source:" + source);
            reset();
            return true;
        }

        if (AutoFollowManager.roomId > 0 && roomId == AutoFollowManager.roomId) {
            AppLog.info("autofollow", "check roomId yes:" + roomId + " source:" + source);
            reset();
            return true;
        }

        return false;
    }

    public static boolean isSourceMatched(String source) {
        // Null, empty or unset values never match; the comparison is exact and case-sensitive.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(sourceTag)) {
            return false;
        }

        if (!source.equals(sourceTag)) {
            AppLog.info("autofollow", "check source:" + source + " targetSource:" + sourceTag);
            return false;
        }

        return true;
    }

    public static void reset() {
        sourceTag = "";
        roomId = -1;
        userId = -1;
        AppLog.info("autofollow", "reset");
    }

    public static void reportFollowClick(String source, boolean isMutual, FxFollowBiP3Entity p3Entity) {

        //点击触发
        if (p3Entity == null || isMutual) return;

        // Mutual follows and calls without a p3 entity are not reported; is_auto_follow here
        // follows the feature switch, not the click itself.
        FxFollowBiP2Entity p2Entity = new FxFollowBiP2Entity();
        p2Entity.setIs_auto_follow(FeatureConfig.isAutoFollowEnabled() ? 1 : 0);
        // Each double quote gets a backslash, so {"a":1} becomes {\"a\":1}, before being sent as
        // an event parameter.
        String p2 = GsonUtils.toJsonString(p2Entity).replace("\"","\\\"");

        String p3 = GsonUtils.toJsonString(p3Entity).replace("\"","\\\"");

        FxStats.trackEventWithParams4(AppFacade.getApplication(), "fx_follow_click", source, p2, p3);
        AppLog.info("autofollowbi", "fx_follow_click p1:" + source + " p2:" + p2 + " p3:" + p3);
    }

    public static void reportFollowDelayed(final String source, final boolean isAutoFollow, final FxFollowBiP3Entity p3Entity) {
        if (p3Entity == null) return;

        //自动触发
        if (isAutoFollow) {
            // Auto follows report 500 ms later, so the follow state is read after that delay; new
            // Handler() needs a Looper on the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    reportFollowSuccess(source, isAutoFollow, p3Entity);

                }
            }, 500);
        } else {

            reportFollowSuccess(source, isAutoFollow, p3Entity);


        }

    }

    private static void reportFollowSuccess(String source, boolean isAutoFollow, FxFollowBiP3Entity p3Entity) {
        if (p3Entity == null) return;

        // Writes the follow flags into the caller's p3 entity. The room flag is 1 when the
        // followed user is the room's aid, else it comes from the official channel manager in an
        // official channel or from the room state elsewhere.
        if (p3Entity.getFollowUserId() == p3Entity.getAid()) {
            p3Entity.setRoom_isfollow(1);
        } else {
            if (LiveRoomState.isOfficialChannel()) {
                p3Entity.setRoom_isfollow(OfficialChannelManager.isFollowed() ? 1 : 0);
            } else {
                p3Entity.setRoom_isfollow(LiveRoomState.isFollowed() ? 1 : 0);
            }
        }

        // The channel flag is 1 when the followed user is the channel's aid; otherwise it is set
        // from the room state only in an official channel and left untouched elsewhere.
        if (p3Entity.getFollowUserId() == p3Entity.getChannel_aid()) {
            p3Entity.setChannel_isfollow(1);
        } else {
            if (LiveRoomState.isOfficialChannel()) {
                p3Entity.setChannel_isfollow(LiveRoomState.isFollowed() ? 1 : 0);
            }
        }

        FxFollowBiP2Entity p2Entity = new FxFollowBiP2Entity();
        p2Entity.setIs_auto_follow(isAutoFollow ? 1 : 0);
        String p2 = GsonUtils.toJsonString(p2Entity).replace("\"","\\\"");

        String p3 = GsonUtils.toJsonString(p3Entity).replace("\"","\\\"");

        FxStats.trackEventWithParams4(AppFacade.getApplication(), "fx_follow_success", source, p2, p3);
        AppLog.info("autofollowbi", "fx_follow_success p1:" + source + " p2:" + p2 + " p3:" + p3);

    }
}
