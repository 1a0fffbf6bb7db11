/*
 * Shows short on-screen messages in two ways. The first is a system Toast with an inflated layout:
 * showCtxInternal moves the call onto the main thread, and showSystemToast builds the Toast and
 * cancels the previous one. The second is a per-Activity FIFO of FxToast instances:
 * showSafeInternal creates one through create and queues it with setIconAndEnqueue, and
 * scheduleNext posts the queue's ShowRunnable now and its DismissRunnable after that toast's
 * duration. Hiding through hideInline or hideDialog runs the dismiss callback and calls
 * scheduleNext again, so each queue shows one toast at a time in order. Static state is shared by
 * every caller: activityQueues, systemToast, currentRef and mainHandler.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.fanxing.allinone.common.utils.toast.ToastDialog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Toast显示工具类
 */
public class FxToast {

    /**
     * One queue per Activity, added by the constructor when absent and removed only by dismissAll;
     * setIconAndEnqueue finds its queue here, so a toast whose Activity has no entry is never
     * shown.
     */
    private static Map<Activity, ActivityToastQueue> activityQueues = new HashMap<Activity, ActivityToastQueue>();

    /**
     * Bound to the main looper; every show, hide and reschedule step is posted here so view and
     * Toast work runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private Activity activity; // 内部使用的上下文
    /**
     * Latest toast queued by showSafeInternal, dismissed before the next one is created; the
     * SoftReference may be cleared by GC, in which case that dismiss is skipped.
     */
    private static SoftReference<FxToast> currentRef = null;
    /**
     * Single system Toast shared by all callers; it is cancelled before a replacement is made, so
     * at most the latest one stays visible.
     */
    private static Toast systemToast = null;
    private ImageView iconView;

    // 实际显示Toast的Dialog实例
    private ToastDialog dialog;
    // 内部嵌入的Toast容器
    private RelativeLayout container;
    // 显示Toast内容的容器，visibility默认为View.GONE
    private View contentView;
    /**
     * True when no custom view was given; then the default layout (inline) or a message-based
     * ToastDialog (dialog mode) is used.
     */
    private boolean useDefaultView = true;
    private boolean useDialog; // 是否使用Dialog实现
    private int verticalMargin; // 上下边距, 单位px

    /**
     * Milliseconds; scheduleNext uses it as the delay before the DismissRunnable, and initFields
     * maps the codes 0 and 1 to 2000 and 3500.
     */
    private int duration = 2000; // 显示持续时间
    private CharSequence message; // 提示内容
    private int iconRes = 0;  // 图标资源
    private Drawable icon;
    private boolean showIcon = false;
    /**
     * Position code read by buildLayoutParams and ToastDialog: 0 bottom, 1 centre, 2 top.
     */
    private int gravity = 1;
    private int xOffset;
    private int yOffset;

    /**
     * Static and rewritten by every constructor from R.integer.toast_anim_duration; used as the
     * fade length inline and as the wait after a dialog is dismissed.
     */
    public static int animDuration = 400;
    private Runnable dismissCallback;
    /**
     * When non-empty, findActivity prefers a stacked Activity with this local class name over the
     * top one, then clears it so it applies to one lookup only.
     */
    private static String pendingActivityName;

    /**
     * [创建一个FxToast实例]
     *
     * @param activity    Activity上下文
     * @param customView  自定义Toast的布局View, 若为null则会使用R.layout.toast_content_view
     * @param useDialogUI 是否使用Dialog实现
     */
    private FxToast(Activity activity, View customView, boolean useDialogUI) {
        this.activity = activity;
        this.verticalMargin = UiUtils.dipToPx(activity, 64.0F);
        this.setGravityAndOffsets(1, 0, 0); // 居中显示
        // Writes the shared static through the instance, so every new toast refreshes the value
        // for all toasts.
        this.animDuration = activity.getResources().getInteger(R.integer.toast_anim_duration);

        this.useDialog = useDialogUI;
        if (!useDialogUI) {
            attachToActivity(activity, customView);
        } else {
            setCustomView(customView);
        }
        // Ensures a queue exists before setIconAndEnqueue looks it up; without an entry the toast
        // would not be queued.
        if (activityQueues.get(activity) == null) {
            activityQueues.put(activity, new ActivityToastQueue());
        }
    }

