/*
 * Sends follow and unfollow requests through FollowProtocol and reports each result as toasts,
 * EventBus events and an optional listener callback. A static set of user ids marks requests in
 * flight, so a second call for the same user is dropped until the first request's callback removes
 * the id. The public overloads fill in defaults and funnel into requestFollowChange.
 * followWithType is a separate path that also checks login, uses its own toasts and posts only
 * FollowEvent.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.fanxing.FxOpenPushDialogEvent;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.watch.applaunch.AppInstallChecker;
import com.zaltatro.fanxing.follow.FxFollowEvent;
import com.zaltatro.fanxing.livehall.bean.MobileFollowRoomIdEvent;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.util.FollowPushSwitch;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class FollowOperation {

    /**
     * Ids with a request in flight, shared by both request paths; created lazily and reset to null
     * once the last id is removed.
     */
    private static Set<Long> pendingUserIds;

    // 移除正在处理中的关注/取消关注请求标记
    private static void removePending(long userId) {
        if (pendingUserIds != null) {
            pendingUserIds.remove(userId);
            // The request paths allocate a fresh set whenever they find this null, so dropping the
            // emptied set is harmless.
            if (pendingUserIds.isEmpty()) {
                pendingUserIds = null;
            }
        }
    }

    public static void requestFollow(Context context, long userId, int changeFollowState,
                                     boolean openPush, boolean showFollowToast,
                                     final FollowOperationListener followOperationListener) {
        requestFollowFromSource(context, userId, changeFollowState, openPush, showFollowToast, followOperationListener, String.valueOf(99));
    }

    public static void requestFollowFromSource(Context context, long userId, int changeFollowState,
                                               boolean openPush, boolean showFollowToast,
                                               final FollowOperationListener followOperationListener,
                                               String source) {
        // Requests from here always reach FollowEvent with isUserFollowPush true.
        requestFollowChange(context, userId, changeFollowState, openPush, showFollowToast, true, followOperationListener, source);
    }

    public static void requestFollowChange(Context context, long userId, int changeFollowState, boolean openPush, boolean showFollowToast, boolean isUserFollowPush, final FollowOperationListener followOperationListener, String source) {
        if (userId <= 0) {
            return;
        }
        if (pendingUserIds == null) {
            pendingUserIds = new HashSet<>(1);
        }

        if (pendingUserIds.contains(userId)) {
            // 当前正有对该用户的关注/取消关注的请求（请等待完毕）
            return;
        }

        // The id is recorded before sending, and only a protocol callback removes it, so until a
        // callback arrives every further change for this user is ignored.
        pendingUserIds.add(userId);
        FollowProtocol protocol = new FollowProtocol(context);
        protocol.setSource(source);
        // The callback may run after the caller's screen is gone; the weak reference avoids
        // holding that Context, and every toast checks it for null.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        final FollowProtocol.FollowProtocolListener listener = new FollowProtocol.FollowProtocolListener() {

            @Override
            public void onSuccess() {
                removePending(userId);
                Context c = contextRef.get();
                if (changeFollowState == 1) {
                    // A value of 1 takes the follow branch and any other value the unfollow
                    // branch. With openPush true and shouldPromptInstall true the condition is
                    // false || false, so no toast; with openPush false it shows whenever
                    // showFollowToast is set.
                    if (c != null && (!AppInstallChecker.shouldPromptInstall(c) || !openPush) && showFollowToast)
                        ToastUtil.showToast(c, "关注成功");
                } else {
                    if (c != null && showFollowToast)
                        ToastUtil.showToast(c, "取消关注成功");
                }
                // These three events are posted on every success, in this order, whether or not a
                // toast appeared; the room-id event gets the id narrowed to int.
                EventBus.getDefault().post(new MobileFollowRoomIdEvent(changeFollowState, (int) userId));
                EventBus.getDefault().post(new FollowEvent(changeFollowState, userId, isUserFollowPush, openPush));
                EventBus.getDefault().post(new FxFollowEvent(changeFollowState, userId));
                if (changeFollowState == 1 && openPush) {
                    EventBus.getDefault().post(new FxOpenPushDialogEvent());
                }
                // The listener runs last, after the pending id is cleared, so it can start a new
                // request for the same user.
                if (followOperationListener != null) {
                    followOperationListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int requestCode, String message, ProtocolError errorType) {
                removePending(userId);
                Context c = contextRef.get();
                if (changeFollowState == 1) {
                    // The server message is appended after a full-width comma only when non-empty;
                    // failures post no events.
                    if (c != null && showFollowToast)
                        ToastUtil.showToast(c, "关注失败" + (TextUtils.isEmpty(message) ? "" : "，" + message));
                } else {
                    if (c != null && showFollowToast)
                        ToastUtil.showToast(c, "取消关注失败" + (TextUtils.isEmpty(message) ? "" : "，" + message));
                }
                if (followOperationListener != null) {
                    followOperationListener.onFailure(requestCode, message);
                }
            }
        };

        // The source was stored on this protocol instance before sending; the listener handles
        // both outcomes.
        protocol.requestFollowByUserId(0, userId, changeFollowState, listener);

    }

    public static void requestFollowWithSource(Context context, long userId, int changeFollowState, boolean openPush, String source) {
        requestFollowFromSource(context, userId, changeFollowState, openPush, true, null, source);
    }

    /**
     * follow and followFromSource pass changeFollowState 1, unfollow and unfollowFromSource pass
     * 0; all of them show toasts and pass no listener.
     */
    public static void follow(Context context, long userId, boolean openPush) {
        requestFollowWithSource(context, userId, 1, openPush, String.valueOf(99));
    }

    public static void followFromSource(Context context, long userId, boolean openPush, String source) {
        requestFollowWithSource(context, userId, 1, openPush, source);
    }

    public static void unfollow(Context context, long userId, boolean openPush) {
        requestFollowWithSource(context, userId, 0, openPush, String.valueOf(99));
    }

    public static void unfollowFromSource(Context context, long userId, boolean openPush, String source) {
        requestFollowWithSource(context, userId, 0, openPush, source);
    }

    public static void followWithType(Context context, long userId, boolean openPush, int changeFollowState) {
        // A logged-out caller triggers AppFacade.onContextCreate and nothing is sent or marked
        // pending.
        if (!GlobalUserFacade.isLogin()) {
            AppFacade.onContextCreate(context);
            return;
        }
        if (userId <= 0) {
            return;
        }
        if (pendingUserIds == null) {
            pendingUserIds = new HashSet<>(1);
        }

        // The same guard and set as requestFollowChange, so a request from either path blocks the
        // other for this user.
        if (pendingUserIds.contains(userId)) {
            // 当前正有对该用户的关注/取消关注的请求（请等待完毕）
            return;
        }

        pendingUserIds.add(userId);
        FollowProtocol protocol = new FollowProtocol(context);
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        final FollowProtocol.FollowProtocolListener listener = new FollowProtocol.FollowProtocolListener() {

            @Override
            public void onSuccess() {
                removePending(userId);
                Context c = contextRef.get();
                if (changeFollowState == 1) {
                    if (c != null) {
                        // Both branches show the same toast; openPush only decides whether the
                        // push dialog event is posted, and only while the Context is alive.
                        if (openPush) {
                            FxToast.showSafe(c, "订阅成功，有节目我们会通知你哦");
                            EventBus.getDefault().post(new FxOpenPushDialogEvent());
                        } else {
                            FxToast.showSafe(c, "订阅成功，有节目我们会通知你哦");
                        }
                    }
                    // With the switch on, a follow posts the four-argument FollowEvent and
                    // returns, so the two-argument event below covers unfollows and follows with
                    // the switch off.
                    if (FollowPushSwitch.isEnabled()) {
                        EventBus.getDefault().post(new FollowEvent(changeFollowState, userId, true, openPush));
                        return;
                    }
                } else {
                    if (c != null) {
                        FxToast.showSafe(c, "已取消订阅");
                    }
                }
                EventBus.getDefault().post(new FollowEvent(changeFollowState, userId));
            }

            @Override
            public void onFailure(int requestCode, String message, ProtocolError errorType) {
                removePending(userId);
                Context c = contextRef.get();
                if (changeFollowState == 1) {
                    if (c != null) {
                        // Failure toasts use showSafeFor with an extra 1; this path has no
                        // listener to notify.
                        FxToast.showSafeFor(c, "订阅失败" + (TextUtils.isEmpty(message) ? "" : "，" + message), 1);
                    }
                } else {
                    if (c != null) {
                        FxToast.showSafeFor(c, "取消订阅失败" + (TextUtils.isEmpty(message) ? "" : "，" + message), 1);
                    }
                }
            }
        };

        protocol.requestFollowByUserId(0, userId, changeFollowState, listener);

    }

    /**
     * Callback for requestFollowChange and its overloads; onFailure omits the ProtocolError the
     * protocol listener receives.
     */
    public interface FollowOperationListener {

        void onSuccess();

        void onFailure(int requestCode, String message);
    }
}
