/*
 * Sends follow, unfollow and subscribe requests through FollowProtocol and handles the result with
 * toasts, EventBus events, a delayed auto-follow report and an optional caller callback. A static
 * set of in-flight IDs stops a second request for an ID until the first one finishes. The set is
 * cleared in the success and failure handlers through removePending. In the result handling, state
 * 1 means follow and any other value is treated as unfollow. The convenience overloads all lead
 * into the two full follow methods or the login-checking subscribe.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.fanxing.FxOpenPushDialogEvent;
import com.zaltatro.common.utils.CommonToast;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.helper.AutoFollowManager;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowBiHelper;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParam;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowParamP3Extend;
import com.zaltatro.fanxing.allinone.watch.push.PushDialogHelper;
import com.zaltatro.fanxing.follow.FxFollowEvent;
import com.zaltatro.fanxing.livehall.bean.MobileFollowRoomIdEvent;
import com.zaltatro.fanxing.pro.imp.subscribe.SubscribeHelper;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.util.SubscribeModeUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 关注、取关操作封装
 */

public class FollowOperator {

    /**
     * Follow IDs that have a request in flight. The set is created on first use and reset to null
     * once it becomes empty, so null and empty both mean nothing is pending. It is keyed only by
     * ID, so a follow and an unfollow of the same ID cannot run at the same time.
     */
    private static Set<Long> followingIds;
    /**
     * Both flags start true; in this class they are only read and written through the getters and
     * setters at the end.
     */
    private static boolean showPushDialog = true;
    private static boolean showFollowTip = true;

    /**
     * Defaults to checkSubscribe true, source "99" and no FollowParam.
     */
    public static void follow(Context context, long followID, int state, boolean showPush, boolean isToastTip, FollowActionCallback callback) {
        follow(context, followID, state, showPush, isToastTip, true, callback, String.valueOf(99), null);
    }

    public static void follow(Context context, long followID, int state, boolean showPush, boolean isToastTip, FollowActionCallback callback, String source) {
        follow(context, followID, state, showPush, isToastTip, true, callback, source, null);
    }