    /**
     * 显示short Toast(资源id)
     *
     * @param activity
     * @param resId
     */
    public static void showRes(Activity activity, int resId) {
        show(activity, getText(activity, resId));
    }

    /**
     * 显示short Toast(文案)
     *
     * @param activity
     * @param text
     */
    public static void show(Activity activity, CharSequence text) {
        // Short duration (0 → 2000 ms in initFields, LENGTH_SHORT on the system path), centred
        // (gravity 1), no icon.
        showFull(activity, text, 0, 1, 0);
    }

    /**
     * 显示long Toast(资源id)
     *
     * @param activity
     * @param resId
     */
    public static void showLongRes(Activity activity, int resId) {
        showLong(activity, getText(activity, resId));
    }

    /**
     * 显示long Toast(文案)
     *
     * @param activity
     * @param text
     */
    public static void showLong(Activity activity, CharSequence text) {
        // Duration code 1 becomes Toast.LENGTH_LONG in showCtxInternal.
        showFull(activity, text, 1, 1, 0);
    }

    /**
     * 显示指定位置Toast(资源id)
     *
     * @param activity
     * @param resId
     * @param gravity
     */
    public static void showResFor(Activity activity, int resId, int gravity) {
        showFor(activity, getText(activity, resId), gravity);
    }

    /**
     * 显示指定位置Toast(文案)
     *
     * @param activity
     * @param text
     * @param gravity
     */
    public static void showFor(Activity activity, CharSequence text, int gravity) {
        showFull(activity, text, 0, gravity, 0);
    }

    /**
     * 显示指定位置Toast(文案&显示完成回调)
     *
     * @param activity
     * @param text
     * @param gravity
     */
    public static void showForThen(Activity activity, CharSequence text, int gravity, Runnable callback) {
        showFullThen(activity, text, 0, gravity, 0, callback);
    }

    /**
     * 显示指定位置Toast和显示时长(文案)
     *
     * @param activity
     * @param text
     * @param gravity
     */
    public static void showLongFor(Activity activity, CharSequence text, int gravity) {
        showFull(activity, text, 1, gravity, 0);
    }

    /**
     * 显示指定位置Toast和显示时长(文案)
     *
     * @param activity
     * @param text
     * @param gravity
     */
    public static void showLongWith(Activity activity, CharSequence text, int duration, int gravity) {
        showFull(activity, text, duration, gravity, 0);
    }

    /**
     * 显示带图标的Toast(居中)
     *
     * @param activity
     * @param text
     * @param duration
     * @param type
     */
    public static void showWithType(Activity activity, CharSequence text, int duration, int type) {
        showFull(activity, text, duration, 1, type);
    }

    /**
     * 显示Toast
     *
     * @param activity
     * @param text
     * @param duration [0:short, 其他:long]
     * @param gravity  [0:bottom, 1:middle, 2:top]
     * @param type     图标资源id, 0为不显示图标
     */
    public static void showFull(Activity activity, CharSequence text, int duration, int gravity, int type) {
        showFullThen(activity, text, duration, gravity, type, null);
    }

    /**
     * 显示Toast的同时,传入一个关闭回调函数
     *
     * @param activity
     * @param text
     * @param duration
     * @param gravity
     * @param type
     * @param callback 显示关闭时的回调
     */
    public static void showFullThen(Activity activity, CharSequence text, int duration, int gravity, int type, Runnable callback) {
        // The type argument lands in showCtxFull's iconRes slot, so it is used as a drawable id (0
        // hides the icon), while the layout selector is fixed at 1 by showCtxFull.
        showCtxFull((Context) activity, text, duration, gravity, type, callback);
    }

    /**
     * 显示带图片的Toast(id)
     *
     * @param activity
     * @param text
     * @param duration
     * @param gravity
     * @param iconRes
     * @param type
     */
    public static void showFullIcon(Activity activity, CharSequence text, int duration, int gravity, int iconRes,
                                    int type) {
        // Here type is the layout selector of showSystemToast: 1 inflates toast_content_view, 0
        // the plain layout, and any other value shows nothing.
        showCtxInternal(activity, text, duration, gravity, iconRes, null, type);
    }

