/*
 * Routes H5 messages to handlers through up to three code routers, always on the main thread.
 * dispatch posts each non-null message to the main looper. There the primary router sees it first
 * whatever the outcome, then the default router. The secondary router gets it only if the default
 * router found no handler. The register methods return this for chaining and create the primary
 * and secondary routers on first use.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5;

import android.os.Handler;
import android.os.Looper;

/**
 * 消息分派器
 */
public class H5Bridge {
    private final Handler mainHandler;

    /**
     * 默认处理器，处理后消息不再转给secondaryRouter
     */
    private final CodeRouter defaultRouter;

    /**
     * 优先处理器，最先收到消息，不影响后续处理
     */
    private CodeRouter primaryRouter;

    /**
     * 次要处理器，仅在defaultRouter未处理时收到消息
     */
    private CodeRouter secondaryRouter;

    public H5Bridge() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.defaultRouter = new CodeRouter();
    }

    public void dispatch(final H5Message message) {
        if (null != message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (primaryRouter != null)
                        primaryRouter.route(message);
                    // A fallback handler on the default router counts as handled, so registering
                    // one cuts the secondary router out entirely.
                    if (defaultRouter.route(message))
                        return;
                    if (secondaryRouter != null)
                        secondaryRouter.route(message);
                }
            });
        }
    }

    /**
     * 注册默认处理器，不传code时作为兜底Handler
     * <p/>
     * 多次调用会覆盖前注册的Message Handler
     */
    public H5Bridge registerDefault(MessageHandler handler, int... code) {
        defaultRouter.register(handler, code);
        return this;
    }

    /**
     * 注册优先处理器，先于默认处理器收到消息
     * <p/>
     * 多次调用会覆盖前注册的Message Handler
     */
    public H5Bridge registerPrimary(MessageHandler handler, int... code) {
        if (primaryRouter == null)
            primaryRouter = new CodeRouter();
        primaryRouter.register(handler, code);
        return this;
    }

    /**
     * 注册次要处理器，优先级为最低，仅在默认处理器未处理时收到消息
     */
    public H5Bridge registerSecondary(MessageHandler handler, int... code) {
        if (secondaryRouter == null)
            secondaryRouter = new CodeRouter();
        secondaryRouter.register(handler, code);
        return this;
    }

    public void clearPending() {
        if (mainHandler != null) {
            // Passing null removes every pending callback on this handler, dropping all dispatched
            // messages not yet run.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
