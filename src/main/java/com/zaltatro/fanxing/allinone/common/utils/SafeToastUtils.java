/*
 * Shows a Toast, and on API level 25 first uses reflection to wrap the toast's internal handler or
 * show runnable. A RuntimeException raised while the toast is displayed is then logged instead of
 * reaching the app. The first wrap that succeeds is the only one applied. If every reflection step
 * fails, the toast is shown unchanged.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * 捕捉Toast异常,保证页面不能闪退
 */
public class SafeToastUtils {

    public static void show2(Toast toast) {
        // Only level 25 is patched; every other level shows directly.
        if (Build.VERSION.SDK_INT == 25) {
            fixToastHandler(toast).show();
        } else {
            toast.show();
        }
    }

    private static Toast fixToastHandler(Toast toast) {

        // 获取源Toast的mTN字段
        Object mTN = getField(toast, "mTN");
        if (mTN != null) {
            // 获取源TN的mHandler字段
            Object mHandler = getField(mTN, "mHandler");
            // Handler.dispatchMessage offers each message to mCallback first, so a wrapping
            // callback sees every message the handler processes.
            if (mHandler instanceof Handler
                    && setField(mHandler, "mCallback", new CaughtCallback((Handler) mHandler))) {
                return toast;
            }

            // 反射失败, 将源TN的mShow字段进行替换
            Object mShow = getField(mTN, "mShow");
            // This fallback runs only when the handler callback could not be set. The empty body
            // is intended, since the toast is returned either way.
            if (mShow instanceof Runnable && setField(mTN, "mShow", new CaughtRunnable((Runnable) mShow))) {}
        }
        return toast;
    }

    private static final class CaughtRunnable implements Runnable {

        private final Runnable target;

        public CaughtRunnable(Runnable target) {
            this.target = target;
        }

        /**
         * Only RuntimeException is caught; Errors still propagate.
         */
        public void run() {
            try {
                target.run();
            } catch (final RuntimeException e) {
                AppLog.error("ReportLog", "捕获FASafeToast异常：CaughtRunnable" + getStackTraceString(e));
            }
        }
    }

    private static final class CaughtCallback implements Handler.Callback {

        private final Handler handler;

        public CaughtCallback(Handler handler) {
            this.handler = handler;
        }

        /**
         * The handler's own handleMessage is called inside the try. Returning true stops
         * dispatchMessage from calling it a second time.
         */
        public boolean handleMessage(Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (final RuntimeException e) {
                AppLog.error("ReportLog", "捕获FASafeToast CaughtCallback异常：" + getStackTraceString(e));
            }
            return true;
        }
    }


    private static String getStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    /**
     * Returns null for null arguments, a missing field or any reflection failure. The generic cast
     * is unchecked, so callers test the type with instanceof.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getField(Object obj, String fieldName) {
        if (obj == null || fieldName == null) {
            return null;
        }
        try {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                return (T) field.get(obj);
            }
        } catch (final Throwable e) {
        }
        return null;
    }

    private static boolean setField(Object obj, String fieldName, Object value) {
        if (obj == null || fieldName == null) {
            return false;
        }
        try {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                field.set(obj, value);
                return true;
            }
        } catch (final Throwable e) {
        }
        return false;
    }

    /**
     * getDeclaredField only sees fields declared on that exact class, including private ones, so
     * the search walks up the superclasses until Object's parent is null.
     */
    private static Field findField(Class<?> clazz, String fieldName) {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = clazz.getSuperclass();
            return (superClass == null) ? null : findField(superClass, fieldName);
        }
    }
}