    /**
     * Variant for FollowManager.FollowCallback. Unlike the full overload below, it has no
     * isToastTip, so toasts always show when the Context is alive. It also posts FollowEvent with
     * checkSubscribe false.
     */
    public static void follow(Context context, long followID, int state, boolean showPush, String source, FollowParam followParam, final FollowManager.FollowCallback callback) {
        // Non-positive IDs are dropped without calling the callback.
        if (followID <= 0) {
            return;
        }

        if (followingIds == null) {
            followingIds = new HashSet<>(1);
        }
        // A request for this ID is already in flight, so the call returns without a request or a
        // callback.
        if (followingIds.contains(followID)) {
            return;
        }
        followingIds.add(followID);
        FollowProtocol protocol = new FollowProtocol(context);
        protocol.setSource(source);
        // Held weakly so the pending request does not keep the Context alive; if it has been
        // collected, the toasts are skipped but the events and callback still run.
        final WeakReference<Context> contextRef = new WeakReference<>(context);

        protocol.follow(0, followID, state, followParam, new FollowProtocol.FollowCallback() {
            @Override
            public void onSuccess() {
                // The ID is released before anything else, so code that reacts to the events or
                // the callback can start a new request for the same ID without being rejected as a
                // duplicate.
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    if (context != null) {
                        // The success toast shows only when the push dialog cannot show or
                        // showPush is false. For example, with showPush true and canShow true, no
                        // toast shows and FxOpenPushDialogEvent is posted below instead.
                        if (!PushDialogHelper.canShow(context) || !showPush) {
                            CommonToast.show(context, "关注成功");
                        }
                    }
                    // The auto-follow report is only sent on follow (state 1), never on unfollow.
                    if (followParam != null) {
                        AutoFollowManager.reportFollowDelayed(followParam.getSource(), followParam.isAutoFollow(),
                                followParam.getFxFollowBiP3Entity());
                    }
                } else {
                    if (context != null) {
                        CommonToast.show(context, "取消关注成功");
                    }
                }
                // All three events are posted for follow and unfollow alike, after the toast and
                // before the callback.
                EventBus.getDefault().post(new MobileFollowRoomIdEvent(state, followID));
                EventBus.getDefault().post(new FollowEvent(state, followID, false, showPush));
                EventBus.getDefault().post(new FxFollowEvent(state, followID));
                if (state == 1 && showPush) {
                    EventBus.getDefault().post(new FxOpenPushDialogEvent());
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg, ProtocolError error) {
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    if (context != null) {
                        // The failure toast appends "，" plus the server message when there is one;
                        // for msg "x" it reads "关注失败，x", and for an empty msg just "关注失败". No
                        // events are posted on failure.
                        CommonToast.show(context, "关注失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""));
                    }
                } else {
                    if (context != null) {
                        CommonToast.show(context, "取消关注失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""));
                    }
                }
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Full form that most overloads lead into. isToastTip controls every toast here,
     * checkSubscribe adds the SubscribeHelper check before the success toast, and callback may be
     * null.
     */
    public static void follow(Context context, long followID, int state, boolean showPush, boolean isToastTip, boolean checkSubscribe, FollowActionCallback callback, String source, FollowParam followParam) {
        if (followID <= 0) {
            return;
        }

        if (followingIds == null) {
            followingIds = new HashSet<>(1);
        }
        if (followingIds.contains(followID)) {
            return;
        }
        followingIds.add(followID);
        FollowProtocol protocol = new FollowProtocol(context);
        protocol.setSource(source);
        final WeakReference<Context> contextRef = new WeakReference<>(context);

        protocol.follow(0, followID, state, followParam, new FollowProtocol.FollowCallback() {
            @Override
            public void onSuccess() {
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    // The success toast needs a live Context, isToastTip, and one of three things:
                    // the push dialog cannot show, showPush is false, or subscribe mode is on. For
                    // example, with showPush true, canShow true and subscribe mode off, no toast
                    // shows.
                    if (context != null && (!PushDialogHelper.canShow(context) || !showPush || SubscribeModeUtil.isSubscribeMode()) && isToastTip) {
                        // With checkSubscribe set and SubscribeHelper enabled, the toast also
                        // needs isAllowed; if either of the first two is off, it shows without
                        // that check.
                        if (checkSubscribe && SubscribeHelper.isEnabled()) {
                            if (SubscribeHelper.isAllowed(context)) {
                                CommonToast.show(context, "关注成功");
                            }
                        } else {
                            CommonToast.show(context, "关注成功");
                        }
                    }
                    if (followParam != null) {
                        AutoFollowManager.reportFollowDelayed(followParam.getSource(), followParam.isAutoFollow(),
                                followParam.getFxFollowBiP3Entity());
                    }
                } else {
                    if (context != null && isToastTip) {
                        CommonToast.show(context, "取消关注成功");
                    }
                }
                EventBus.getDefault().post(new MobileFollowRoomIdEvent(state, followID));
                // Carries checkSubscribe, so subscribers can tell which follow path produced the
                // event.
                EventBus.getDefault().post(new FollowEvent(state, followID, checkSubscribe, showPush));
                EventBus.getDefault().post(new FxFollowEvent(state, followID));
                if (state == 1 && showPush) {
                    EventBus.getDefault().post(new FxOpenPushDialogEvent());
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg, ProtocolError error) {
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    if (context != null && isToastTip) {
                        CommonToast.show(context, "关注失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""));
                    }
                } else {
                    if (context != null && isToastTip) {
                        CommonToast.show(context, "取消关注失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""));
                    }
                }


                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Goes through the FollowActionCallback overload at 232 with no callback, so toasts are on,
     * checkSubscribe is true and followParam is null.
     */
    public static void follow(Context context, long followID, int state, boolean showPush, String source) {
        follow(context, followID, state, showPush, true, null, source);
    }

    public static void follow(Context context, long followID, boolean showPush) {
        // State 1 with the default source "99".
        follow(context, followID, 1, showPush, String.valueOf(99));
    }

    /**
     * The source goes only into the FollowParam, whose BiP3 is built from an empty
     * FollowParamP3Extend. The request itself goes out through the subscribe overload at 394,
     * which sets the protocol source to "".
     */
    public static void follow(Context context, long followID, String source, boolean showPush) {
        FollowParamP3Extend extend = new FollowParamP3Extend();
        FollowParam followParamRef = new FollowParam();
        followParamRef.setSource(source);
        followParamRef.setBiP3(FollowBiHelper.buildBiParam(extend));


        subscribe(context, followID, 1, showPush, followParamRef);
    }

    public static void subscribe(Context context, long followID, int state, boolean showPush, FollowParam followParam) {
        // checkSubscribe false means the success toast is not gated by SubscribeHelper; no
        // callback is passed.
        follow(context, followID, state, showPush, true, false, null, "", followParam);
    }

    public static void follow(Context context, long followID, boolean showPush, String source, FollowParam followParam) {
        follow(context, followID, 1, showPush, true, true, null, source, followParam);
    }

    public static void unfollow(Context context, long followID, boolean showPush) {
        // State 0 makes this an unfollow through the same request path, with source "99".
        follow(context, followID, 0, showPush, String.valueOf(99));
    }

    public static void unfollow(Context context, long followID, boolean showPush, String source, FollowParam followParam) {
        follow(context, followID, 0, showPush, true, true, null, source, followParam);
    }

    /**
     * Releases an ID after its request finishes. If the set becomes empty it is dropped to null,
     * and the next request recreates it.
     */
    private static void removePending(long followerId) {
        if (followingIds == null) {
            return;
        }
        followingIds.remove(followerId);
        if (followingIds.isEmpty()) {
            followingIds = null;
        }
    }

    public interface FollowActionCallback {
        void onSuccess();

        void onFailure(int errCode, String errMsg);
    }

    /**
     * Not the same as the subscribe overload at 394: the argument order is (showPush, state)
     * instead of (state, showPush). This version also checks login first, sets no protocol source
     * and takes no callback. A logged-out user is sent to the main screen and no request is made.
     */
    public static void subscribe(Context context, long followID, boolean showPush, int state, FollowParam followParam) {
        if (!GlobalUserFacade.isLogin()) {
            AppFacade.startMain(context);
            return;
        }
        if (followID <= 0) {
            return;
        }
        if (followingIds == null) {
            followingIds = new HashSet<>(1);
        }
        if (followingIds.contains(followID)) {
            return;
        }
        followingIds.add(followID);
        FollowProtocol protocol = new FollowProtocol(context);
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        protocol.follow(0, followID, state, followParam, new FollowProtocol.FollowCallback() {
            @Override
            public void onSuccess() {
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    if (context != null) {
                        // Both branches show the same toast; showPush only adds
                        // FxOpenPushDialogEvent.
                        if (showPush) {
                            ToastUtils.show(context, "订阅成功，有节目我们会通知你哦");
                            EventBus.getDefault().post(new FxOpenPushDialogEvent());
                        } else {
                            ToastUtils.show(context, "订阅成功，有节目我们会通知你哦");
                        }
                    }
                    if (followParam != null) {
                        AutoFollowManager.reportFollowDelayed(followParam.getSource(), followParam.isAutoFollow(),
                                followParam.getFxFollowBiP3Entity());
                    }

                    // In subscribe mode, the FollowEvent with its third argument true is posted
                    // and the handler returns, so the plain two-argument FollowEvent at 471 is
                    // skipped.
                    if (SubscribeModeUtil.isSubscribeMode()) {
                        EventBus.getDefault().post(new FollowEvent(state, followID, true, showPush));
                        return;
                    }
                } else {
                    if (context != null) {
                        ToastUtils.show(context, "已取消订阅");
                    }
                }
                // Reached for unfollow, and for follow when subscribe mode is off.
                EventBus.getDefault().post(new FollowEvent(state, followID));
            }

            @Override
            public void onFail(int code, String msg, ProtocolError error) {
                removePending(followID);
                Context context = contextRef.get();
                if (state == 1) {
                    if (context != null) {
                        // Failure only shows a toast, with the server message appended after "，"
                        // when present. No event is posted and there is no callback.
                        ToastUtils.showWithDuration(context, "订阅失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""), 1);
                    }
                } else {
                    if (context != null) {
                        ToastUtils.showWithDuration(context, "取消订阅失败" + (!TextUtils.isEmpty(msg) ? "，"+msg : ""), 1);
                    }
                }
            }
        });
    }

    /**
     * Plain accessors for the static flags; nothing else in this class reads or writes them.
     */
    public static boolean getShowFollowTip(){
        return showFollowTip;
    }

    public static void setShowFollowTip(boolean showTip){
        showFollowTip = showTip;
    }

    public static boolean getShowPushDialog() {
        return showPushDialog;
    }

    public static void setShowPushDialog(boolean show) {
        showPushDialog = show;
    }

}