    /**
     * Unlike the Activity overloads, which centre, these pass gravity 0, so the toast sits at the
     * bottom.
     */
    public static void showCtxRes(Context context, int resId) {
        showCtxWithType(context, getText(context, resId), 0, 0);
    }

    public static void showCtx(Context context, CharSequence text) {
        showCtxWithType(context, text, 0, 0);
    }

    public static void showLongCtxRes(Context context, int resId) {
        showCtxWithType(context, getText(context, resId), 1, 0);
    }

    public static void showLongCtx(Context context, CharSequence text) {
        showCtxWithType(context, text, 1, 0);
    }

    /**
     * The third argument is used as the duration code; 0 gives LENGTH_SHORT, any other value
     * LENGTH_LONG.
     */
    public static void showCtxResFor(Context context, int resId, int duration) {
        showCtxWithType(context, getText(context, resId), duration, 0);
    }

    public static void showCtxFor(Context context, CharSequence text, int duration) {
        showCtxWithType(context, text, duration, 0);
    }

    public static void showCtxWithType(Context context, CharSequence text, int duration, int gravity) {
        showCtxFull(context, text, duration, gravity, 0, null);
    }

    public static void showCtxFull(Context context, CharSequence text, int duration, int gravity, int iconRes, Runnable callback) {
        showCtxInternal(context, text, duration, gravity, iconRes, callback, 1);
    }

