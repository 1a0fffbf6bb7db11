/*
 * Shows a Toast, and on API level 25 only, first wraps the toast's internal message handling
 * through reflection so that a RuntimeException thrown there is logged instead of propagating. It
 * tries the inner handler's callback first and the show runnable second. A reflective step that
 * fails leaves the toast as it was, and the same Toast is shown in every case.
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
 * 在 Android 7.1 (API 25) 上包装 Toast 内部的回调，捕获 showToast 过程中抛出的异常。
 */

public class SafeToast {

    public static void show2(Toast toast) {
        if (Build.VERSION.SDK_INT == 25) {
            hookToast(toast).show();
        }else{
            toast.show();
        }
    }

    private static Toast hookToast(Toast toast) {
        Object tn = getField(toast, "mTN");
        if (tn == null) return toast;
        final Object handler = getField(tn, "mHandler");
        if (handler instanceof Handler) {
            // Installing the callback ends the hook. mShow is wrapped only when the handler is
            // missing, is not a Handler, or the field write fails.
            if (setField(handler, "mCallback", new CaughtCallback((Handler) handler))) {
                return toast;
            }
        }

        final Object showRunnable = getField(tn, "mShow");
        if (showRunnable instanceof Runnable) {
            if (setField(tn, "mShow", new CaughtRunnable((Runnable) showRunnable))) {
                return toast;
            }
        }

        return toast;
    }

    /**
     * Handler.dispatchMessage consults mCallback before handleMessage and skips handleMessage when
     * the callback returns true. This wrapper therefore calls handleMessage itself inside the try
     * and always returns true, so it runs exactly once. Messages that carry their own Runnable
     * bypass mCallback.
     */
    private static class CaughtCallback implements Handler.Callback {

        private final Handler handler;

        public CaughtCallback(Handler handler) {
            this.handler = handler;
        }


        @Override
        public boolean handleMessage(Message message) {
            try {
                handler.handleMessage(message);
            } catch (RuntimeException e) {
                String caughtException = "捕获FASafeToast CaughtCallback异常：" + stackTraceToString(e);
                AppLog.printException(caughtException);
            }
            return true;
        }
    }

    private static class CaughtRunnable implements Runnable {

        private final Runnable target;

        public CaughtRunnable(Runnable runnable) {
            target = runnable;
        }

        @Override
        public void run() {
            // Only RuntimeException is caught; an Error still propagates.
            try {
                target.run();
            } catch (RuntimeException e) {
                String caughtException = "捕获FASafeToast异常：CaughtRunnable" + stackTraceToString(e);
                AppLog.printException(caughtException);
            }
        }
    }

    private static String stackTraceToString(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T getField(Object object, String fieldName) {
        if (object == null || fieldName == null) return null;
        try {
            Field field = findField(object.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                return (T) field.get(object);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns true only when the value was written; null arguments, an absent field or any
     * Throwable give false.
     */
    private static boolean setField(Object object, String fieldName, Object value) {
        if (object == null || fieldName == null) return false;
        try {
            Field field = findField(object.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                field.set(object, value);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Looks the field up in the class and then in its superclasses
    private static Field findField(Class<?> targetClass, String fieldName) {
        try {
            // getDeclaredField sees only fields declared in this class, private ones included, so
            // the search recurses to superclasses until Object's null superclass ends it with
            // null.
            return targetClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException exception) {
            Class<?> clazz = targetClass.getSuperclass();
            if (clazz == null) return null;
            return findField(clazz, fieldName);
        }
    }
}
