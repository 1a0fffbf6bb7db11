/*
 * Static front for the user service: each method forwards its arguments unchanged to one
 * UserService and returns its result. The methods cover identity, login state, levels and codes,
 * callbacks, and opening pages or rooms. The service is fetched from ModuleHolder once, during
 * class initialization, so ModuleHolder must be able to supply it before any method here is first
 * called. No state is kept beyond that single reference.
 */
package com.zaltatro.fanxing.allinone.common.global;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.user.UserService;
import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;

public class GlobalUserFacade {

    /**
     * Resolved once and never refreshed; a different service returned by ModuleHolder later is not
     * picked up here.
     */
    private static UserService delegate = ModuleHolder.getService().getUserService();

    public static double getAmount() {
        return delegate.getAmount();
    }

    /**
     * The value is held by the service; getPrimaryCode reads back whatever the service keeps.
     */
    public static void setPrimaryCode(int code) {
        delegate.setPrimaryCode(code);
    }

    public static int getPrimaryCode() {
        return delegate.getPrimaryCode();
    }

    public static int getSecondaryCode() {
        return delegate.getSecondaryCode();
    }

    public static boolean isEnabled() {
        return delegate.isEnabled();
    }

    public static long getUserId() {
        return delegate.getUserId();
    }

    public static long getFanxingId() {
        return delegate.getFanxingId();
    }

    public static UserInfoHolder getCurrentUser() {
        return delegate.getCurrentUser();
    }

    public static String getToken() {
        return delegate.getToken();
    }

    /**
     * Whether a user is logged in (the user service answers it under the name isVip).
     */
    public static boolean isLogin() {
        return delegate.isVip();
    }

    public static boolean isAnchor() {
        return delegate.isAnchor();
    }

    public static int getUserType() {
        return delegate.getUserType();
    }

    public static String getNickname() {
        return delegate.getNickname();
    }

    public static int getRoleCode() {
        return delegate.getRoleCode();
    }

    public static int getLevel() {
        return delegate.getLevel();
    }

    public static void setLevelValue(int level) {
        delegate.setLevelValue(level);
    }

    /**
     * The context and callback go straight to the service; this class keeps no reference to
     * either.
     */
    public static void registerCallback(Context context, UserService.SessionCallback callback) {
        delegate.registerCallback(context, callback);
    }

    /**
     * Same as openIntent with a null Intent; how a missing Intent is handled is up to the service.
     */
    public static void openPage(Context context, String url) {
        openIntent(context, null, url);
    }

    public static void openIntent(Context context, Intent intent, String url) {
        delegate.openIntent(context, intent, url);
    }

    public static void runWhenReady(Context context, Runnable action) {
        delegate.runWhenReady(context, action);
    }

    /**
     * The id and weight reach the service unchanged; enterRoomWithCallback adds a callback to the
     * same call shape.
     */
    public static void enterRoom(Context context, long kugouId, String weight) {
        delegate.enterRoom(context, kugouId, weight);
    }

    public static void enterRoomWithCallback(Context context, long kugouId, String weight, UserService.PrivateInfoCallback callback) {
        delegate.enterRoomWithCallback(context, kugouId, weight, callback);
    }

    public static void openPageWithCallback(Context context, String url, int requestCode, UserService.AccountCallback callback) {
        delegate.openPageWithCallback(context, url, requestCode, callback);
    }
}
