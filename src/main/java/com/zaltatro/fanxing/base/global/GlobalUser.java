package com.zaltatro.fanxing.base.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.entity.FxUserInfoEntity;
import com.zaltatro.common.environment.KGEnvironment;
import com.zaltatro.common.preference.UserPreferences;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.fanxing.allinone.common.user.entity.LoginUserInfo;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.DataCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.userinfo.UserInfoProtocol;

/**
 * The logged-in user as the host reports it: ids, token, profile and state. The state is read
 * in refreshLoginState (the kugou id and token from the host, the fanxing id and profile from the
 * user-info request) and cleared in resetState; a login asked for while logged out opens the
 * host's login page and runs the pending action once the user is in.
 */
public class GlobalUser {
    private static int kugouId;
    private static int fanxingId;
    private static String token = "";
    private static FxUserInfoEntity userInfo = new FxUserInfoEntity();
    private static int userState;
    private static double balance;
    private static boolean verified;
    private static Runnable pendingAction;

    public static boolean isLogin() {
        return kugouId > 0;
    }

    public static int getKugouId() {
        return kugouId;
    }

    public static int getFanxingId() {
        return fanxingId;
    }

    /**
     * The user's id in this app (the fanxing id).
     */
    public static int getUserId() {
        return fanxingId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Never null: an empty profile while logged out.
     */
    public static FxUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public static double getBalance() {
        return balance;
    }

    public static int getRichLevel() {
        return userInfo.getRichLevel();
    }

    public static int getVipLevel() {
        return userInfo.getVipLevel();
    }

    public static int getUserType() {
        return userState;
    }

    public static void setUserState(int type) {
        userState = type;
    }

    public static boolean isFanxingUser() {
        return fanxingId > 0;
    }

    public static boolean isVerified() {
        return verified;
    }

    /**
     * Reads the login from the host and asks for the user's info; a pending action runs once the
     * user is logged in.
     */
    public static void refreshLoginState() {
        if (!KGEnvironment.isLogin()) {
            resetState();
            return;
        }
        kugouId = (int) KGEnvironment.getLoginKugouId();
        token = UserPreferences.getInstance().getToken();
        loadUserInfo(kugouId);
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** The fanxing id and profile of the user, unless another one has logged in meanwhile. */
    private static void loadUserInfo(final int id) {
        new UserInfoProtocol(KGCommonApplication.getContext()).fetchUserInfo(false, false, id, new DataCallback<LoginUserInfo>() {
            @Override
            public void onSuccess(LoginUserInfo data) {
                if (id == kugouId) {
                    fanxingId = (int) data.getUserId();
                    userInfo = new FxUserInfoEntity();
                    userInfo.setUserInfo(data);
                }
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    public static void resetState() {
        kugouId = 0;
        fanxingId = 0;
        token = "";
        userInfo = new FxUserInfoEntity();
        userState = 0;
        balance = 0;
        verified = false;
    }

    public static void tryLogin(Context context) {
        tryLogin(context, null);
    }

    /**
     * Runs the action at once when logged in; otherwise opens the login page and keeps the action
     * until the login arrives.
     */
    public static void tryLogin(Context context, Runnable action) {
        if (isLogin()) {
            if (action != null) {
                action.run();
            }
            return;
        }
        pendingAction = action;
        Intent intent = new Intent(context, KgUserLoginAndRegActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, KgUserLoginAndRegActivity.class), requestCode);
    }

    /**
     * Returns whether the user is logged in; when not and showLogin is set, the login page opens
     * and the action runs after the login.
     */
    public static boolean checkLogin(boolean showLogin, Runnable action) {
        if (isLogin()) {
            return true;
        }
        if (showLogin) {
            tryLogin(KGCommonApplication.getContext(), action);
        }
        return false;
    }
}