    public static void showCtxInternal(final Context context, final CharSequence text, final int duration, final int gravity, final int iconRes, final Runnable callback, final int type) {
        // While LiveRoomState.isFreeMicMode() is true, the whole call is dropped and nothing is shown
        // or queued.
        if (!LiveRoomState.isFreeMicMode()) {
            Activity activity = null;
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = findActivity();
            }


            // Any non-zero code counts as long, e.g. 5000 → LENGTH_LONG; since LENGTH_SHORT is 0,
            // showSystemToast's own mapping keeps the same result.
            final int toastDuration = duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
            // Codes other than 1 and 2 fall back to 0 (bottom), e.g. gravity 7 → bottom.
            final int gravityValue = gravity == 2 ? 2 : gravity == 1 ? 1 : 0;
            final Context finalContxt = context;
            Runnable showRunnable = new Runnable() {
                @Override
                public void run() {
                    Context target = null;
                    if (finalContxt != null) {
                        target = finalContxt;
                    } else {
                        // A null context falls back to the Application; if that is null too,
                        // nothing is shown.
                        target = AppFacade.getApplication();
                    }
                    if (target != null) {
                        showSystemToast(target, text, toastDuration, gravityValue, iconRes, callback, type);
                    }
                }
            };
            // Callers on other threads are posted to the main looper, where the Toast and its
            // views must be built.
            if (isMainThread()) {
                showRunnable.run();
            } else {
                mainHandler.post(showRunnable);
            }
        }
    }

    private static void showSystemToast(Context context, CharSequence text, int duration, int gravity, int iconRes, Runnable callback, int type) {
        View layout = null;
        ImageView statusImageView = null;
        TextView contentText = null;
        // Finishing Activities are skipped; a non-Activity context such as the Application always
        // passes this check.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // Only types 1 and 0 inflate a layout; for any other type the null-check below drops
            // the toast.
            if (type == 1) {
                layout = LayoutInflater.from(context).inflate(R.layout.toast_content_view, (ViewGroup) (null));
                contentText = (TextView) layout.findViewById(R.id.toast_text);
                statusImageView = (ImageView) layout.findViewById(R.id.toast_icon);
            } else if (type == 0) {
                layout = LayoutInflater.from(context).inflate(R.layout.toast_content_view_plain, (ViewGroup) (null));
                contentText = (TextView) layout.findViewById(R.id.toast_text);
                statusImageView = (ImageView) layout.findViewById(R.id.toast_icon);
            }

            if (layout != null && contentText != null && statusImageView != null) {
                int toastDuration = duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
                // Cancelling first means a rapid second call replaces the first toast instead of
                // queueing behind it.
                if (systemToast != null) {
                    systemToast.cancel();
                }
                // makeText uses the application context and sets the duration; its default view is
                // then replaced by the inflated layout, whose TextView gets the text.
                systemToast = Toast.makeText(context.getApplicationContext(), text, toastDuration);
                if (iconRes == 0) {
                    statusImageView.setVisibility(View.GONE);
                } else {
                    statusImageView.setVisibility(View.VISIBLE);
                    statusImageView.setImageResource(iconRes);
                }
                contentText.setText(text);
                systemToast.setView(layout);
                switch (gravity) {
                    case 0:
                        // Bottom and top keep the Toast's default offsets, while centre resets
                        // both offsets to 0.
                        systemToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, systemToast.getXOffset(), systemToast.getYOffset());
                        break;
                    case 2:
                        systemToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, systemToast.getXOffset(), systemToast.getYOffset());
                        break;
                    case 1:
                        systemToast.setGravity(Gravity.CENTER, 0, 0);
                        break;
                }
                final Runnable finalCallback = callback;
                // The callback runs when the toast view leaves the window, whether it timed out or
                // was cancelled by a newer toast; a toast cancelled before it was attached never
                // fires it.
                systemToast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (finalCallback != null) {
                            finalCallback.run();
                        }
                    }
                });
                SafeToastUtils.show2(systemToast);
            }
        }
    }

    public static void showCtxResSafe(final Context context, final int resourceId) {
        // The text is resolved through the Application, not the given context.
        showSafe(context, getAppText(resourceId));
    }

    /**
     * 在Activity内排队显示
     *
     * @param context
     * @param message
     */
    public static void showSafe(final Context context, final CharSequence message) {
        showSafeFor(context, message, 0);
    }

    /**
     * 在Activity内排队显示（指定时长）
     *
     * @param context
     * @param message
     */
    public static void showSafeFor(final Context context, final CharSequence message, final int gravity) {
        showSafeWith(context, message, gravity, 0);
    }

    /**
     * 显示一个长消息提示
     *
     * @see #showSafe(Context, CharSequence)
     */
    public static void showSafeRes(final Context context, final int resId) {
        // Long duration (code 1) at the bottom (gravity 0).
        showSafeLong(context, getAppText(resId));
    }

    /**
     * 显示一个长消息提示
     *
     * @param message
     * @see #showSafeLongWith(Context, CharSequence, int, int)
     */
    public static void showSafeLongFor(final Context context, final CharSequence message, final int gravity) {
        showSafeLongWith(context, message, gravity, 0);
    }

    /**
     * 显示一个长消息提示
     *
     * @param message
     * @see #showSafe(Context, CharSequence)
     */
    public static void showSafeLong(final Context context, final CharSequence message) {
        showSafeLongFor(context, message, 0);
    }

    /**
     * 在Activity内排队显示（指定时长、icon图标）
     *
     * @param context
     * @param message
     */
    public static void showSafeWith(final Context context, final CharSequence message, final int gravity,
                                    final int iconType) {
        // iconType 0 means no icon; other values go to setIconRes (1–3 built-in, else a drawable
        // id).
        showSafeInternal(context, message, 0, gravity, iconType, null);
    }

    /**
     * 显示一个长消息提示
     *
     * @param message
     * @see #showSafeWith(Context, CharSequence, int, int)
     */
    public static void showSafeLongWith(final Context context, final CharSequence message, final int gravity,
                                        final int iconType) {
        showSafeInternal(context, message, 1, gravity, iconType, null);
    }

    public static void showSafeInternal(final Context context, final CharSequence message, final int duration,
                                        final int gravity, final int iconRes, final Runnable callback) {
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = findActivity();
        }

        // The queue and ToastDialog both need a live Activity, so the call is dropped when none is
        // found or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Activity target = activity;
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A new safe toast first dismisses the previous one: if that one is still
                    // waiting at the queue head, it is dropped or the currently showing toast is
                    // hidden early.
                    if (currentRef != null && currentRef.get() != null) {
                        currentRef.get().dismiss();
                    }
                    if (iconRes == 0) {
                        // The dismiss callback is attached after enqueueing; it is read only when
                        // the toast hides, which happens after at least one posted show step.
                        FxToast toast = create(target, message, duration, gravity, null).setIconAndEnqueue(false).setDismissCallback(callback);
                        currentRef = new SoftReference<FxToast>(toast);
                    } else {
                        FxToast toast = create(target, message, duration, gravity, null).setIconRes(iconRes).setDismissCallback(callback);
                        currentRef = new SoftReference<FxToast>(toast);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (isMainThread()) {
            showRunnable.run();
        } else if (mainHandler != null) {
            mainHandler.post(showRunnable);
        }
    }

    public static boolean checkAvailable(Context context) {
        // On failure the network-unavailable text is shown at the bottom through the system Toast
        // path and false is returned.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showCtxRes(context, R.string.network_unavailable);
            return false;
        } else {
            return true;
        }
    }

    public static FxToast create(Activity activity, CharSequence message, int duration, int gravity, View customView) {
        // Always dialog mode; with a null customView the dialog is built from the message.
        // initFields runs after the constructor, so its gravity replaces the constructor's centre
        // default.
        FxToast toast = new FxToast(activity, customView, true);
        initFields(toast, message, duration, gravity);
        return toast;
    }

    /**
     * 关闭所有消息
     */
    public static void dismissAll(Activity activity) {
        // clear empties pending toasts and removes posted show and dismiss tasks. Removing the
        // entry makes later scheduleNext lookups return null, and the next constructor creates a
        // fresh queue.
        ActivityToastQueue queue = activityQueues.get(activity);
        if (queue != null) {
            queue.clear();
        }
        activityQueues.remove(activity);

        if (systemToast != null) {
            systemToast.cancel();
            systemToast = null;
        }
    }

    /**
     * 入队列排队显示
     */
    public FxToast setIconAndEnqueue(boolean needIcon) {
        this.showIcon = needIcon;

        // No queue (e.g. after dismissAll) means the toast is silently not shown.
        ActivityToastQueue queue = activityQueues.get(this.activity);
        if (queue != null) {
            LinkedList<FxToast> linkedList = queue.queue;
            if (linkedList != null) {
                // Cap on pending toasts: with 51 entries the oldest pending one is dropped before
                // adding, so the list holds at most 51; e.g. size 50 → offer → 51, next call →
                // poll to 50 → offer → 51.
                if (linkedList.size() > 50) {
                    linkedList.poll();
                }
                linkedList.offer(this);// 加入队列
                // running is set by scheduleNext and cleared only when it finds the queue empty,
                // so an idle queue is restarted here and a busy one picks the toast up later.
                if (!queue.running) {
                    scheduleNext(queue);
                }
            }
        }

        return this;
    }

    /**
     * 设置图标并入队列显示
     *
     * @param iconType 1、2、3为内置图标，其他值作为图标资源id
     */
    public FxToast setIconRes(int iconType) {
        // Codes 1, 2 and 3 map to built-in success, fail and warn drawables; any other value is
        // taken as a drawable id. The id goes to ToastDialog and the Drawable to the inline icon.
        if (iconType == 1) {
            this.iconRes = R.drawable.toast_icon_success;
            icon = ContextCompat.getDrawable(AppFacade.getApplication(), R.drawable.toast_icon_success);
        } else if (iconType == 2) {
            this.iconRes = R.drawable.toast_icon_fail;
            icon = ContextCompat.getDrawable(AppFacade.getApplication(), R.drawable.toast_icon_fail);
        } else if (iconType == 3) {
            this.iconRes = R.drawable.toast_icon_warn;
            icon = ContextCompat.getDrawable(AppFacade.getApplication(), R.drawable.toast_icon_warn);
        } else {
            this.iconRes = iconType;
            icon = ContextCompat.getDrawable(AppFacade.getApplication(), iconType);
        }
        return setIconAndEnqueue(true);
    }

    /**
     * 关闭Toast
     */
    public void dismiss() {
        // Cancels the shared system Toast even if this toast never used it.
        if (systemToast != null) {
            systemToast.cancel();
        }

        // ShowRunnable polls a toast out of the list when it starts showing, so this branch sees
        // only toasts still pending. If this is the head and the Activity is alive,
        // onToastFinished drops it or hides the showing toast early; a non-head one is just
        // removed.
        if (activity != null && activityQueues.get(activity) != null && !activityQueues.get(activity).queue.isEmpty()) {
            if (this == activityQueues.get(activity).queue.peek() && !activity.isFinishing()) {
                activityQueues.get(activity).onToastFinished(this);
            } else {
                activityQueues.get(activity).queue.remove(this);
            }
        }
    }

    /**
     * 仅当内容View存在时，修改其内容文字
     */
    public void setMessage(CharSequence text) {
        // In dialog mode with the default view contentView is null, so the stored message is left
        // unchanged.
        if (contentView != null) {
            this.message = text;
            TextView textView = (TextView) contentView.findViewById(R.id.toast_text);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /**
     * 设置对齐方式
     *
     * @param gravity [0:bottom, 1:middle, 2:top]
     */
    public void setGravityAndOffsets(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public FxToast setDismissCallback(Runnable callback) {
        this.dismissCallback = callback;
        return this;
    }

    private void attachToActivity(Activity topActivity, View customView) {
        // One container per Activity content view, found by id, so all inline toasts of that
        // Activity share it; a new one starts GONE.
        ViewGroup decor = (ViewGroup) topActivity.findViewById(android.R.id.content);
        container = (RelativeLayout) decor.findViewById(R.id.toast_container);
        if (container == null) {
            container = new RelativeLayout(topActivity);
            container.setId(R.id.toast_container);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);

            if (decor.indexOfChild(container) < 0) {
                decor.addView(container, params);
            }

            // 初始visibility为GONE
            container.setVisibility(View.GONE);
        }

        if (customView != null) {
            useDefaultView = false;
            contentView = customView;
        } else {
            useDefaultView = true;
            // The default content view is also shared and reused, only toggled visible and
            // re-laid-out for each toast.
            contentView = container.findViewById(R.id.toast_content);
            if (contentView == null) {
                LayoutInflater mInflater = topActivity.getLayoutInflater();
                // Inflated without a parent, so its layout params come only from
                // buildLayoutParams.
                contentView = mInflater.inflate(R.layout.toast_content_view, null);
                contentView.setVisibility(View.GONE);
                contentView.setId(R.id.toast_content);
                container.addView(contentView,
                        buildLayoutParams(contentView, gravity, verticalMargin, xOffset, yOffset));
            }

            iconView = (ImageView) contentView.findViewById(R.id.toast_icon);

        }

    }

    private void setCustomView(View customView) {
        if (customView != null) {
            useDefaultView = false;
            contentView = customView;
        } else {
            useDefaultView = true;
            // Null here makes showDialog build the dialog from message and iconRes.
            contentView = null;
        }
    }

    //以下由ShowRunnable和DismissRunnable调用，不应直接使用
    private static void displayToast(FxToast toast) {
        if (toast != null) {
            if (!toast.useDialog) {
                showInline(toast);
            } else {
                showDialog(toast);
            }
        }
    }

    private static void showInline(FxToast toast) {
        if (toast == null || toast.container == null) {
            return;
        }
        // The shared default view is re-laid-out because each toast may have its own gravity and
        // offsets; a custom view is added now and removed again in hideInline.
        if (toast.useDefaultView) {
            toast.contentView.setVisibility(View.VISIBLE);
            toast.setMessage(toast.message);

            toast.contentView.setLayoutParams(buildLayoutParams(toast.contentView, toast.gravity, toast.verticalMargin, toast.xOffset, toast.yOffset));
        } else {
            RelativeLayout.LayoutParams params = buildLayoutParams(toast.contentView, toast.gravity, toast.verticalMargin, toast.xOffset, toast.yOffset);
            toast.container.addView(toast.contentView, params);
        }

        if (toast.iconView != null) {
            if (toast.showIcon && toast.icon != null) {
                toast.iconView.setVisibility(View.VISIBLE);
                toast.iconView.setImageDrawable(toast.icon);
            } else {
                toast.iconView.setVisibility(View.GONE);
            }
        }

        // Fade in from transparent to opaque over animDuration ms.
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(animDuration /*ms*/);

        toast.container.startAnimation(anim);
        toast.container.setVisibility(View.VISIBLE);
    }

    private static void showDialog(FxToast toast) {
        if (toast == null || toast.activity == null) {
            return;
        }

        if (toast.useDefaultView) {
            // xOffset is not passed to the dialog, only gravity, yOffset and the icon id.
            toast.dialog = ToastDialog.newInstanceWithMessage(toast.message, toast.gravity, toast.yOffset, toast.iconRes);
        } else {
            toast.dialog = ToastDialog.newInstanceWithView(toast.contentView, toast.gravity, toast.yOffset);
        }

        toast.dialog.showSafely(toast.activity.getFragmentManager());
    }

    private static void hideToast(FxToast toast) {
        if (toast == null) {
            return;
        }

        if (!toast.useDialog) {
            hideInline(toast);
        } else {
            hideDialog(toast);
        }
    }

    private static void hideInline(final FxToast toast) {
        if (toast == null || toast.container == null) {
            return;
        }

        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(animDuration /*ms*/);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next toast starts only after the fade-out ends, so consecutive inline toasts
                // never overlap.
                if (toast.container != null) {
                    if (toast.useDefaultView) {
                        toast.contentView.setVisibility(View.GONE);
                    } else {
                        toast.container.removeView(toast.contentView);
                    }
                    toast.container.setVisibility(View.GONE);
                    if (toast.dismissCallback != null) {
                        toast.dismissCallback.run();
                    }
                }

                // After dismissAll this lookup returns null and scheduleNext does nothing.
                scheduleNext(activityQueues.get(toast.activity));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        toast.container.startAnimation(anim);
    }

    private static void hideDialog(final FxToast toast) {
        // If the Activity is gone, finishing or no dialog was made, this returns before the
        // callback and scheduleNext.
        if (toast.activity == null || toast.dialog == null || toast.activity.isFinishing()) {
            return;
        }
        toast.dialog.dismissSafely();
        // Waits animDuration (e.g. 400 ms) after dismissal before running the callback and showing
        // the next toast.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast.dismissCallback != null) {
                    toast.dismissCallback.run();
                }
                scheduleNext(activityQueues.get(toast.activity));
            }
        }, animDuration);
    }

    /**
     * Peeks without removing; ShowRunnable does the poll. For a head of 2000 ms, show is posted
     * now and dismiss 2000 ms after this call, not after the show runs.
     */
    private static boolean scheduleNext(ActivityToastQueue queue) {
        if (queue == null) {
            return false;
        }
        FxToast nextToast = queue.queue.peek();
        if (nextToast != null) {
            mainHandler.post(queue.showTask);
            mainHandler.postDelayed(queue.dismissTask, nextToast.duration);
            queue.running = true;
            return true;
        }

        // Marking idle lets the next setIconAndEnqueue restart the cycle.
        queue.running = false;
        return false;
    }

    private static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    private static RelativeLayout.LayoutParams buildLayoutParams(View contentView, int gravity, int verticalMargin, int xOffset, int yOffset) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins (64 dp from the constructor) keep edge-aligned toasts off the
        // screen edges.
        params.setMargins(0, verticalMargin, 0, verticalMargin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        switch (gravity) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 1:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            // Any other code adds no vertical rule, so RelativeLayout places the view at the top.
            default:
                break;
        }
        // Offsets are applied as translation on the view itself, so this call also changes the
        // view, not only the returned params.
        contentView.setTranslationX(xOffset);
        contentView.setTranslationY(yOffset);

        return params;
    }

    private static CharSequence getAppText(int resId) {
        return getText(AppFacade.getApplication(), resId);
    }

    private static CharSequence getText(Context context, int resId) {
        Context context2 = context;
        // A null context falls back to the Application; a missing resource or no context yields
        // empty text.
        if (context == null) {
            context2 = AppFacade.getApplication();
        }
        CharSequence text = "";
        try {
            text = (context2 == null ? text : context2.getText(resId));
        } catch (Resources.NotFoundException ignored) {
        }

        return text;
    }

    private static void initFields(FxToast toast, CharSequence message, int duration, int gravity) {
        // 显示持续时间
        if (duration == 1) {
            toast.duration = 3500;
        } else if (duration == 0) {
            toast.duration = 2000;
        } else {
            toast.duration = duration;
        }

        // 提示内容
        toast.message = message;

        // 显示位置
        toast.gravity = gravity;
    }


    /**
     * 获取当前Activity；若记录了待匹配的Activity类名，则从堆栈记录中查找对应的Activity
     *
     * @return
     */
    private static Activity findActivity() {
        // If the top Activity does not match pendingActivityName, the stack is scanned for the
        // first live Activity with that local class name; with no match the top one is kept.
        Activity activity = AppFacade.getTopActivity();
        if (!TextUtils.isEmpty(pendingActivityName)) {
            if (activity == null || !TextUtils.equals(pendingActivityName, activity.getLocalClassName())) {
                List<WeakReference<Activity>> stack = AppFacade.getActivityStack();
                if (stack != null && !stack.isEmpty()) {
                    for (WeakReference<Activity> activityRef : stack) {
                        if (activityRef == null || activityRef.get() == null) {
                            continue;
                        }
                        if (TextUtils.equals(activityRef.get().getLocalClassName(), pendingActivityName)) {
                            activity = activityRef.get();
                            break;
                        }
                    }
                }
            }
            pendingActivityName = null;
        }
        return activity;
    }

    private static class ActivityToastQueue {

        /**
         * Pending toasts only; the one on screen has been polled out into currentToast.
         */
        final LinkedList<FxToast> queue = new LinkedList<FxToast>();

        FxToast currentToast;
        boolean running;
        /**
         * Reused runnables, so removeCallbacks can cancel exactly this queue's pending show and
         * dismiss posts.
         */
        ShowRunnable showTask;
        DismissRunnable dismissTask;

        public ActivityToastQueue() {
            showTask = new ShowRunnable(this, queue);
            dismissTask = new DismissRunnable(this, queue);
        }

        public void clear() {
            // Nulling the tasks also marks the queue as cleared, which onToastFinished checks.
            if (queue != null) {
                queue.clear();
            }

            if (showTask != null) {
                mainHandler.removeCallbacks(showTask);
                showTask = null;
            }

            if (dismissTask != null) {
                mainHandler.removeCallbacks(dismissTask);
                dismissTask = null;
            }

            currentToast = null;
        }

        public void onToastFinished(final FxToast toast) {
            // A cleared queue has no tasks to cancel, so only the current toast is forgotten.
            if (dismissTask == null) {
                currentToast = null;
                return;
            }
            Runnable dismissRun = new Runnable() {

                @Override
                public void run() {
                    // If something is showing or the head changed, the showing toast is hidden
                    // now; its hide step then schedules the next toast.
                    if (currentToast != null || queue.peek() != toast) {
                        mainHandler.removeCallbacks(dismissTask);
                        dismissTask.run();
                    } else {
                        // Otherwise the toast is still the pending head and nothing is showing, so
                        // it is dropped, pending posts are cancelled and the next head is
                        // scheduled.
                        queue.poll();
                        mainHandler.removeCallbacks(showTask);
                        mainHandler.removeCallbacks(dismissTask);
                        scheduleNext(ActivityToastQueue.this);
                    }
                }

            };

            if (isMainThread()) {
                dismissRun.run();
            } else {
                mainHandler.post(dismissRun);
            }
        }

    }

    private static class DismissRunnable implements Runnable {
        LinkedList<FxToast> queue;
        private ActivityToastQueue owner;

        public DismissRunnable(ActivityToastQueue activityQueue, LinkedList<FxToast> list) {
            owner = activityQueue;
            queue = list;
        }

        @Override
        public void run() {
            // Clearing currentToast before hiding lets the following ShowRunnable take the next
            // head; with nothing showing this does nothing.
            if (owner.currentToast != null) {
                FxToast toast = owner.currentToast;
                owner.currentToast = null;
                hideToast(toast);
            }
        }
    }

    /**
     * 显示过程的Runnable
     *
     */
    private static class ShowRunnable implements Runnable {
        private LinkedList<FxToast> queue;
        private ActivityToastQueue owner;

        public ShowRunnable(ActivityToastQueue activityQueue, LinkedList<FxToast> queue) {
            owner = activityQueue;
            this.queue = queue;
        }

        @Override
        public void run() {
            // Only one toast per queue is on screen: the head is taken only when nothing is
            // showing.
            if (owner.currentToast == null && !queue.isEmpty()) {
                owner.currentToast = queue.poll();// 将头部出队
                displayToast(owner.currentToast);
            }
        }

    }
}
