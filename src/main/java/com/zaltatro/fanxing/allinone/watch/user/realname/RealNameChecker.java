/*
 * Asks the server which checks the user must pass before watching, then reports the outcome to a
 * RealNameCallback as a bit flag and a prompt message. checkRealName sends a UserIdentifyRequest
 * for a scene, and the anonymous JsonCallback reads identifyCode, identifyLevel, mobileBindStatus
 * and realNameStatus from the reply. Two static booleans are shared by every call and are only
 * ever set to true here, so once set they suppress later phone-binding or real-name prompts. Null
 * data, network errors, request failures and unhandled identifyCode values go to onFailed instead
 * of onResult.
 */
package com.zaltatro.fanxing.allinone.watch.user.realname;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.JsonCallback;
import com.zaltatro.fanxing.allinone.watch.common.protocol.room.UserIdentifyRequest;

import org.json.JSONObject;

public class RealNameChecker {
    /**
     * Only the level-2 branch reads this; when true, realNameStatus is not looked at, and neither
     * is the phone-bind status.
     */
    private static boolean realNameVerified = false;
    /**
     * Only the level-1 branch reads this; the level-2 branch looks at the server's
     * mobileBindStatus alone.
     */
    private static boolean mobileBound = false;

    /**
     * 设置实名认证已成功
     */
    public static void setRealNameVerified() {
        realNameVerified = true;
    }

    /**
     * 设置已绑定手机号
     */
    public static void setMobileBound() {
        mobileBound = true;
    }

    /**
     * 检查实名认证信息
     */
    public static void checkRealName(Context context, int sceneId, final RealNameCallback callback) {
        UserIdentifyRequest userIdentifyRequest = new UserIdentifyRequest(context);
        userIdentifyRequest.requestIdentify(sceneId, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                int identifyCode, identifyLevel;
                String msg = "";
                int flag;
                boolean isFailed = false;

                // A null reply counts as a failure, so onResult is not called for it.
                if (data == null) {
                    notifyFailed();
                    return;
                }
                identifyCode = data.optInt("identifyCode");
                identifyLevel = data.optInt("identifyLevel");
                flag = 0;
                // identifyLevel 0 needs no check: the callback gets onResult(0, "") whatever
                // identifyCode is.
                if (identifyLevel != 0) {
                    // For codes 10007 and 10008 only login matters; a logged-in user gets flag 0.
                    if (identifyCode == 10007 || identifyCode == 10008) {
                        if (GlobalUserFacade.isLogin()) {
                            flag = 0;
                        } else {
                            msg = "应国家主管部门要求\n需要登录检查您的实名信息";
                            flag = 4096;
                        }
                    } else if (identifyCode == 0) {
                        if (GlobalUserFacade.isLogin()) {
                            flag = 0;
                            // identifyLevel 1 要求绑定手机号，2 要求实名认证
                            int bindStatus = data.optInt("mobileBindStatus");
                            if (1 == identifyLevel) {
                                if (bindStatus == 0 && !mobileBound) {
                                    msg = "应国家主管部门要求\n观看直播需要绑定手机号";
                                    flag = 16;
                                }
                            } else if (2 == identifyLevel) {
                                if (!realNameVerified) {
                                    int status = data.optInt("realNameStatus");
                                    // Status 0 or 3 asks for real-name verification with flag 256;
                                    // if the phone is also unbound the flag becomes 16 | 256 =
                                    // 272, so one result carries both prompts.
                                    if (status == 0 || status == 3) {
                                        msg = "应国家主管部门要求\n观看直播需要进行实名认证";
                                        flag = 256;
                                        if (bindStatus == 0) {
                                            flag = 16 | 256;
                                        }
                                    } else if (status == 4) {
                                        // Status 4 gets flag 1, or 1 | 16 = 17 when the phone is
                                        // unbound.
                                        msg = "您的实名认证审核不通过\n如有问题请联系客服";
                                        flag = 1;
                                        if (bindStatus == 0) {
                                            flag |= 16;
                                        }
                                    } else if (status == 1) {
                                        // Status 1 caches success for later calls and leaves flag
                                        // 0; any other status also gives flag 0 with an empty
                                        // message.
                                        realNameVerified = true;
                                    }
                                }
                            }
                        } else {
                            msg = "应国家主管部门要求\n需要登录检查您的实名信息";
                            flag = 4096;
                        }
                    } else {
                        notifyFailed();
                        // Marks the failure so the result call below is skipped and the caller
                        // never gets both onFailed and onResult.
                        isFailed = true;
                    }
                }

                if (!isFailed) {
                    callback.onResult(flag, msg);
                }
            }

            @Override
            public void onNetworkError() {
                notifyFailed();
            }

            @Override
            public void onFail(Integer errorCode, String errorMessage) {
                notifyFailed();
            }

            // Shared failure path for all three callbacks; a null callback just drops the failure.
            private void notifyFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * onResult gets a nonzero flag only together with a non-empty message, so (0, "") means there
     * is nothing to prompt.
     */
    public interface RealNameCallback {
        void onResult(int flag, String msg);

        void onFailed();
    }
}
